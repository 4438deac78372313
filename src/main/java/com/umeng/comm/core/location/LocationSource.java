/*
 * Contract for pluggable location sources. LocationHelper calls setLocationManager and then init,
 * while the fetch task calls getLocation and setProvider repeatedly.
 */
package com.umeng.comm.core.location;

import android.content.Context;
import android.location.Location;

/**
 * 配置定位信息来源的接口. (可参考DefaultLocationSource)
 *
 */
public interface LocationSource {

	public void init(Context context);

	public Location getLocation();

	public void setLocationManager(LocationManagerWrapper wrapper);
	
	public void setProvider(String provider);
}
