/*
 * Fallback login handler that never signs anyone in: login only shows a short toast with a
 * resource text and never calls the listener, cancelLogin does nothing, and isLoggedIn always
 * reports false.
 */
package com.umeng.comm.core.login;

import android.content.Context;
import android.widget.Toast;

import com.umeng.comm.core.utils.ResourceHelper;

public class DefaultLoginHandler implements LoginHandler {

    @Override
    public void login(Context context, LoginListener loginListener) {
        Toast.makeText(context, ResourceHelper.getString("umeng_comm_text_login_modul"),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cancelLogin(Context context, LoginListener loginListener) {
    }

    @Override
    public boolean isLoggedIn(Context context) {
        return false;
    }

}
