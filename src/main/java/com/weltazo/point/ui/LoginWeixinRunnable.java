/*
 * Holds a User and a text for LoginDataListener. When run, it hands them to its activity's app
 * through loginByUserType; both values are fixed at construction.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.User;

/**
 * Runnable that passes the user and the text to loginByUserType on whichever thread runs it.
 */
class LoginWeixinRunnable implements Runnable {
    final LoginDataListener listener;
    final User user;
    final String text;

    LoginWeixinRunnable(LoginDataListener listener, User user, String text) {
        this.listener = listener;
        this.user = user;
        this.text = text;
    }

    @Override
    public void run() {
        this.listener.activity.app.loginByUserType(this.user, this.text);
    }
}
