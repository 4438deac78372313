/*
 * Base for tabbed screens. A subclass calls initTabs with its pager and title strip; initTabs asks
 * supplyTabs for the tab list, builds a FragmentPagerAdapter over those fragments and hands the
 * tab names, in the same order, to the TitleIndicator. The tabs list belongs to the activity, and
 * the adapter reads it on every call. TabInfo pairs a name with its fragment, but only the name
 * goes into a Parcel.
 */
package com.weltazo.point.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.weltazo.point.widget.TitleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of tabs: one fragment per tab in a ViewPager, with their titles in a TitleIndicator.
 */
public abstract class IndicatorFragmentActivity extends FragmentActivity {

	ViewPager tabPager;
	TitleIndicator indicator;
	/**
	 * Read by the adapter for both count and items. Changing it after initTabs without notifying
	 * the adapter puts the pager out of step with it.
	 */
	List<TabInfo> tabs = new ArrayList<TabInfo>();

	/** fills the tabs, in their order on screen */
	protected abstract void supplyTabs(List<TabInfo> tabs);

	/** shows the tabs in the pager and indicator of the content view */
	protected void initTabs(ViewPager pager, TitleIndicator titles, TitleIndicator.TabSelectListener listener) {
		tabPager = pager;
		indicator = titles;
		supplyTabs(tabs);
		List<String> names = new ArrayList<String>();
		for (TabInfo tab : tabs) {
			names.add(tab.name);
		}
		// every tab stays alive, so a tab's list is kept while another is shown
		tabPager.setOffscreenPageLimit(tabs.size());
		tabPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// The adapter creates nothing itself; each tab shows the exact fragment instance
				// from its TabInfo.
				return tabs.get(position).fragment;
			}

			@Override
			public int getCount() {
				return tabs.size();
			}
		});
		// Called after setAdapter, so the indicator is bound to a pager that already has its
		// pages.
		indicator.init(names, tabPager, listener);
	}

	public static class TabInfo implements Parcelable {
		public static final Parcelable.Creator CREATOR = new TabInfoCreator();

		String name;
		Fragment fragment;

		TabInfo(String name, Fragment fragment) {
			this.name = name;
			this.fragment = fragment;
		}

		/**
		 * A TabInfo read from a Parcel has a null fragment, since writeToParcel writes only the
		 * name.
		 */
		TabInfo(Parcel parcel) {
			name = parcel.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
		}
	}
}
