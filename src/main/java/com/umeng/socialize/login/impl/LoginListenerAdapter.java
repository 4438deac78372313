/*
 * Adapts a LoginCallback to a LoginListener so task callbacks reach the listener; a null listener
 * turns both calls into no-ops.
 */
package com.umeng.socialize.login.impl;

import com.umeng.socialize.model.ServiceConfig;
import com.umeng.socialize.login.callback.LoginCallbacks.LoginCallback;
import com.umeng.comm.core.login.LoginListener;

class LoginListenerAdapter implements LoginCallback {

    final LoginServiceImpl service;
    final LoginListener listener;

    LoginListenerAdapter(LoginServiceImpl service, LoginListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onComplete(int statusCode, ServiceConfig serviceConfig) {
        if (listener != null) {
            // Only the status code is forwarded; the ServiceConfig is dropped and the listener's
            // second argument is always null.
            listener.onComplete(statusCode, null);
        }
    }
}
