/*
 * Stand-in for the Umeng social SDK's request that signs a platform account in to its sign-in
 * service (answered by net.base.ApiClient).
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.model.Platform;
import com.umeng.socialize.model.ServiceConfig;

public class AuthRequest {

    public final ServiceConfig config;
    public final Platform platform;

    public AuthRequest(Context context, ServiceConfig config, Platform platform) {
        this.config = config;
        this.platform = platform;
    }
}
