/*
 * Runs a WeChat access-token request as a background task. doInBackground builds the token URL
 * from the authorization code, and the manager fetches it as a Bundle. onPostExecute hands that
 * Bundle to handleBundle, which runs the base post-execute step and then passes it, tagged WEIXIN,
 * to the manager's listener.
 */
package com.umeng.comm.weixin;

import android.os.Bundle;

import com.umeng.socialize.async.BackgroundTask;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bundle格式的请求任务
 */
class BundleRequestTask extends BackgroundTask {
    
    final WeixinAuthManager manager;
    private final String code;
    
    BundleRequestTask(WeixinAuthManager manager, String code) {
        this.manager = manager;
        this.code = code;
    }
    
    @Override
    protected void onPostExecute(Object o) {
        this.handleBundle((Bundle) o);
    }
    @Override
    protected Object doInBackground() {
        return this.fetchBundle();
    }
    
    protected Bundle fetchBundle() {
        String requestUrl = com.umeng.weixin.WeixinApi.accessTokenUrl(code);
        return manager.requestBundle(requestUrl);
    }
    
    protected void handleBundle(Bundle result) {
        super.onPostExecute(result);
        manager.listener.onComplete(result, SHARE_MEDIA.WEIXIN);
    }
}
