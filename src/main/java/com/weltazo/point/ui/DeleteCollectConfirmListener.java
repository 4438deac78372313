/*
 * Confirms deletion of one collection entry at a stored grid position: it is removed from the
 * app's favorites, from both activity lists and from the grid, and the count label is rewritten.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;

import com.weltazo.point.bean.Selection;

class DeleteCollectConfirmListener implements DialogInterface.OnClickListener {
	final MyCollectActivity activity;
	final int position;

	DeleteCollectConfirmListener(MyCollectActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Selection collectBean = (Selection) this.activity.collectionAdapter
				.getItem(this.position);
		this.activity.app.removeFavorite(collectBean);
		this.activity.collectionAdapter.setChecked(this.position,
				false);
		// The card is read by position before that position is removed on the next step; the other
		// order would drop the card of the following entry.
		this.activity.collectedItems
				.remove(this.activity.collections
						.get(this.position).getCard());
		this.activity.collections.remove(this.position);
		this.activity.collectionAdapter.notifyDataSetChanged();
		// The label shows the remaining size, so 5 entries become 4 after a delete.
		this.activity.collectCountView.setText("我的收藏  "
				+ this.activity.collections.size());
	}
}
