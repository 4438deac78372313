/* Stand-in for ActiveAndroid's Log (see com.activeandroid.ActiveAndroid): its SQL log, on or off. */
package com.activeandroid.util;

public final class Log {

    private static final String TAG = "ActiveAndroid";
    private static boolean enabled = true;

    private Log() {
    }

    public static void setEnabled(boolean enabled) {
        Log.enabled = enabled;
    }

    /**
     * This is package-private and returns nothing, while ActiveAndroid's Log.v is public and
     * returns the int from android.util.Log.
     */
    static void v(String message) {
        if (enabled)
            android.util.Log.v(TAG, message);
    }
}
