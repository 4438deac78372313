/*
 * Stand-in for the Umeng social SDK's config object (what UMSocialService.getConfig() returns): its
 * switches and the platform handlers by request code.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private static final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

    /**
     * Both switches are only stored here; the SDK uses them to show its own toasts and to attach
     * the location to shares.
     */
    private boolean toastShown = true;
    private boolean locationShared = true;

    public static synchronized void addHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    /** whether the SDK shows its own toasts */
    public void setShowToast(boolean shown) {
        this.toastShown = shown;
    }

    /** whether shares carry the location */
    public void setDefaultShareLocation(boolean shared) {
        this.locationShared = shared;
    }

    /** adds a platform handler */
    public void setSsoHandler(UMSsoHandler handler) {
        addHandler(handler);
    }

    /** the handler of a request code, or null */
    public UMSsoHandler getSsoHandler(int requestCode) {
        synchronized (SocializeConfig.class) {
            return handlers.get(requestCode);
        }
    }
}
