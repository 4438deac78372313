/*
 * After a platform login, receives the user's profile map and copies the fields it knows into a
 * new User. It uses the key names of whichever platform the listener was created for. For SINA and
 * WEIXIN the avatar URL is also loaded into activity.myHeadImage when that view exists; for QQ it
 * is only set on the User. A profile from any other platform leaves the User empty.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.TextCodec;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class ShareUserInfoListener implements SocializeListeners.UMDataListener {
    final AuthorPhotoActivity activity;
    final SHARE_MEDIA platform;

    ShareUserInfoListener(AuthorPhotoActivity activity, SHARE_MEDIA platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // A failed fetch (a status other than 200, or no map) changes nothing.
        if (status != 200 || info == null)
            return;
        User user = new User();
        // QQ's gender is taken as the string given, while SINA and WEIXIN give a number that is
        // turned into one of two labels.
        if (SHARE_MEDIA.QQ == this.platform) {
            if (info.containsKey("screen_name"))
                user.setName((String) info.get("screen_name"));
            if (info.containsKey("profile_image_url"))
                user.setPicUrl((String) info.get("profile_image_url"));
            if (info.containsKey("city"))
                user.setLocation((String) info.get("city"));
            if (info.containsKey("gender"))
                user.setGender((String) info.get("gender"));
        } else if (SHARE_MEDIA.SINA == this.platform) {
            if (info.containsKey("screen_name"))
                user.setName((String) info.get("screen_name"));
            if (info.containsKey("profile_image_url")) {
                user.setPicUrl((String) info.get("profile_image_url"));
                if (activity.myHeadImage != null)
                    Navigator.loadImage(
                            activity.myHeadImage, user.getPicUrl());
            }
            if (info.containsKey("location"))
                user.setLocation((String) info.get("location"));
            if (info.containsKey("gender")) {
                // The gender value is cast to Integer: 1 gives the first label and any other
                // number the second; a non-Integer value throws ClassCastException.
                if ((Integer) info.get("gender") == 1)
                    user.setGender("\u7537");
                else
                    user.setGender("\u5973");
            }
            // SINA's description text is stored through setCity, separately from the location set
            // above.
            if (info.containsKey("description"))
                user.setCity((String) info.get("description"));
            // The avatar URL, screen name and description are gathered for TextCodec.toJsonString;
            // a key absent from info goes in as a null value.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("profile_image_url",
                    info.get("profile_image_url"));
            map.put("screen_name", info.get("screen_name"));
            map.put("description", info.get("description"));
            TextCodec.toJsonString(map);

        } else if (SHARE_MEDIA.WEIXIN == this.platform) {
            if (info.containsKey("nickname"))
                user.setName((String) info.get("nickname"));
            if (info.containsKey("headimgurl")) {
                user.setPicUrl((String) info.get("headimgurl"));
                if (activity.myHeadImage != null)
                    Navigator.loadImage(
                            activity.myHeadImage, user.getPicUrl());
            }
            if (info.containsKey("sex")) {
                // WEIXIN uses "sex" rather than "gender", with the same Integer rule: 1 gives the
                // first label, anything else the second.
                if ((Integer) info.get("sex") == 1)
                    user.setGender("\u7537");
                else
                    user.setGender("\u5973");
            }
            if (info.containsKey("city"))
                user.setLocation((String) info.get("city"));
        }

    }
}
