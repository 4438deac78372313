/*
 * Builds login services by type: each call returns a new LoginServiceImpl, using the config
 * registered for that type in LoginServiceImpl.SERVICE_CONFIGS when one exists.
 */
package com.umeng.socialize.login;

import com.umeng.socialize.model.ServiceConfig;
import com.umeng.socialize.model.ServiceType;
import com.umeng.socialize.login.impl.LoginServiceImpl;

/**
 *{@link LoginService} 管理类
 */
public abstract class LoginManager {

    /**
     * 默认登陆类型
     */
    public static final String DEFAULT_LOGIN_TYPE = "deafult_login";

    public static  LoginService getLoginService(String type) {
        LoginServiceImpl loginService;
        if (LoginServiceImpl.SERVICE_CONFIGS.containsKey(type)) {
            ServiceConfig serviceConfig = LoginServiceImpl.SERVICE_CONFIGS.get(type);
            loginService = new LoginServiceImpl(serviceConfig);
        } else {
            // Unregistered type: a fresh ServiceConfig of type LOGIN is built for it, so callers
            // never get null back.
            ServiceConfig serviceConfig = new ServiceConfig(type, ServiceType.LOGIN);
            loginService = new LoginServiceImpl(serviceConfig);
        }
        return loginService;
    }


    public static  LoginService getDefaultLoginService() {
        return  getLoginService(DEFAULT_LOGIN_TYPE);
    }
}
