/*
 * Authorizes one platform in the background: onPreExecute fires the callback's onStart on the
 * calling thread, doInBackground sends an AuthRequest through a new ApiClient and returns its
 * status code, and onPostExecute runs on the main thread to store the authorization on 200 or
 * report any other code through ErrorReporter. The callback, if present, then gets onComplete with
 * the code and the service's config.
 */
package com.umeng.socialize.login.impl;

import android.content.Context;

import com.umeng.socialize.model.Platform;
import com.umeng.socialize.login.callback.LoginCallbacks.LoginCallback;
import com.umeng.socialize.net.AuthRequest;
import com.umeng.socialize.net.base.ApiClient;
import com.umeng.socialize.net.base.ApiResponse;
import com.umeng.socialize.utils.AuthStore;
import com.umeng.socialize.utils.ErrorReporter;
import com.umeng.socialize.async.BackgroundTask;

class AuthTask extends BackgroundTask<Integer> {

    final LoginServiceImpl service;
    final LoginCallback callback;
    final Context context;
    final Platform platform;

    AuthTask(LoginServiceImpl service, LoginCallback callback, Context context,
             Platform platform) {
        this.service = service;
        this.callback = callback;
        this.context = context;
        this.platform = platform;
    }

    @Override
    protected void onPostExecute(Integer statusCode) {
        onAuthResult(statusCode);
    }

    @Override
    protected Integer doInBackground() {
        return authorize();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStart();
        }
    }

    protected Integer authorize() {
        AuthRequest request =
                new AuthRequest(context, service.config, platform);
        ApiClient httpClient = new ApiClient();
        ApiResponse response = httpClient.execute(request);
        // -102 when there is no response
        return response != null ? response.statusCode : -102;
    }

    protected void onAuthResult(Integer statusCode) {
        super.onPostExecute(statusCode);
        // An Integer compared with an int literal is unboxed, so this is a value check; a missing
        // response arrives as -102, takes the failure branch and is reported before the callback
        // is told.
        if (statusCode == 200) {
            //auth success
            AuthStore.storeAuth(context, platform);
        } else {
            //auth failure
            ErrorReporter.report(context, platform, statusCode);
        }
        if (callback != null) {
            callback.onComplete(statusCode, service.config);
        }
    }
}
