/*
 * Sends the same token request as BundleRequestTask, but gets the response as a Map and passes it,
 * with a status code, to the data listener given to the constructor.
 */
package com.umeng.comm.weixin;

import android.text.TextUtils;

import com.umeng.socialize.async.BackgroundTask;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * Map格式的请求任务
 */
class MapRequestTask extends BackgroundTask {
    final WeixinAuthManager manager;
    private final String code;
    private final SocializeListeners.UMDataListener callback;
    
    MapRequestTask(WeixinAuthManager manager, String code, SocializeListeners.UMDataListener callback) {
        this.manager = manager;
        this.code = code;
        this.callback = callback;
    }
    
    @Override
    protected void onPostExecute(Object o) {
        this.handleMap((Map<String, Object>) o);
    }
    @Override
    protected Object doInBackground() {
        return this.fetchMap();
    }
    
    protected Map<String, Object> fetchMap() {
        String requestUrl = com.umeng.weixin.WeixinApi.accessTokenUrl(code);
        return manager.requestMap(requestUrl);
    }
    
    protected void handleMap(Map<String ,Object> result) {
        super.onPostExecute(result);
        // 200 stays unless the response holds a non-empty "errcode", whose string form is parsed,
        // e.g. an errcode of 12 gives 12. parseInt accepts only a plain integer string, so a value
        // such as 12.0 throws NumberFormatException before the callback runs.
        int errCode = 200;
        // error
        Object errorCodeObj = result.get("errcode");
        if (errorCodeObj != null && !TextUtils.isEmpty(errorCodeObj.toString())) {
            errCode = Integer.parseInt(errorCodeObj.toString());
        }
        
        callback.onComplete(errCode, result);
    }
    
}
