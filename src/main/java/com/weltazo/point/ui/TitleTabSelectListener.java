/*
 * Refreshes the fragment of the selected title tab: HotestFragment for index 0, LatestFragment for
 * index 1; any other index does nothing.
 */
package com.weltazo.point.ui;

import com.weltazo.point.fragment.HotestFragment;
import com.weltazo.point.fragment.LatestFragment;
import com.weltazo.point.widget.TitleIndicator;

class TitleTabSelectListener implements TitleIndicator.TabSelectListener {
	final NMainActivity activity;

	TitleTabSelectListener(NMainActivity activity) {
		this.activity = activity;
	}

	public void onTabSelected(int index) {
		if (index == 0)
			((HotestFragment) this.activity.tabs.get(0).fragment).onRefresh();
		else if (index == 1)
			((LatestFragment) this.activity.tabs.get(1).fragment).onRefresh();
	}
}
