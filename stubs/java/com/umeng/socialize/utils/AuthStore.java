/*
 * Stand-in for the Umeng social SDK's store of platform authorisations: each platform's uid and
 * token in the app's preferences.
 */
package com.umeng.socialize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.model.Platform;

public class AuthStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_socialize_auth", Context.MODE_PRIVATE);
    }

    public static void storeAuth(Context context, Platform platform) {
        prefs(context).edit().putString(platform.media + "_uid", platform.uid)
                .putString(platform.media + "_token", platform.token).commit();
    }

    public static void clearAuth(Context context, Platform platform) {
        prefs(context).edit().remove(platform.media + "_uid").remove(platform.media + "_token").commit();
    }

    /** the kept authorisation of the platform, or null */
    public static Platform getAuth(Context context, SHARE_MEDIA media) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(media + "_token")) {
            return null;
        }
        return new Platform(media, prefs.getString(media + "_uid", null), prefs.getString(media + "_token", null));
    }
}
