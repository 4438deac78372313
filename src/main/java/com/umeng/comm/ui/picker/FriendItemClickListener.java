/*
 * Forwards a tap on a friend-list row to the owning FriendPickerDialog, passing the row position
 * as the selected index.
 */
package com.umeng.comm.ui.picker;

import android.view.View;
import android.widget.AdapterView;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendPickerDialog owner;

    FriendItemClickListener(FriendPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.onItemSelected(position);
    }
}
