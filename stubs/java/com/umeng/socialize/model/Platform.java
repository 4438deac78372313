/*
 * Stand-in for the Umeng social SDK's sign-in platform: a platform and the user's uid and token
 * there (what the platform's authorisation gave).
 */
package com.umeng.socialize.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class Platform {

    public final SHARE_MEDIA media;
    public final String uid;
    public final String token;

    public Platform(SHARE_MEDIA media, String uid, String token) {
        this.media = media;
        this.uid = uid;
        this.token = token;
    }
}
