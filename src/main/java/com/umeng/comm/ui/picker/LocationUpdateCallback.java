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
        // A fix is applied and locations are reloaded; no fix (null) is ignored.
        if (location != null) {
            owner.location = location;
            owner.loader.loadLocations(owner.location, owner.currentUser);
        }
    }

}
