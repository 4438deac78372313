/*
 * Stand-in for the Umeng social SDK's request for the users' info on platforms from its sign-in
 * service (answered by net.base.ApiClient).
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.model.Platform;
import com.umeng.socialize.model.ServiceConfig;

public class UserInfoRequest {

    public final ServiceConfig config;
    public final Platform[] platforms;

    public UserInfoRequest(Context context, ServiceConfig config, Platform[] platforms) {
        this.config = config;
        this.platforms = platforms;
    }
}
