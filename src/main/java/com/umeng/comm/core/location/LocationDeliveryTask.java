/*
 * Extends the retrying fetch task so its result reaches a callback. onPostExecute passes whatever
 * doInBackground returned to onSuccess, including null after all retries fail.
 */
package com.umeng.comm.core.location;

import android.location.Location;

import com.umeng.comm.core.callback.ApiCallbacks.Callback;

/**
 * 将经纬度信息返回给请求者.
 *
 */
class LocationDeliveryTask extends LocationFetchTask {

    final LocationHelper owner;
    final Callback callback;

    LocationDeliveryTask(LocationHelper owner, LocationSource locationSource, Callback listener) {
        super(locationSource);
        this.owner = owner;
        this.callback = listener;
    }

    @Override
    protected void onPostExecute(Location result) {
        deliverLocation(result);
    }


    protected void deliverLocation(Location loc) {
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onSuccess(loc);
        }
    }
}
