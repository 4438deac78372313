package com.umeng.socialize.login;

import android.content.Context;

import com.umeng.socialize.model.Platform;
import com.umeng.socialize.model.PlatformConfig;
import com.umeng.socialize.model.ServiceConfig;
import com.umeng.socialize.login.callback.LoginCallbacks.AuthCallback;
import com.umeng.socialize.login.callback.LoginCallbacks.ConfigCallback;
import com.umeng.socialize.login.callback.LoginCallbacks.LoginCallback;
import com.umeng.socialize.login.callback.LoginCallbacks.UserInfoCallback;
import com.umeng.comm.core.login.LoginHandler;

/**
 * 登陆服务类
 * {@link LoginManager#getLoginService(String)}
 */
public interface LoginService extends LoginHandler{

    /**
     * 加载登陆的配置信息
     */
    public void loadConfig(Context context, ConfigCallback callback);

    /**
     * 获取{@link com.umeng.socialize.model.ServiceConfig}
     */
    public ServiceConfig getServiceConfig();

    /**
     * 获取登陆平台的配置信息
     */
    public PlatformConfig getConfig();

    /**
     * 向用户授权
     *
     * @param platform 需要授权的平台
     */
    public void authorize(Context activity, Platform platform, LoginCallback callback);

    /**
     * 获取登陆的平台的授权信息
     *
     * @param platform 需要获取授权信息的平台
     */
    public  void getAuthInfo(Context activity, Platform platform, AuthCallback callback);

    /**
     * 登出已经登陆的平台
     */
    public void logout(Context activity,  LoginCallback callback);

    /** 同时获取多个平台的用户信息*/
    public void fetchUserInfos(Context context, Platform[] platforms, UserInfoCallback callback);

    /** 获取单个平台的用户信息 */
    public void fetchUserInfo(Context context, Platform platform, UserInfoCallback callback);

}
