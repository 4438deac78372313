/*
 * Stand-in for the Umeng social SDK's config object (what UMSocialService.c() returns): its
 * switches and the platform handlers by request code.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.u;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private static final Map<Integer, u> handlers = new HashMap<Integer, u>();

    private boolean toastShown = true;
    private boolean locationShared = true;

    public static synchronized void addHandler(u handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    /** whether the SDK shows its own toasts */
    public void d(boolean shown) {
        this.toastShown = shown;
    }

    /** whether shares carry the location */
    public void c(boolean shared) {
        this.locationShared = shared;
    }

    /** adds a platform handler */
    public void a(u handler) {
        addHandler(handler);
    }

    /** the handler of a request code, or null */
    public u a(int requestCode) {
        synchronized (SocializeConfig.class) {
            return handlers.get(requestCode);
        }
    }
}
