/*
 * Stand-in for the Umeng social SDK's client of its sign-in service (an outside service that
 * can't be had here). No network: the service is played in process, with what it keeps in memory
 * for the run. A platform account with a token signs in (401 without one); the users' info is
 * that of the accounts signed in; WeChat's code exchange (the addresses of
 * com.umeng.weixin.WeixinApi) gives the run's WeChat user and a token made from the code.
 */
package com.umeng.socialize.net.base;

import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.model.Platform;
import com.umeng.socialize.net.AuthRequest;
import com.umeng.socialize.net.UserInfoRequest;
import com.umeng.socialize.net.UserInfoResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiClient {

    private static final Map<String, Platform> accounts = new HashMap<String, Platform>();
    private static final String weixinOpenid = UUID.randomUUID().toString().replace("-", "");

    /** signs the platform account in */
    public ApiResponse execute(AuthRequest request) {
        Platform platform = request.platform;
        if (platform == null || TextUtils.isEmpty(platform.token)) {
            return new ApiResponse(401, new HashMap<String, Object>());
        }
        synchronized (accounts) {
            accounts.put(request.config.type + "/" + platform.media, platform);
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("uid", platform.uid);
        return new ApiResponse(200, data);
    }

    /** the uid of each platform's account signed in, 404 if one is not */
    public UserInfoResult execute(UserInfoRequest request) {
        Map<String, Object> data = new HashMap<String, Object>();
        synchronized (accounts) {
            for (Platform platform : request.platforms) {
                Platform account = accounts.get(request.config.type + "/" + platform.media);
                if (account == null) {
                    return new UserInfoResult(404, data);
                }
                data.put(platform.media.name(), account.uid);
            }
        }
        return new UserInfoResult(200, data);
    }

    /** GET of an address; its data carries "errcode" when it fails */
    public ApiResponse get(String url) {
        // The SDK's client sends an HTTP GET, but this one uses no network. It answers only weixin
        // addresses that carry a non-empty code, and anything else gets 400 with errcode "400", so
        // a real WeChat address fails here.
        Uri uri = Uri.parse(url);
        Map<String, Object> data = new HashMap<String, Object>();
        String code = uri.getQueryParameter("code");
        if (!"weixin".equals(uri.getScheme()) || TextUtils.isEmpty(code)) {
            data.put("errcode", "400");
            return new ApiResponse(400, data);
        }
        data.put("openid", weixinOpenid);
        data.put("access_token", "token-" + code);
        return new ApiResponse(200, data);
    }
}
