/*
 * Completes WeChat sign-in. The SDK's response enters through eventHandler; a failure or a
 * response that is not an auth response goes straight to the listener's onError, and an auth code
 * starts a BundleRequestTask. requestMap performs a GET through ApiClient and returns its data
 * map, and requestBundle turns that map into a Bundle of strings.
 */
package com.umeng.comm.weixin;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.net.base.ApiClient;

import java.util.Map;

/**
 * 微信登录：微信的回应经 WeixinEventHandler 交到这里，授权码在后台线程里换成 openid 和 token
 */
public class WeixinAuthManager {

    final SocializeListeners.UMAuthListener listener;
    /** 交给微信 SDK 的回应处理器 */
    public final IWXAPIEventHandler eventHandler = new WeixinEventHandler(this);

    public WeixinAuthManager(SocializeListeners.UMAuthListener listener) {
        this.listener = listener;
    }

    void handleResponse(BaseResp resp) {
        // errCode 0: 用户已授权
        if (resp.errCode != 0 || !(resp instanceof SendAuth.Resp)) {
            listener.onError(new SocializeException(resp.errCode, "weixin auth failed"), SHARE_MEDIA.WEIXIN);
            return;
        }
        new BundleRequestTask(this, ((SendAuth.Resp) resp).code).execute();
    }

    /** 用授权码换取的信息，以 Map 交给 callback */
    public void requestInfo(String code, SocializeListeners.UMDataListener callback) {
        new MapRequestTask(this, code, callback).execute();
    }

    Bundle requestBundle(String url) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : requestMap(url).entrySet()) {
            // String.valueOf turns every value into text; for example, Integer 7200 becomes "7200"
            // and null becomes "null".
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    Map<String, Object> requestMap(String url) {
        return new ApiClient().get(url).data;
    }
}
