/*
 * A horizontal scroll view that shows a side menu next to the content. Its one child is a row
 * whose first child is the menu and whose second is the content; the first measure fixes the
 * menu's width from an attribute and the content's width to the screen width. A scroll of
 * menuWidth hides the menu and a scroll of 0 shows it; a release snaps to the nearer one, and each
 * scroll change moves the menu by part of the offset. Intercepting touches is off by default, and
 * the listener hears only about changes made through toggleMenu.
 */
package com.weltazo.point.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.weltazo.point.R;

import java.util.ArrayList;

/**
 * 两个子view实现可以拖动看到隐藏侧栏
 * 
 */
public class SlidingMenu extends HorizontalScrollView {
    public static final String TAG = "SlidingMenu";

    private ViewGroup menuView;
    private ViewGroup contentView;
    private int menuWidth;//侧栏宽度
    private int screenWidth;//屏幕宽度
    /**
     * Pixels; the menuWidth attribute, when set, replaces it.
     */
    private int defaultMenuWidth = 120;
    /**
     * The child lookup and width setup run only on the first measure, so later layout changes do
     * not redo them.
     */
    private boolean initialized;
    private boolean menuHidden = true;//侧栏是否隐藏: the first layout hides it
    public interface OnMenuStateListener {
        public abstract void onMenuShown();

        public abstract void onMenuHidden();
    }

    // 禁用拦截touch事件
    private boolean interceptDisabled = true;
    /**
     * Used only when intercepting is on and the menu is shown, and must be set by then.
     */
    private ViewPager viewPager;

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private LinearLayout contentLayout;
    public OnMenuStateListener listener;

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.v,
                defStyle, 0);
        int n = ta.getIndexCount();
        // 为各控件具体的大小样式赋值
        for (int i = 0; i < n; i++) {
            // The loop only visits attributes that are set, so without menuWidth the width stays at
            // 120 px, unscaled.
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.v_menuWidth:
                    defaultMenuWidth = ta.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                                    context.getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        ta.recycle();
        // The screen width is read once here and later becomes the content's fixed width.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        manager.getDefaultDisplay().getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
    }

    public SlidingMenu(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!initialized) {
            contentLayout = (LinearLayout) getChildAt(0);
            menuView = (ViewGroup) contentLayout.getChildAt(0);
            contentView = (ViewGroup) contentLayout.getChildAt(1);
            // With content as wide as the screen, the scroll range is exactly menuWidth.
            menuWidth = menuView.getLayoutParams().width = defaultMenuWidth;
            contentView.getLayoutParams().width = screenWidth;
            initialized = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each change in size or position scrolls back to the hidden position.
        if (changed) {
            // The SlidingMenu will start with the content fullscreen and menu
            // hidden
            this.scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:

                int left = this.getScrollX();
                Log.d(TAG, "ontouchevent" + left);
                // For menuWidth 120, a release at 70 hides the menu and one at 50 shows it; the
                // listener is not called here.
                if (left >= menuWidth / 2) {
                    this.smoothScrollTo(menuWidth, 0);
                    menuHidden = true;
                } else {
                    this.smoothScrollTo(0, 0);
                    menuHidden = false;
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final boolean intercept;

        if (interceptDisabled) {
            intercept = false;
        } else {

            // While the menu is shown, the pager is asked not to intercept, so its swipes do not
            // take the gesture.
            if (!menuHidden) {
                viewPager.requestDisallowInterceptTouchEvent(true);
            }
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    public void hideMenu() {
        if (!menuHidden) {
            smoothScrollTo(menuWidth, 0);
            menuHidden = true;
        }
    }

    public void showMenu() {
        if (menuHidden) {
            smoothScrollTo(0, 0);
            menuHidden = false;
        }
    }

    /**
     * Only this path calls the listener; hideMenu and showMenu on their own do not.
     */
    public void toggleMenu() {
        if (menuHidden) {
            showMenu();
            if (listener != null) {
                listener.onMenuShown();
            }
        } else {
            hideMenu();
            if (listener != null) {
                listener.onMenuHidden();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The menu moves 0.8 of the scroll offset: for menuWidth 120 at scroll 120 it is shifted
        // 96 px, and at scroll 0 it is not shifted.
        float scale = l * 1.0f / menuWidth;
        float offsetX = scale * menuWidth * 0.8f;
        com.nineoldandroids.view.ViewHelper.setTranslationX(menuView, offsetX);
    }

    /**
     * @return the menuHidden
     */
    public boolean isMenuHidden() {
        return menuHidden;
    }

    /**
     * @param menuHidden the menuHidden to set
     */
    public void setMenuHidden(boolean menuHidden) {
        // Changes only the flag; the scroll position is not touched.
        this.menuHidden = menuHidden;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        super.addFocusables(views, direction);
    }

    /**
     * @return the interceptDisabled
     */
    public boolean isInterceptDisabled() {
        return interceptDisabled;
    }

    /**
     * @param interceptDisabled the interceptDisabled to set
     */
    public void setInterceptDisabled(boolean interceptDisabled) {
        // While disabled, the scroll view never takes touches from its children, so dragging works
        // only through events the children leave unhandled.
        this.interceptDisabled = interceptDisabled;
    }

}
