/*
 * Long-press handler for the collection grid that marks the pressed item as checked and redraws
 * the grid; returning true consumes the press.
 */
package com.weltazo.point.ui;

import android.view.View;
import android.widget.AdapterView;

class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyCollectActivity activity;

	CollectItemLongClickListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.collectionAdapter.setChecked(position, true);
		this.activity.collectionAdapter.notifyDataSetChanged();
		return true;
	}
}
