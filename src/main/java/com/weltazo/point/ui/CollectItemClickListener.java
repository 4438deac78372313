/*
 * Tap handler for the collection grid: a tap on a checked item only clears its mark, while a tap
 * on an unchecked item opens that entry's detail screen.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.AdapterView;

import com.weltazo.point.bean.Selection;
import com.weltazo.point.util.Navigator;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
	final MyCollectActivity activity;

	CollectItemClickListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items are checked by a long press, so the first tap afterwards cancels the mark instead
		// of navigating.
		if (this.activity.collectionAdapter.isChecked(position)) {
			this.activity.collectionAdapter.setChecked(position, false);
			this.activity.collectionAdapter.notifyDataSetChanged();
		} else {
			Selection selection = (Selection) this.activity.photosGridView
					.getItemAtPosition(position);
			Navigator.openCollectDetail(this.activity, selection);
		}
	}
}
