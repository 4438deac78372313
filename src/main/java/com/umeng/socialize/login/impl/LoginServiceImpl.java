/*
 * Implements LoginService over the social SDK. Available platforms are the SHARE_MEDIA values that
 * have SSO handlers in the social service for config.type, stored authorizations come from
 * AuthStore, and sign-in sends an AuthRequest and returns its HTTP status. Network work starts
 * through task objects that receive this service; the package-private login and loginWithToken
 * overloads do the request itself. getConfig returns null until loadConfig has run.
 */
package com.umeng.socialize.login.impl;

import android.content.Context;

import com.umeng.comm.core.login.LoginListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.login.LoginService;
import com.umeng.socialize.login.callback.LoginCallbacks.AuthCallback;
import com.umeng.socialize.login.callback.LoginCallbacks.ConfigCallback;
import com.umeng.socialize.login.callback.LoginCallbacks.LoginCallback;
import com.umeng.socialize.login.callback.LoginCallbacks.UserInfoCallback;
import com.umeng.socialize.model.Platform;
import com.umeng.socialize.model.PlatformConfig;
import com.umeng.socialize.model.ServiceConfig;
import com.umeng.socialize.model.TokenParams;
import com.umeng.socialize.net.AuthRequest;
import com.umeng.socialize.net.base.ApiClient;
import com.umeng.socialize.utils.AuthStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登陆服务：请求在 BackgroundTask 的后台线程里发出，结果在主线程交给回调
 */
public class LoginServiceImpl implements LoginService {

    /** 各登陆类型的配置 */
    public static final Map<String, ServiceConfig> SERVICE_CONFIGS = new HashMap<String, ServiceConfig>();

    /**
     * Its type selects which social service loadConfig examines, and it is sent with every
     * AuthRequest.
     */
    final ServiceConfig config;
    /**
     * Null until loadConfig runs, and replaced on each call.
     */
    private PlatformConfig platformConfig;

    public LoginServiceImpl(ServiceConfig config) {
        this.config = config;
    }

    /** 可登陆的平台：该登陆类型的社会化服务中已有登陆处理器的平台 */
    @Override
    public void loadConfig(Context context, ConfigCallback callback) {
        SocializeConfig handlers = UMServiceFactory.getUMSocialService(config.type).getConfig();
        List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            // A platform counts as available when a handler is registered under its request code;
            // the list follows SHARE_MEDIA's declaration order.
            if (handlers.getSsoHandler(media.getRequestCode()) != null) {
                platforms.add(media);
            }
        }
        platformConfig = new PlatformConfig(platforms);
        // The callback runs synchronously on the calling thread.
        callback.onComplete(platformConfig);
    }

    @Override
    public ServiceConfig getServiceConfig() {
        return config;
    }

    @Override
    public PlatformConfig getConfig() {
        return platformConfig;
    }

    @Override
    public void authorize(Context context, Platform platform, LoginCallback callback) {
        new AuthTask(this, callback, context, platform).execute();
    }

    @Override
    public void getAuthInfo(Context context, Platform platform, AuthCallback callback) {
        // Passes on whatever AuthStore holds for the platform, including nothing for a platform
        // never authorized.
        callback.onComplete(AuthStore.getAuth(context, platform.media));
    }

    @Override
    public void logout(Context context, LoginCallback callback) {
        // Clears the stored authorization of every platform, not only the one last used.
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            Platform auth = AuthStore.getAuth(context, media);
            if (auth != null) {
                AuthStore.clearAuth(context, auth);
            }
        }
        if (callback != null) {
            // Reports 200 with no network call; the logout is purely local.
            callback.onComplete(200, config);
        }
    }

    @Override
    public void fetchUserInfos(Context context, Platform[] platforms, UserInfoCallback callback) {
        new FetchUserInfoTask(this, callback, context, platforms).execute();
    }

    @Override
    public void fetchUserInfo(Context context, Platform platform, UserInfoCallback callback) {
        // Wraps the single platform in a one-element array so it takes the batch path.
        fetchUserInfos(context, new Platform[] { platform }, callback);
    }

    @Override
    public void login(Context context, LoginListener loginListener) {
        // LoginListenerAdapter adapts the LoginListener to the callback type the task expects.
        new LoginTask(this, new LoginListenerAdapter(this, loginListener), context).execute();
    }

    public void loginWithToken(Context context, TokenParams params, LoginCallback callback) {
        new LoginWithTokenTask(this, callback, context, params).execute();
    }

    @Override
    public boolean isLoggedIn(Context context) {
        // A stored authorization on any platform counts as logged in.
        return keptAuth(context) != null;
    }

    @Override
    public void cancelLogin(Context context, LoginListener loginListener) {
        // 已发出的请求无法撤回
    }

    /** 用保存的授权登陆（后台线程） */
    int login(Context context) {
        // Signs in with the first platform, in SHARE_MEDIA order, that has a stored authorization.
        return signIn(context, keptAuth(context));
    }

    /** 用 token 登陆（后台线程） */
    int loginWithToken(Context context, TokenParams params) {
        // Only params.platform is taken from the token parameters.
        return signIn(context, params.platform);
    }

    private int signIn(Context context, Platform platform) {
        // Waits for the response and returns only its status code.
        return new ApiClient().execute(new AuthRequest(context, config, platform)).statusCode;
    }

    /** 保存着授权的第一个平台，没有时为 null */
    private static Platform keptAuth(Context context) {
        // SHARE_MEDIA's declaration order decides which platform wins when several have stored
        // authorizations.
        for (SHARE_MEDIA media : SHARE_MEDIA.values()) {
            Platform auth = AuthStore.getAuth(context, media);
            if (auth != null) {
                return auth;
            }
        }
        return null;
    }
}
