/*
 * Stand-in for the Umeng social SDK's WeChat part: the address at which a WeChat sign-in code is
 * exchanged for the user's openid and token. WeChat can't be reached here: the address is one
 * the sign-in stand-in (com.umeng.socialize.net.base.ApiClient) answers in process.
 */
package com.umeng.weixin;

import android.net.Uri;

public class WeixinApi {

    public static String accessTokenUrl(String code) {
        // Unlike WeChat's token exchange, which also needs the app id and secret, only the code is
        // sent.
        return "weixin://access_token?code=" + Uri.encode(code);
    }
}
