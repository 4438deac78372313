/*
 * Carries the arguments of one requestLocationUpdates call so it can be run on another thread.
 */
package com.umeng.comm.core.location;

import android.location.LocationListener;

class LocationUpdateRunnable implements Runnable {

    final LocationManagerWrapper owner;
    final String provider;
    final long minTime;
    final float minDistance;
    final LocationListener listener;

    LocationUpdateRunnable(LocationManagerWrapper owner, String provider, long minTime,
                           float minDistance, LocationListener listener) {
        this.owner = owner;
        this.provider = provider;
        this.minTime = minTime;
        this.minDistance = minDistance;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The manager is read when the runnable runs; requestUpdates posts it only after checking
        // that field is non-null.
        owner.locationManager.requestLocationUpdates(provider, minTime,
                minDistance, listener);
    }
}
