/*
 * Holds the values a Sina login needs until some thread runs it. All fields are final and set once
 * in the constructor, so the Runnable can be handed to another thread as it is.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.User;

/**
 * Runnable that hands the three strings and the user to loginBySina, in that order, on whichever
 * thread runs it.
 */
class LoginSinaRunnable implements Runnable {
    final LoginDataListener listener;
    final String json;
    final String accessToken;
    final String sinaId;
    final User user;

    LoginSinaRunnable(LoginDataListener listener, String json, String accessToken, String sinaId, User user) {
        this.listener = listener;
        this.json = json;
        this.accessToken = accessToken;
        this.sinaId = sinaId;
        this.user = user;
    }

    @Override
    public void run() {
        this.listener.activity.app.loginBySina(this.json, this.accessToken, this.sinaId, this.user);
    }
}
