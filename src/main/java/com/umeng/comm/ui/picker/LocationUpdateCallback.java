package com.umeng.comm.ui.picker;

import android.location.Location;

import com.umeng.comm.core.callback.ApiCallbacks;

class LocationUpdateCallback implements ApiCallbacks.Callback<Location> {
    final LocationPickerDialog owner;

    LocationUpdateCallback(LocationPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Location location) {
        // A new fix is applied and locations are reloaded only when the dialog already holds a
        // location; otherwise it is ignored.
        if (owner.location != null) {
            owner.location = location;
            owner.loader.loadLocations(owner.location, owner.currentUser);
        }
    }

}
