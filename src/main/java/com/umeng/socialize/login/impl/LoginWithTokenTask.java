/*
 * Same flow as the plain login task, but the background step calls the service's loginWithToken
 * with the given TokenParams and returns its status code; non-200 codes go to ErrorReporter with
 * no platform before the callback's onComplete.
 */
package com.umeng.socialize.login.impl;

import android.content.Context;

import com.umeng.socialize.model.TokenParams;
import com.umeng.socialize.login.callback.LoginCallbacks.LoginCallback;
import com.umeng.socialize.utils.ErrorReporter;
import com.umeng.socialize.async.BackgroundTask;

class LoginWithTokenTask extends BackgroundTask<Integer> {

    final LoginServiceImpl service;
    final LoginCallback callback;
    final Context context;

    final TokenParams params;

    LoginWithTokenTask(LoginServiceImpl service, LoginCallback callback, Context context,
                       TokenParams params) {
        this.service = service;
        this.callback = callback;
        this.context = context;
        this.params = params;
    }

    @Override
    protected void onPostExecute(Integer statusCode) {
        onLoginResult(statusCode);
    }

    @Override
    protected Integer doInBackground() {
        return requestLoginWithToken();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // No null check here, unlike the other tasks: the callback is required, and a null one
        // throws NullPointerException inside execute, on the calling thread, before any background
        // work is queued.
        callback.onStart();
    }

    protected Integer requestLoginWithToken() {
        return service.loginWithToken(context, params);
    }

    protected void onLoginResult(Integer statusCode) {
        super.onPostExecute(statusCode);
        if (200 != statusCode) {
            ErrorReporter.report(context, null, statusCode);
        }
        callback.onComplete(statusCode, service.config);
    }
}
