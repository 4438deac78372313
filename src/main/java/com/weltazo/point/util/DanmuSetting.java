/*
 * Stores the danmaku on/off choice as an int in the private preferences file "point_tanmu" under
 * the key "tanmu". Until something has been stored, the state reads as TANMU_ON.
 */
package com.weltazo.point.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DanmuSetting {
	public final static int TANMU_ON = 1;
	public final static int TANMU_OFF = 2;
	
	/**
	 * 获取弹幕的开启/关闭状态
	 * @param context
	 * @return
	 */
	public static int getTanmuState(Context context){
		SharedPreferences sp = context.getSharedPreferences("point_tanmu", Context.MODE_PRIVATE);
		return sp.getInt("tanmu",TANMU_ON );
	}
	
	/**
	 * 设置弹幕开启/关闭状态
	 * @param context
	 */
	public static void setTanmuState(Context context,int state){
		SharedPreferences.Editor editor = context.getSharedPreferences("point_tanmu", Context.MODE_PRIVATE).edit();
		// Any int is stored without checking, so callers should pass TANMU_ON or TANMU_OFF; commit
		// writes the value synchronously.
		editor.putInt("tanmu",state );
		editor.commit();
	}
}
