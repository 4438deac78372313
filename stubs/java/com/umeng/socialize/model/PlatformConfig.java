/*
 * Stand-in for the Umeng social SDK's config of the sign-in platforms: the platforms a login
 * service can sign in with.
 */
package com.umeng.socialize.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class PlatformConfig {

    public final List<SHARE_MEDIA> platforms;

    public PlatformConfig(List<SHARE_MEDIA> platforms) {
        this.platforms = platforms;
    }
}
