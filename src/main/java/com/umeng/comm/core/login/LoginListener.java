package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

/**
 * 用户登录回调接口
 * 
 */
public interface LoginListener {

    /**
     * Signals that a login has begun; the outcome arrives through onComplete.
     */
    public void onStart();

    /**
     * called when user login finished.
     * 
     * @param errorCode
     *            the login result code
     * @param user
     *            the logged-in user
     */
    public void onComplete(int errorCode, CommUser user);

}
