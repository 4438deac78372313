/*
 * Polls a LocationSource on a background thread until it yields a fix or the attempts run out.
 * Each attempt first asks the source with its current provider; on null it retries once with the
 * network provider and then resets the provider to null. A failed attempt is followed by a 500 ms
 * sleep, so 20 attempts wait at least 10 seconds before null is returned.
 */
package com.umeng.comm.core.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.umeng.comm.core.utils.Logger;

/**
 * 定位信息的获取策略,每次间隔500毫秒, 总共间隔20次，10秒后.进入超时状态
 *
 */
public class LocationFetchTask extends AsyncTask<Void, Void, Location> {

    private static final String TAG = "Location";
    // 用于获取定位信息
    private LocationSource source;

    public LocationFetchTask(LocationSource locationSource) {
        super();
        source = locationSource;
    }

    @Override
    protected Location doInBackground(Void... params) {
        return fetchLocationWithRetry(params);
    }


    protected Location fetchLocationWithRetry(Void... params) {
        try {
            // 尝试10秒钟，获取定位信息
            final int FETCH_TIMES = 20;
            for (int i = 0; i < FETCH_TIMES; i++) {

                Location location = fetchLocationOnce();
                if (location != null) {
                    return location;
                }
                Thread.sleep(500);
            }

        } catch (InterruptedException e) {
            // An interrupt during a sleep ends polling early with a null result.
            return null;
        }
        // 没有获取到地理信息
        return null;
    }


    private Location fetchLocationOnce() {
        Location location = source.getLocation();
        if (location == null) {
            // 如果使用默认的方式获取不到，则尝试使用network方式获取
            Logger.debug(TAG, "Fetch gps info from default failed,then fetch form network..");
            // This only takes effect when the source keeps an explicitly set provider, as
            // DefaultLocationSource does when no best provider exists.
            source.setProvider(LocationManager.NETWORK_PROVIDER);
            location = source.getLocation();
            source.setProvider(null);

        }
        return location;
    }

}
