/*
 * Dialog button handler that backs out of a delete on the collection grid by closing the dialog,
 * clearing the stored position's check mark and redrawing the grid.
 */
package com.weltazo.point.ui;

import android.content.DialogInterface;

class CancelCollectDialogListener implements DialogInterface.OnClickListener {
	final MyCollectActivity activity;
	final int position;

	CancelCollectDialogListener(MyCollectActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.collectionAdapter.setChecked(this.position, false);
		this.activity.collectionAdapter.notifyDataSetChanged();
	}
}
