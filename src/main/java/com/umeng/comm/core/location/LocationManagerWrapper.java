/*
 * Wraps the platform LocationManager so callers need no null checks. init fetches the service only
 * when a location permission is granted. Until then, queries answer null or false, and
 * registration and removal do nothing. Update registration is posted to an Activity's UI thread
 * through LocationUpdateRunnable.
 */
package com.umeng.comm.core.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.umeng.comm.core.utils.PermissionUtils;

/**
 * 检查多个方法同样的变量是否为非空.
 *
 */
public class LocationManagerWrapper {
    LocationManager locationManager = null;

    public void init(Context context) {
        if (PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionUtils.checkPermission(context, 
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Without either permission the field keeps its earlier value, which starts as null.
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public String getBestProvider(Criteria criteria, boolean enabledOnly) {
        return locationManager == null ? null : locationManager
                .getBestProvider(criteria, enabledOnly);
    }

    public Location getLastKnownLocation(String provider) {
        return locationManager == null ? null : locationManager.getLastKnownLocation(provider);
    }

    public boolean isProviderEnabled(String provider) {
        return locationManager == null ? false : locationManager.isProviderEnabled(provider);
    }

    public void requestUpdates(Activity activity, String provider, long minTime, float minDistance,
            android.location.LocationListener listener) {
        if (this.locationManager != null && !TextUtils.isEmpty(provider)) {
            // requestLocationUpdates without a Looper argument needs a thread with a Looper. The
            // call therefore runs on the UI thread instead of the caller's thread, which may be a
            // background task.
            activity.runOnUiThread(new LocationUpdateRunnable(this, provider, minTime,
                    minDistance, listener));
        }
    }

    public void removeUpdates(android.location.LocationListener listener) {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

}
