/*
 * Logs in on the background thread by calling the service's login and returning its status code;
 * on the main thread any code other than 200 goes to ErrorReporter with no platform, and the
 * optional callback gets onStart before the work and onComplete with the code and the service
 * config after it.
 */
package com.umeng.socialize.login.impl;

import android.content.Context;

import com.umeng.socialize.login.callback.LoginCallbacks.LoginCallback;
import com.umeng.socialize.utils.ErrorReporter;
import com.umeng.socialize.async.BackgroundTask;

class LoginTask extends BackgroundTask<Integer> {

    final LoginServiceImpl service;
    final LoginCallback callback;
    final Context context;

    LoginTask(LoginServiceImpl service, LoginCallback callback, Context context) {
        this.service = service;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void onPostExecute(Integer statusCode) {
        onLoginResult(statusCode);
    }

    @Override
    protected Integer doInBackground() {
        return requestLogin();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStart();
        }
    }

    protected Integer requestLogin() {
        return service.login(context);
    }

    protected void onLoginResult(Integer statusCode) {
        super.onPostExecute(statusCode);
        // The Integer is unboxed for this value comparison; a 200 result is not reported.
        if (200 != statusCode) {
            ErrorReporter.report(context, null, statusCode);
        }
        if (callback != null) {
            callback.onComplete(statusCode, service.config);
        }
    }
}
