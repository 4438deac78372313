/*
 * Checks that the default LoginService from LoginManager authorises a platform and keeps the
 * result. authorize reports onStart, then a status and the service's ServiceConfig, and the test
 * polls the main looper until all three have come in. getAuthInfo, asked with only the platform
 * set, must then return the uid and token given to authorize.
 */
package com.umeng.socialize.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.login.callback.LoginCallbacks.AuthCallback;
import com.umeng.socialize.login.callback.LoginCallbacks.LoginCallback;
import com.umeng.socialize.model.Platform;
import com.umeng.socialize.model.ServiceConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A login service from LoginManager, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void anAuthorisationCompletesWithTheConfigAndIsKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginService service = LoginManager.getDefaultLoginService();
        final List<Object> heard = new ArrayList<Object>();
        // Authorises the SINA platform with the uid u-1 and the token t-1.
        service.authorize(context, new Platform(SHARE_MEDIA.SINA, "u-1", "t-1"), new LoginCallback() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onComplete(int statusCode, ServiceConfig config) {
                heard.add(statusCode);
                heard.add(config);
            }
        });
        // Waits for three entries ("start", then the status code, then the config), about 2 s at
        // most.
        for (int i = 0; i < 100 && heard.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("start", heard.get(0));
        assertEquals(200, heard.get(1));
        // The config handed to the callback must be the service's own object, not a copy.
        assertSame(service.getServiceConfig(), heard.get(2));

        final Platform[] kept = new Platform[1];
        // With uid and token null, only what authorize kept for SINA can fill them in.
        service.getAuthInfo(context, new Platform(SHARE_MEDIA.SINA, null, null), new AuthCallback() {
            @Override
            public void onComplete(Platform auth) {
                kept[0] = auth;
            }
        });
        // No waiting comes before this check, so getAuthInfo must call back before it returns.
        assertNotNull("the authorisation was not kept", kept[0]);
        assertEquals("u-1", kept[0].uid);
        assertEquals("t-1", kept[0].token);
    }
}
