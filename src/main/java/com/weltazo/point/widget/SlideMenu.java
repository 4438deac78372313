/*
 * A two-child container with a menu that slides in. Child 0, the menu, is laid out just left of
 * the origin, and child 1, the content, fills the view. Opening sets a negative horizontal scroll
 * equal to the menu's width so the menu comes into view, and closing returns to 0. A horizontal
 * drag past the touch slop is taken from the children, the menu follows the finger within those
 * bounds, and on release it snaps to whichever state is nearer.
 */
package com.weltazo.point.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SlideMenu extends ViewGroup {

	private int touchSlop;
	
	private int lastTouchX;
	
	/**
	 * Plain int flags for menuState; only their being different matters.
	 */
	private int STATE_OPEN = 0;
	
	private int STATE_CLOSED = 1;
	
	private int menuState = STATE_CLOSED;
	
	private Scroller scroller;
	
	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		measureMenuAndContent(widthMeasureSpec, heightMeasureSpec);
	}

	private void measureMenuAndContent(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure menu view
		View menuView = getChildAt(0);
		// The menu is measured exactly at the width in its layout params, with the parent's height
		// spec.
		menuView.measure(MeasureSpec.makeMeasureSpec(menuView.getLayoutParams().width, MeasureSpec.EXACTLY), heightMeasureSpec);
		// Measure content view
		View contentView = getChildAt(1);
		contentView.measure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Layout menu view to the left of the content (alignParent top)
		View menuView = getChildAt(0);
		// Laid out at negative x, the menu shows only while scrollX is below 0.
		menuView.layout(-menuView.getMeasuredWidth(), 0, 0, b - t);
		
		// Layout content view (alignParent top, left), as wide and high as this view
		View contentView = getChildAt(1);
		contentView.layout(0, 0, r - l, b - t);
	}

	/**
	 * The target is 0 for closed and minus the menu width for open; for a 300 px menu at scrollX
	 * -100, opening gives dx -200.
	 */
	private void animateToState() {
		int startX = getScrollX();
		int dx = 0;
		
		if (menuState == STATE_CLOSED) {
			dx = 0 - startX;
		} else if (menuState == STATE_OPEN) {
			dx = -getChildAt(0).getWidth() - startX;
		}
		
		// A duration of 0 makes the Scroller finish at once, so the next computeScroll jumps
		// straight to the target.
		scroller.startScroll(startX, 0, dx, 0, 0);
		invalidate();
	}
	
	@Override
	public void computeScroll() {
		// Called by the framework during drawing; each step scrolls and invalidates again until
		// the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			invalidate();
		}
	}
	
	public boolean isClosed() {
		return menuState == STATE_CLOSED;
	}
	
	public void closeMenu() {
		menuState = STATE_CLOSED;
		animateToState();
	}
	
	public void openMenu() {
		menuState = STATE_OPEN;
		animateToState();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The down position is stored so the move check and the later drag both measure
				// from it.
				lastTouchX = (int) event.getX();
			break;
			case MotionEvent.ACTION_MOVE:
				int delta = (int)(event.getX() - lastTouchX);
				// Only a horizontal move larger than the touch slop takes the gesture; shorter
				// moves stay with the children.
				if (Math.abs(delta) > touchSlop) {
					return true;
				}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// A taken drag moves the menu with the finger, between closed (0) and open.
				int x = (int) event.getX();
				scrollTo(Math.max(-getChildAt(0).getWidth(), Math.min(0, getScrollX() - (x - lastTouchX))), 0);
				lastTouchX = x;
			break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Released past half the menu's width it opens, else it closes.
				menuState = getScrollX() < -getChildAt(0).getWidth() / 2 ? STATE_OPEN : STATE_CLOSED;
				animateToState();
			break;
		}
		return true;
	}
}
