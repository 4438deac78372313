/*
 * Stand-in for the Umeng social SDK's login service callbacks; status 200 is success.
 */
package com.umeng.socialize.login.callback;

import com.umeng.socialize.model.Platform;
import com.umeng.socialize.model.PlatformConfig;
import com.umeng.socialize.model.ServiceConfig;

import java.util.Map;

public class LoginCallbacks {

    /** a login or an authorisation */
    public interface LoginCallback {
        void onStart();

        void onComplete(int statusCode, ServiceConfig config);
    }

    /** the users' info on the platforms */
    public interface UserInfoCallback {
        void onStart();

        void onComplete(int statusCode, Map<String, Object> data);
    }

    /** the kept authorisation of a platform, or null */
    public interface AuthCallback {
        void onComplete(Platform auth);
    }

    /** the sign-in platforms' config */
    public interface ConfigCallback {
        void onComplete(PlatformConfig config);
    }
}
