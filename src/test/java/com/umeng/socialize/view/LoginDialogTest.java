/*
 * Presses a platform button in LoginDialog and checks the CommUser that reaches the LoginListener.
 * Each test registers that platform's handler with the social SDK first and then calls logInWith,
 * which shows the dialog, clicks the button found by its resource name and idles the main looper
 * once. The listener's calls go into heard, and logInWith checks the start, the status and that
 * the dialog has closed.
 */
package com.umeng.socialize.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.comm.core.utils.ResourceHelper.ResourceType;
import com.weltazo.point.application.PointApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The platform login dialog, against the social sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty; the size check at 729
     * relies on one login per test.
     */
    private final List<Object> heard = new ArrayList<Object>();

    /** Clicks the platform's button and returns the user handed to the listener. */
    private CommUser logInWith(Activity activity, String button) {
        LoginDialog dialog = new LoginDialog(activity, PointApplication.socialService, new LoginListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onComplete(int errorCode, CommUser user) {
                heard.add(errorCode);
                heard.add(user);
            }
        });
        dialog.show();
        // The button's id is looked up by its resource name through ResourceHelper, so the tests
        // pass names rather than R constants.
        dialog.findViewById(ResourceHelper.getResourceId(ResourceType.ID, button)).performClick();
        // A single idle is all the waiting done, so the whole login must finish while the main
        // looper runs once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, heard.size());
        assertEquals("start", heard.get(0));
        assertEquals(200, heard.get(1));
        assertTrue(!dialog.isShowing());
        return (CommUser) heard.get(2);
    }

    @Test
    public void theQqButtonLogsInAndHandsTheUserToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The QQ handler has to be registered before the dialog is shown, or its button has no
        // platform to sign in with.
        new com.umeng.socialize.sso.UMQQSsoHandler(activity, "qq-app", "qq-key").addToSocialSDK();
        CommUser user = logInWith(activity, "qq_platform_btn");
        assertEquals(Source.QQ, user.source);
        // The test expects the name to be "qq_" followed by the first six characters of the user's
        // id.
        assertEquals("qq_" + user.id.substring(0, 6), user.name);
        assertTrue(user.iconUrl.startsWith("http://"));
        assertEquals(CommUser.Gender.MALE, user.gender);
    }

    @Test
    public void aWeChatLoginReadsWeChatsPictureAndSex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new com.umeng.socialize.weixin.controller.UMWXHandler(activity, "wx-app", "wx-secret").addToSocialSDK();
        CommUser user = logInWith(activity, "weixin_platform_btn");
        assertEquals(Source.WEIXIN, user.source);
        // Same form as for QQ, with "weixin_" in front.
        assertEquals("weixin_" + user.id.substring(0, 6), user.name);
        assertTrue(user.iconUrl.startsWith("http://"));
        assertEquals(CommUser.Gender.MALE, user.gender);
    }
}
