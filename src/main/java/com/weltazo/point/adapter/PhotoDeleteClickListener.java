/*
 * Asks for a delete confirmation by broadcasting "action_showdialog" with the row position
 * captured at bind time. Whatever receives the broadcast decides what happens next.
 */
package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final CollectPhotoAdapter adapter;
    final int position;

    PhotoDeleteClickListener(CollectPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent("action_showdialog");
        intent.putExtra("position", position);
        adapter.context.sendBroadcast(intent);
    }
}
