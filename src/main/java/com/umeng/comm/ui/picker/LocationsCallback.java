/*
 * Applies a nearby-locations response to the location picker. It stops the refresh spinner, adds
 * the returned items to the owner's list and refreshes the adapter so the new rows appear.
 */
package com.umeng.comm.ui.picker;

import com.umeng.comm.core.beans.LocationItem;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.response.LocationsResponse;

import java.util.List;

class LocationsCallback implements ApiCallbacks.Callback<LocationsResponse> {
    final LocationPickerDialog owner;

    LocationsCallback(LocationPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(LocationsResponse response) {
        owner.refreshLayout.setRefreshing(false);
        List<LocationItem> gpsItems = response.data;
        owner.addLocations(gpsItems);
        owner.refreshAdapter();
    }
}
