/*
 * Supplies a device location and keeps the first fix it gets. getLocation returns the cached
 * Location when one exists. Otherwise it chooses fine or coarse accuracy from the granted
 * permissions and asks the LocationManagerWrapper for the best enabled provider's last known fix.
 * When no such fix exists, it registers the inner listener through the wrapper, and later updates
 * overwrite the cache. setLocationManager must come before init, because init already queries the
 * wrapper whenever a location permission is granted.
 */
package com.umeng.comm.core.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.text.TextUtils;

import com.umeng.comm.core.utils.Logger;
import com.umeng.comm.core.utils.PermissionUtils;

/**
 * 配置定位策略.
 * <p/>
 * 获取定位信息的步骤如下：<br/>
 * &nbsp;&nbsp;1.&nbsp;lastLocation若有,直接返回.<br/>
 * &nbsp;&nbsp;2.&nbsp;根据相应的权限判断定位精度,如果有精确定位权限,将以精确定位方式获取位置信息;否则,将以仅粗略定位权限。<br/>
 * &nbsp;&nbsp;3.&nbsp;通过LocationManager将定位信息赋值给lastLocation。<br/>
 *
 */
public class DefaultLocationSource implements LocationSource {

    private static final String TAG = DefaultLocationSource.class.getName();
    private Context context;
    private LocationManagerWrapper locationManager;
    private Location lastLocation;
    // 当前定位方式
    private String provider;
    // 定位监听器
    private LocationUpdateListener locationListener = null;

    @Override
    public void init(Context context) {
        this.context = context;
        locationListener = new LocationUpdateListener();
        // Tries for a fix right away; with neither location permission granted nothing is queried
        // and lastLocation stays null.
        getLocation();
    }

    /**
     * 移除定位监听器
     */
    public void stopUpdates() {
        // Both checks are needed because the wrapper is set only by setLocationManager and the
        // listener only by init.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public Location getLocation() {
        // Once a location is cached it is returned without asking the manager again. Fine
        // permission is checked first, so with both permissions granted ACCURACY_FINE is used.
        if (lastLocation == null) {
            if (PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation(context, Criteria.ACCURACY_FINE);
            } else if (PermissionUtils.checkPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestLocation(context, Criteria.ACCURACY_COARSE);
            }
        }
        return lastLocation;
    }

    /**
     * 设置定位方式
     * 
     * @param accuracy
     */
    private void requestLocation(Context context, int accuracy) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(accuracy);
        // enabledOnly is true, so only enabled providers count. A null result keeps the previous
        // provider, which is how a value given to setProvider survives. For example,
        // NETWORK_PROVIDER set by the fetch task is used only when no best provider is found.
        String bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider != null) {
            provider = bestProvider;
        }
        Logger.debug(TAG, "Get location from " + provider);
        // An IllegalArgumentException from the manager calls is caught, so the method returns with
        // lastLocation as it was.
        try {
            // A null or empty provider skips the lookup entirely.
            if (!TextUtils.isEmpty(provider)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    lastLocation = location;
                } else if (locationManager.isProviderEnabled(provider) && 
                        locationListener != null && context instanceof Activity) {
                    // Updates are requested only with an Activity context, because the wrapper
                    // posts the registration to that Activity's UI thread. minTime 1 ms and
                    // minDistance 0 ask for updates as often as the provider supplies them.
                    locationManager.requestUpdates((Activity)context, provider,
                            1, 0, locationListener);
                }
            }
        } catch (IllegalArgumentException e) {
        }
    }


    @Override
    public void setLocationManager(LocationManagerWrapper locationManager) {
        this.locationManager = locationManager;
    }

    protected LocationManagerWrapper getLocationManager() {
        return this.locationManager;
    }

    protected void setLastLocation(Location location) {
        this.lastLocation = location;
    }
    @Override
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * 定位更新时记下最新的位置，下次getLocation直接返回它
     */
    class LocationUpdateListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Each new fix replaces the cached one, and getLocation hands it out on its next call.
            setLastLocation(location);
        }
    }

}
