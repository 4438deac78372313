/*
 * Maps the profile that the social SDK returns after login into a new User. The source keys depend
 * on the platform given at construction. QQ fields are only copied. Sina and WeChat also put the
 * name and portrait on the main activity's views, and into the comment avatar when that view
 * exists. The layouts switch to the login result first, whatever the status; other platforms get
 * only that switch.
 */
package com.weltazo.point.ui;

import android.view.View;

import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.TextCodec;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class UserInfoListener implements SocializeListeners.UMDataListener {
    final NMainActivity activity;
    final SHARE_MEDIA platform;

    UserInfoListener(NMainActivity mainActivity, SHARE_MEDIA platform) {
        this.activity = mainActivity;
        this.platform = platform;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> map) {
        User user = new User();
        this.activity.loginLayout.setVisibility(View.GONE);
        this.activity.loginResultLayout.setVisibility(View.VISIBLE);
        // Each key is copied only when present, so a missing field stays unset on the User.
        if (SHARE_MEDIA.QQ == this.platform) {
            if (map.containsKey("screen_name")) {
                user.setName((String) map.get("screen_name"));
            }
            if (map.containsKey("profile_image_url")) {
                user.setPicUrl((String) map.get("profile_image_url"));
            }
            if (map.containsKey("city")) {
                user.setCity((String) map.get("city"));
            }
            // QQ gender is taken as the string it arrives as, with no mapping.
            if (map.containsKey("gender")) {
                user.setGender((String) map.get("gender"));
            }
        } else if (SHARE_MEDIA.SINA == this.platform) {
            if (map.containsKey("screen_name")) {
                user.setName((String) map.get("screen_name"));
                this.activity.userNameView.setText((String) map.get("screen_name"));
            }
            if (map.containsKey("profile_image_url")) {
                user.setPicUrl((String) map.get("profile_image_url"));
                Navigator.loadImage(this.activity.userPortraitView, user.getPicUrl());
                if (this.activity.commentAvatarView != null) {
                    Navigator.loadImage(this.activity.commentAvatarView, user.getPicUrl());
                }
            }
            if (map.containsKey("location")) {
                user.setCity((String) map.get("location"));
            }
            // Gender arrives as a number: 1 is male, anything else female
            if (map.containsKey("gender")) {
                // The gender value is cast to Integer, so it must arrive as one.
                if (((Integer) map.get("gender")).intValue() == 1) {
                    user.setGender("男");
                } else {
                    user.setGender("女");
                }
            }
            if (map.containsKey("description")) {
                user.setDescription((String) map.get("description"));
            }
            // The portrait URL, name and description are collected into a map and passed to
            // TextCodec.toJsonString; a missing key goes in as null.
            HashMap hashMap = new HashMap();
            hashMap.put("profile_image_url", map.get("profile_image_url"));
            hashMap.put("screen_name", map.get("screen_name"));
            hashMap.put("description", map.get("description"));
            TextCodec.toJsonString(hashMap);
        } else if (SHARE_MEDIA.WEIXIN == this.platform) {
            if (map.containsKey("nickname")) {
                user.setName((String) map.get("nickname"));
                this.activity.userNameView.setText((String) map.get("nickname"));
            }
            if (map.containsKey("headimgurl")) {
                user.setPicUrl((String) map.get("headimgurl"));
                Navigator.loadImage(this.activity.userPortraitView, user.getPicUrl());
                if (this.activity.commentAvatarView != null) {
                    Navigator.loadImage(this.activity.commentAvatarView, user.getPicUrl());
                }
            }
            if (map.containsKey("sex")) {
                // As for Sina, sex 1 maps to 男 and any other number to 女, and the value is cast to
                // Integer.
                if (((Integer) map.get("sex")).intValue() == 1) {
                    user.setGender("男");
                } else {
                    user.setGender("女");
                }
            }
            // The city key is read under the same name as for QQ, whereas Sina uses location.
            if (map.containsKey("city")) {
                user.setCity((String) map.get("city"));
            }
        }
    }
}
