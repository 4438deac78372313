/*
 * Contract for a pluggable login: start a login that reports to a listener, cancel it, and ask
 * whether a user is logged in.
 */
package com.umeng.comm.core.login;

import android.content.Context;

public interface LoginHandler {
    /**
     * do user login.
     * 
     */
    public void login(Context context, LoginListener loginListener);

    public boolean isLoggedIn(Context context);

    public void cancelLogin(Context context, LoginListener loginListener);

}
