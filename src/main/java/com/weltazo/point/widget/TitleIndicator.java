/*
 * Builds one equal-width title per page in a horizontal row and keeps the row in step with the
 * ViewPager. A tap turns the pager and calls the listener, and page changes recolour the titles.
 * Child index i is always the title of page i, which onPageSelected relies on.
 */
package com.weltazo.point.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of tab titles over a ViewPager: the current tab is highlighted, and a tapped title turns
 * the pager to its page and tells the listener.
 */
public class TitleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	public interface TabSelectListener {
		void onTabSelected(int index);
	}

	private ViewPager pager;
	private TabSelectListener listener;

	public TitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void init(List<String> titles, ViewPager pager, TabSelectListener listener) {
		this.pager = pager;
		this.listener = listener;
		// Drops earlier titles, so init can be called again with a new list.
		removeAllViews();
		for (int i = 0; i < titles.size(); i++) {
			TextView title = new TextView(getContext());
			title.setText(titles.get(i));
			title.setGravity(Gravity.CENTER);
			title.setTextSize(16);
			final int index = i;
			title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TitleIndicator.this.pager.setCurrentItem(index);
					TitleIndicator.this.listener.onTabSelected(index);
				}
			});
			// A width of 0 with weight 1 shares the row equally: four titles get a quarter each.
			addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Replaces any page-change listener set on the pager before.
		pager.setOnPageChangeListener(this);
		// Colours the titles for the page shown now, since no change event comes for it.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		// The selected title is white and the others a fixed pale tint. A position beyond the
		// title count leaves every title tinted.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? Color.WHITE : 0xFFFFD0DC);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
