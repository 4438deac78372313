/*
 * Fetches user info for a set of platforms in one UserInfoRequest: the callback's onStart fires on
 * the calling thread, the request runs on the background thread, and the main thread passes the
 * status code and data map to the callback's onComplete. Unlike the auth and login tasks, it
 * reports nothing through ErrorReporter, so failures reach only the callback.
 */
package com.umeng.socialize.login.impl;

import android.content.Context;

import com.umeng.socialize.model.Platform;
import com.umeng.socialize.login.callback.LoginCallbacks.UserInfoCallback;
import com.umeng.socialize.net.UserInfoRequest;
import com.umeng.socialize.net.UserInfoResult;
import com.umeng.socialize.net.base.ApiClient;
import com.umeng.socialize.async.BackgroundTask;

import java.util.Map;

class FetchUserInfoTask extends BackgroundTask<UserInfoResult> {

    final LoginServiceImpl service;
    final UserInfoCallback callback;
    final Context context;
    final Platform[] platforms;

    FetchUserInfoTask(LoginServiceImpl service, UserInfoCallback callback, Context context,
                      Platform[] platforms) {
        this.service = service;
        this.callback = callback;
        this.context = context;
        this.platforms = platforms;
    }

    @Override
    protected void onPostExecute(UserInfoResult userInfoResult) {
        onUserInfoResult(userInfoResult);
    }

    @Override
    protected UserInfoResult doInBackground() {
        return fetchUserInfo();
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * The whole platforms array goes into a single request, so all platforms share one status
     * code.
     */
    protected UserInfoResult fetchUserInfo() {
        UserInfoRequest request = new UserInfoRequest(context, service.config, platforms);
        ApiClient httpClient = new ApiClient();
        return (UserInfoResult) httpClient.execute(request);
    }


    protected void onUserInfoResult(UserInfoResult result) {
        Map<String, Object> data = null;
        // error code used when there is no result
        int statusCode = -102;
        // With no result, the callback gets -102 and a null map; otherwise both come straight from
        // the result.
        if (result != null) {
            data = result.data;
            statusCode = result.statusCode;
        }
        if (callback != null) {
            callback.onComplete(statusCode, data);
        }
    }

}
