/*
 * A horizontal, scrolling adapter view that keeps children only for the items on screen and reuses
 * the views that scroll off. Gestures and the Scroller change scrollX and request a layout.
 * onLayout clamps scrollX, turns the change since lastScrollX into a shift, drops children that
 * left the screen, loads new ones at both ends from the adapter, and places them all in a row from
 * leftOffset. leftIndex and rightIndex bracket the adapter positions on screen, so taps map child
 * i to position leftIndex + 1 + i. Touch goes either to a custom listener or to the gesture
 * detector, and any adapter change resets the whole view.
 */
package com.weltazo.point.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView {
	private boolean interceptTouch = false;// 吸收touch事件
	public boolean enabled = true;// 是否启用touch事件
	protected ListAdapter adapter;
	protected Scroller scroller;
	protected int lastScrollX;
	protected int scrollX;

	/**
	 * The child at index i shows adapter position leftIndex + 1 + i, so -1 means the first child
	 * is position 0.
	 */
	int leftIndex = -1;// view可见左侧的adapter中的位置
	/**
	 * The next position fillRight loads, one past the last child's position.
	 */
	private int rightIndex = 0;// view可见右侧的adapter中的位置

	/**
	 * Stays unbounded until fillRight adds the adapter's last item, so a scroll to the right has
	 * no limit before then.
	 */
	private int maxScrollX = Integer.MAX_VALUE;//最大滑动距离
	/**
	 * The x of the first child in this view's coordinates; positionChildren lays the row out from
	 * here.
	 */
	private int leftOffset = 0;//view在x轴上的偏移量
	private Queue<View> recycledViews = new LinkedList<View>();//view缓存组
	OnItemSelectedListener onItemSelectedListener;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	private View.OnTouchListener touchListener;//view点击的touch监听器
	private View touchedChild;
	private boolean touchHandled = false;//控制在window移动事件中view的监听事件handle
	private View.OnTouchListener outsideTouchListener;//view外点击的touch监听器
	private GestureDetector gestureDetector;
	/**
	 * When true, the next onLayout drops all children and state but keeps the last scroll
	 * position.
	 */
	boolean resetPending = false;
	private boolean useTouchListener = false;//是否采用自定义的touch事件监听器
	private boolean tapEnabled = false;//是否在onTouchEvent中处理单击

	/**
	 * Any data change clears all children and the scroll position through refresh, so the list
	 * starts again at position 0.
	 */
	private DataSetObserver adapterObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			refresh();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			refresh();
		}
	};
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		public boolean onDown(MotionEvent e) {
			return handleDown(e);
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return handleFling(e1, e2, velocityX, velocityY);
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// The same lock as the synchronized onLayout, so scrollX does not change halfway
			// through a layout; a finger moving left gives a positive distance and shows later
			// items.
			synchronized (HorizontalListView.this) {
				scrollX += (int) distanceX;
			}

			requestLayout();
			return true;
		}

		public void onLongPress(MotionEvent e) {
		}

		public void onShowPress(MotionEvent e) {
		}

		// A tap goes to the custom listener when that mode is on; otherwise an item touch is tried
		// first, then the plain tap hit test.
		public boolean onSingleTapUp(MotionEvent e) {
			if (useTouchListener) {
				return touchListener.onTouch(getEmptyView(), e);
			} else {
				if (!dispatchToChild(e)) {
					return handleTapUp(e);
				} else {
					return true;
				}
			}
		}
	};

	@Override
	public Adapter getAdapter() {
		return getListAdapter();
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setListAdapter((ListAdapter) adapter);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetState();
	}

	/**
	 * Makes a new Scroller and GestureDetector each time, which drops any fling that is running.
	 */
	private synchronized void resetState() {
		leftIndex = -1;
		rightIndex = 0;
		leftOffset = 0;
		lastScrollX = 0;
		scrollX = 0;
		maxScrollX = Integer.MAX_VALUE;
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}

	@Override
	public void setOnItemSelectedListener(
			OnItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void setOnItemLongClickListener(
			OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	public void setTouchListener(View.OnTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public void setOutsideTouchListener(
			View.OnTouchListener outsideTouchListener) {
		this.outsideTouchListener = outsideTouchListener;
	}

	public ListAdapter getListAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * The new adapter must not be null, because its observer is registered without a check.
	 */
	public void setListAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(adapterObserver);
		}
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(adapterObserver);
		refresh();
	}

	final synchronized void refresh() {
		resetState();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * 在layout中把view加入parent中。并测量大小，view的测量模式是最大尺寸
	 */
	private void addChildInLayout(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();

		if (params == null)
			params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
		// Adding the view with layout requests suppressed keeps this call, made from onLayout,
		// from scheduling another layout.
		this.addViewInLayout(child, viewPos, params, true);
		child.measure(
				MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec
						.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));

	}

	// 标志dirty时会重新布局所有视图
	@Override
	protected synchronized void onLayout(boolean changed, int l, int t, int r,
			int b) {
		super.onLayout(changed, l, t, r, b);
		if (adapter == null)
			return;

		if (resetPending) {
			// Only lastScrollX survives the reset, so the list is rebuilt at the same position.
			int savedScrollX = lastScrollX;
			resetState();
			removeAllViewsInLayout();
			scrollX = savedScrollX;
			resetPending = false;
		}

		// While a fling or smooth scroll runs, the Scroller's position replaces any value set by
		// gestures.
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
		}

		if (scrollX < 0) {
			scrollX = 0;
			// Reaching an edge stops the fling so it does not keep pushing past the limit.
			scroller.forceFinished(true);
		}

		if (scrollX > maxScrollX) {
			scrollX = maxScrollX;
			scroller.forceFinished(true);
		}

		// The shift for the children: for lastScrollX 100 and scrollX 130, dx is -30 and every
		// child moves 30 px left.
		int dx = lastScrollX - scrollX;
		// Removing first fills the recycle queue for the loads that follow, and both steps test
		// edges at the shifted positions before positionChildren moves anything.
		removeOffscreenChildren(dx);
		fillBothEnds(dx);
		positionChildren(dx);

		lastScrollX = scrollX;

		// While the Scroller still runs, a ScrollRunnable for this view is posted.
		if (!scroller.isFinished()) {
			post(new ScrollRunnable(this));
		}
	}

	/**
	 * The edges come from the children's positions before the shift; with no children both are 0,
	 * so loading starts at the left of the view.
	 */
	private void fillBothEnds(int dx) {
		View lastChild = getChildAt(getChildCount() - 1);

		int r = lastChild != null ? lastChild.getRight() : 0;
		fillRight(r, dx);

		View firstChild = getChildAt(0);
		int l = firstChild != null ? firstChild.getLeft() : 0;
		fillLeft(l, dx);
	}

	private void fillRight(int rightEdge, int dx) {
		// Loads items while the shifted right edge is still short of the view's width and items
		// remain.
		while (rightEdge + dx < getWidth() && rightIndex < adapter.getCount()) {
			View newRightChild = adapter
					.getView(rightIndex, recycledViews.poll(), this);
			this.addChildInLayout(newRightChild, -1);
			rightEdge += newRightChild.getMeasuredWidth();

			if (rightIndex == adapter.getCount() - 1) {
				// For lastScrollX 200, a right edge of 1500 and a width of 1080, maxScrollX
				// becomes 620, the scroll at which the last item's right side meets the view's
				// right side.
				maxScrollX = lastScrollX + rightEdge - getWidth();
			}

			rightIndex++;
		}
	}

	private void fillLeft(int leftEdge, int dx) {
		// Loads earlier items while a gap is left at the shifted left edge and positions before
		// the first child remain.
		while (leftEdge + dx > 0 && leftIndex >= 0) {
			View newLeftChild = adapter
					.getView(leftIndex, recycledViews.poll(), this);
			addChildInLayout(newLeftChild, 0);
			leftEdge -= newLeftChild.getMeasuredWidth();
			leftIndex--;
			// The first child now starts further left by the new width, so the row keeps its place
			// on screen.
			leftOffset -= newLeftChild.getMeasuredWidth();
		}
	}

	/**
	 * A child whose shifted right edge is at or left of 0, or whose shifted left edge is at or
	 * past the width, is taken off and queued for reuse, and the index bounds move inward.
	 */
	private void removeOffscreenChildren(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			// The next child becomes first, so leftOffset grows by the removed width to keep it
			// where it was.
			leftOffset += child.getMeasuredWidth();
			recycledViews.offer(child);
			removeViewInLayout(child);
			leftIndex++;
			child = getChildAt(0);

		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= this.getWidth()) {
			recycledViews.offer(child);
			removeViewInLayout(child);
			rightIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionChildren(int dx) {
		int childCount = getChildCount();
		if (childCount > 0) {
			// The shift is applied here once, after the ends are filled, and the children are laid
			// out side by side from the top.
			leftOffset += dx;

			int leftEdge = leftOffset;

			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(leftEdge, 0, leftEdge + childWidth,
						child.getMeasuredHeight());
				leftEdge += childWidth;
			}
		}
	}

	/**
	 * The argument is a target scroll position: from scrollX 100, an x of 300 animates 200 px to
	 * the right.
	 */
	public synchronized void smoothScrollBy(int x) {
		int dx = x - scrollX;
		scroller.startScroll(scrollX, 0, dx, 0);
		requestLayout();
	}

	// 优化onTouch事件传送
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (interceptTouch)
			dispatchToChild(event);
		return useTouchListener?touchListener.onTouch(getEmptyView(), event):gestureDetector.onTouchEvent(event);
	}
	
	public void setUseTouchListener(boolean useTouchListener) {
		this.useTouchListener = useTouchListener;
	}
	
	/**
	 * 使用默认event事件监听器（单击才调用）才设置为true
	 * @param tapEnabled
	 */
	public void setTapEnabled(boolean tapEnabled) {
		this.tapEnabled = tapEnabled;
	}

	/**
	 * With tapEnabled, each event goes to handleTapUp, which acts only on ACTION_UP; the result is
	 * always false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(tapEnabled)
			handleTapUp(event);
		return false;
	}

	protected boolean handleFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// The velocity is negated because a finger moving right must lower scrollX; the fling
		// stays between 0 and maxScrollX.
		synchronized (HorizontalListView.this) {
			scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
		}
		requestLayout();

		return true;
	}

	/**
	 * A new touch stops any fling and clears touchHandled, so the next dispatchToChild looks for a
	 * child again.
	 */
	protected boolean handleDown(MotionEvent e) {
		touchHandled = false;
		scroller.forceFinished(true);
		return true;
	}

	/**
	 * 对view中的viewGroup分发touch事件 对应Window上touch的move和up事件
	 */
	public boolean dispatchToChild(MotionEvent event) {
		// The event's first historical sample is the gesture's start point; an event without one
		// starts where it is.
		float sX = event.getHistorySize() > 0 ? event.getHistoricalX(0) : event.getX();
		float sY = event.getHistorySize() > 0 ? event.getHistoricalY(0) : event.getY();
		float eX = event.getX();
		float eY = event.getY();
		Rect frame = new Rect();
		// 对ItemClick的view做touch的模拟
		if (!touchHandled) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int left = child.getLeft();
				int right = child.getRight();
				frame.set(left, child.getTop(), right, child.getBottom());
				// The end point must be lower than the start point, so only a downward move picks
				// a child.
				if (frame.contains((int) sX, (int) sY) && eY > sY) {
					Log.d("relache", "pass聨 in ");
					if (touchListener != null) {
						touchListener.onTouch(child, event);
						touchedChild = child;
					}
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(this, child, leftIndex
								+ 1 + i, adapter.getItemId(i + (leftIndex + 1)));
					}
					touchHandled = true;
					return true;
				}
			}
		}
		// 点击其他地方,对选中view做touch模拟
		else {
			touchListener.onTouch(touchedChild, event);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Rect selfFrame = new Rect(this.getLeft(), this.getTop(),
						this.getRight(), this.getBottom());
				if (!selfFrame.contains((int) eX, (int) eY)) {
					if (outsideTouchListener != null) {
						outsideTouchListener.onTouch(touchedChild, event);
					}
				}
				touchHandled = false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * On ACTION_UP the first child containing the point fires the click and selection listeners,
	 * with leftIndex 4 and i 2 giving position 7; any ACTION_UP returns true, even when no child
	 * is hit.
	 */
	public boolean handleTapUp(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Rect hitFrame = new Rect();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int left = child.getLeft();
				int right = child.getRight();
				int top = child.getTop();
				int bottom = child.getBottom();
				int x = (int) event.getX();
				int y = (int) event.getY();
				hitFrame.set(left, top, right, bottom);
				if (hitFrame.contains(x, y)) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(this, child, leftIndex
								+ 1 + i, adapter.getItemId(leftIndex + 1 + i));
					}

					if (onItemSelectedListener != null) {
						onItemSelectedListener.onItemSelected(this, child,
								leftIndex + 1 + i, adapter.getItemId(leftIndex
										+ 1 + i));
					}

					break;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 吸收touch事件
	 */
	public void enableTouchIntercept(Boolean interceptTouch) {
		this.interceptTouch = interceptTouch;
	}

}
