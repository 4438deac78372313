/*
 * Provides one shared entry point for location requests. An eagerly created instance owns a
 * replaceable LocationSource, DefaultLocationSource by default, and a single
 * LocationManagerWrapper. requestLocation wires the wrapper into the current source, then starts a
 * delivery task that reports the result to the caller's callback.
 */
package com.umeng.comm.core.location;

import android.content.Context;
import android.location.Location;

import com.umeng.comm.core.callback.ApiCallbacks.Callback;

/**
 * 与定位相关的工具类,获取经纬度信息。
 * <p/>
 * 获取定位信息的步骤如下：<br/>
 * &nbsp;&nbsp;1.&nbsp;初始化真正获取定位信息的是LocationSource类。<br/>
 * &nbsp;&nbsp;2.&nbsp;应用层可实现自己的LocationSource类。<br/>
 * &nbsp;&nbsp;3.&nbsp;可通过setLocationSource方式设置自己的LocationSource类，<br/>
 * 若不设置，则采用默认的定位策略类，如果有精确定位权限，将以精确定位方式获取位置信息；否则，将以仅粗略定位权限。<br/>
 * &nbsp;&nbsp;4.&nbsp;定位信息的获取策略可通过修改LocationFetchTask类。<br/>
 * 
 */
public class LocationHelper {

    private LocationSource locationSource;

    /**
     * 在继承LocationSource的时，有时需要使用LocationManager。就显式传入它的代理类LocationManagerWrapper, <br/>
     * 因此暴露给外界。
     */
    LocationManagerWrapper locationFinder;
    private static LocationHelper instance = new LocationHelper();

    private LocationHelper() {
        locationSource = new DefaultLocationSource();
        locationFinder = new LocationManagerWrapper();
    }

    public static LocationHelper getInstance() {
        return instance;
    }

    /**
     * 设置定位信息的资源
     * 
     */
    public void setLocationSource(LocationSource source) {
        // The new source is used from the next requestLocation call on.
        this.locationSource = source;
    }

    public void requestLocation(Context context, Callback<Location> listener) {
        // The order matters: the wrapper must fetch the system service and be handed to the source
        // before source.init runs, since init may query it immediately.
        locationFinder.init(context);
        locationSource.setLocationManager(locationFinder);
        locationSource.init(context);

        LocationDeliveryTask task = new LocationDeliveryTask(this, locationSource, listener);
        task.execute();
    }
}
