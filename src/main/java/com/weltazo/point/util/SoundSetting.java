/*
 * Stores the sound on/off choice as an int in the private preferences file "point_sound" under the
 * key "sound". Until something has been stored, the state reads as SOUND_ON.
 */
package com.weltazo.point.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SoundSetting {
	public final static int SOUND_ON = 1;
	public final static int SOUND_OFF = 2;
	
	/**
	 * 获取声音的开启/关闭状态
	 * @param context
	 * @return
	 */
	public static int getSoundState(Context context){
		SharedPreferences sp = context.getSharedPreferences("point_sound", Context.MODE_PRIVATE);
		return sp.getInt("sound",SOUND_ON );
	}
	
	/**
	 * 设置声音开启/关闭状态
	 * @param context
	 */
	public static void setSoundState(Context context,int state){
		SharedPreferences.Editor editor = context.getSharedPreferences("point_sound", Context.MODE_PRIVATE).edit();
		// Any int is stored without checking, so callers should pass SOUND_ON or SOUND_OFF; commit
		// writes the value synchronously.
		editor.putInt("sound",state );
		editor.commit();
	}
}
