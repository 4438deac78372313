/*
 * Checks the path from a sign-in answer to the auth listener. A WeixinAuthManager is built with a
 * listener that records either the error or the bundle and platform. A SendAuth.Resp with a code
 * is passed to WeixinEventHandler.onResp, and the main looper is polled until the listener has
 * heard something. The first entry is cast to Bundle, so an error would fail the test there.
 */
package com.umeng.comm.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WeChat's answer to a sign-in, through the event handler, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WeixinEventHandlerTest {

    @Test
    public void aSignInAnswerReachesTheAuthListenerWithTheOpenid() throws Exception {
        // Filled from the listener's callbacks: one exception, or a bundle followed by its
        // platform.
        final List<Object> heard = new ArrayList<Object>();
        WeixinAuthManager manager = new WeixinAuthManager(new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                heard.add(e);
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                heard.add(value);
                heard.add(platform);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-1";
        new WeixinEventHandler(manager).onResp(resp);
        // 100 rounds of 20 ms sleep plus a main-looper idle, about 2 s.
        for (int i = 0; i < 100 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bundle value = (Bundle) heard.get(0);
        assertNotNull(value.getString("openid"));
        // The test expects the token to be the code with "token-" in front of it.
        assertEquals("token-code-1", value.getString("access_token"));
        assertSame(SHARE_MEDIA.WEIXIN, heard.get(1));
    }
}
