/*
 * Stand-in for the Umeng social sign-in and share service (an outside service that can't be had
 * here). No network: authorisation completes with a uid and token made here for the platform
 * (the same for the whole run), the profile answers the keys each platform gives, and a share is
 * reported as done. Each answer comes back on the main looper, as the SDK's do. The profile's
 * picture is the platforms' picture host in small: a PNG of one colour made from the uid, served
 * on the loopback address.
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

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class UMSocialService {

    private static final int STATUS_OK = 200;

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, String> uids = new HashMap<SHARE_MEDIA, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static HttpServer pictures;

    /** the service's config */
    public SocializeConfig getConfig() {
        return config;
    }

    /** authorises the app on the platform */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // The context is ignored and no sign-in screen opens; onError and onCancel are never
        // called, so every authorisation succeeds.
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
    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final UMDataListener listener) {
        listener.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The status is always 200, and the profile is given even if doOauthVerify never
                // ran for this platform.
                listener.onComplete(STATUS_OK, profile(platform));
            }
        });
    }

    /** shares the current content on the platform */
    public void postShare(Activity activity, final SHARE_MEDIA platform, final SnsPostListener listener) {
        // Nothing is shared and the activity is ignored; the listener always gets status 200 with
        // an empty entity.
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
            info.put("headimgurl", picture(uid));
            info.put("sex", Integer.valueOf(1));
            info.put("city", "");
            info.put("openid", uid);
        } else {
            info.put("screen_name", name);
            info.put("profile_image_url", picture(uid));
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

    /** The URL of the user's picture on the picture host, which starts with the first one. */
    private static synchronized String picture(String uid) {
        try {
            if (pictures == null) {
                pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                pictures.createContext("/", UMSocialService::servePicture);
                pictures.start();
            }
        } catch (IOException e) {
            // If the loopback server cannot start, the profile's picture URL is the empty string
            // rather than a link.
            return "";
        }
        InetSocketAddress host = pictures.getAddress();
        return "http://" + host.getAddress().getHostAddress() + ":" + host.getPort() + "/" + uid + ".png";
    }

    /** GET /<uid>.png: 48 x 48 pixels of the uid's colour. */
    private static void servePicture(HttpExchange exchange) throws IOException {
        String uid = exchange.getRequestURI().getPath().substring(1).replace(".png", "");
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(uid.hashCode() & 0xffffff));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        exchange.getResponseBody().write(png.toByteArray());
        exchange.close();
    }
}
