package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoListAdapter2 adapter;
    final int position;

    PhotoDeleteClickListener(PhotoListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Deletes nothing itself. It only broadcasts the row position under "action_showdialog".
     */
    public void onClick(View view) {
        Intent intent = new Intent("action_showdialog");
        intent.putExtra("position", position);
        adapter.context.sendBroadcast(intent);
    }
}
