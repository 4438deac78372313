/*
 * Classifies the device by its screen-size bucket: the size bits of screenLayout are masked out,
 * and LARGE or anything above it, such as XLARGE, counts as a tablet.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 设备屏幕
 */
public final class DeviceConfig {

	private DeviceConfig() {
	}

	/**
	 * 是否大屏（平板）：大屏上弹出软键盘后授权页仍放得下，不必收起标题栏
	 */
	public static boolean isTablet(Context context) {
		int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
