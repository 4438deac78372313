package com.weltazo.point.ui;

import com.weltazo.point.bean.User;

/**
 * Runnable that hands the three strings and the user to loginBySina, in that order, on whichever
 * thread runs it.
 */
class LoginSinaRunnable implements Runnable {
    final LoginDataListener listener;
    final String first;
    final String second;
    final String third;
    final User user;

    LoginSinaRunnable(LoginDataListener listener, String first, String second, String third, User user) {
        this.listener = listener;
        this.first = first;
        this.second = second;
        this.third = third;
        this.user = user;
    }

    @Override
    public void run() {
        this.listener.activity.app.loginBySina(this.first, this.second, this.third, this.user);
    }
}
