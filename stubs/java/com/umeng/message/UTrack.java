/*
 * Stand-in for the Umeng push SDK's click tracking: logs the click instead of reporting it.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    /**
     * The context is ignored.
     */
    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d("UTrack", "message clicked: " + msg.custom);
    }
}
