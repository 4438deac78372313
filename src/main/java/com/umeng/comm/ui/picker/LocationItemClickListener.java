/*
 * Forwards a tap on a location row to the owning LocationPickerDialog as the selected position.
 */
package com.umeng.comm.ui.picker;

import android.view.View;
import android.widget.AdapterView;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final LocationPickerDialog owner;

    LocationItemClickListener(LocationPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.onItemSelected(position);
    }
}
