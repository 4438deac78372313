/*
 * Declares one call that sends a device Location to the server and delivers the nearby places, as
 * a LocationsResponse, to a Callback.
 */
package com.umeng.comm.core;

import android.location.Location;

import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.response.LocationsResponse;

/**
 * 某个位置附近的地点
 */
public interface FeedLocationApiInterface {

    public void postLocation(Location location, Callback<LocationsResponse> listener);
}
