/*
 * Stand-in for the Umeng social sign-in and share service (an outside service that can't be had
 * here). No network: authorisation completes with a uid and token made here for the platform
 * (the same for the whole run), the profile answers the keys each platform gives, and a share is
 * reported as done. Each answer comes back on the main looper, as the SDK's do.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {

    private static final int STATUS_OK = 200;

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, String> uids = new HashMap<SHARE_MEDIA, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** the service's config */
    public SocializeConfig c() {
        return config;
    }

    /** authorises the app on the platform */
    public void a(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bundle value = new Bundle();
                value.putString("uid", uid(platform));
                value.putString("openid", uid(platform));
                value.putString("access_token", "token-" + uid(platform));
                listener.onComplete(value, platform);
            }
        });
    }

    /** fetches the authorised user's profile on the platform */
    public void a(Context context, final SHARE_MEDIA platform, final UMDataListener listener) {
        listener.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(STATUS_OK, profile(platform));
            }
        });
    }

    /** shares the current content on the platform */
    public void b(Activity activity, final SHARE_MEDIA platform, final SnsPostListener listener) {
        listener.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, STATUS_OK, new SocializeEntity());
            }
        });
    }

    private synchronized String uid(SHARE_MEDIA platform) {
        String uid = uids.get(platform);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            uids.put(platform, uid);
        }
        return uid;
    }

    private Map<String, Object> profile(SHARE_MEDIA platform) {
        String uid = uid(platform);
        String name = platform.name().toLowerCase() + "_" + uid.substring(0, 6);
        Map<String, Object> info = new HashMap<String, Object>();
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            info.put("nickname", name);
            info.put("headimgurl", "");
            info.put("sex", Integer.valueOf(1));
            info.put("city", "");
            info.put("openid", uid);
        } else {
            info.put("screen_name", name);
            info.put("profile_image_url", "");
            if (platform == SHARE_MEDIA.QQ) {
                info.put("city", "");
                info.put("gender", "男");
            } else {
                info.put("location", "");
                info.put("gender", Integer.valueOf(1));
                info.put("description", "");
                info.put("access_token", "token-" + uid);
                info.put("uid", uid);
            }
        }
        return info;
    }
}
