/*
 * Keeps two one-way flags in the private preferences file "first_manager": whether the usage tip
 * is still due, and whether the app is on its first creation. Each flag reads true until its mark
 * method stores false, and nothing shown here sets it back to true.
 */
package com.weltazo.point.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description: 记录应用启动情况的类
 */
public class FirstRunManager {

	private SharedPreferences prefs;
	public FirstRunManager(Context context){
		prefs = context.getSharedPreferences("first_manager", Context.MODE_PRIVATE);
	}
	
	//标记使用说明已经显示过
	public void markTipShown(){
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("first_tip", false);
		edit.commit();
	}
	
	public boolean shouldShowTip(){
		// True until markTipShown stores false.
		return prefs.getBoolean("first_tip", true);
	}
	
	//标记应用第一次创建
	public void markFirstCreated(){
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("first_create", false);
		edit.commit();
	}
	
	/**
	 * Returns true until markFirstCreated has been called once, and false on every later check,
	 * across restarts too.
	 */
	public boolean isFirstCreated(){
		return prefs.getBoolean("first_create", true);
	}
}
