/*
 * Reads the user profile map a social platform returns after login and fills a new User from the
 * keys that platform uses. QQ and SINA use screen_name and profile_image_url, and WEIXIN uses
 * nickname and headimgurl. For SINA and WEIXIN the avatar URL is also loaded into myHeadImage if
 * that view exists. Each listener is bound to one platform at construction.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.TextCodec;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class MainPhotoUserInfoListener implements SocializeListeners.UMDataListener {

    final SHARE_MEDIA platform;
	final MainPhotoHActivity activity;

	MainPhotoUserInfoListener(MainPhotoHActivity activity, SHARE_MEDIA platform) {
		this.activity = activity;
        this.platform = platform;
    }

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {

            User user=new User();
            // Platforms are matched by enum identity. Any platform other than QQ, SINA or WEIXIN
            // leaves the User with no fields set.
            if (SHARE_MEDIA.QQ==platform){
                if (info.containsKey("screen_name")){
                    user.setName((String) info.get("screen_name"));
                }
                if (info.containsKey("profile_image_url")){
                    user.setPicUrl((String) info.get("profile_image_url"));
                }
                if (info.containsKey("city")){
                    user.setLocation((String) info.get("city"));
                }
                if (info.containsKey("gender")){
                    // QQ's gender is cast to String and kept as given, whereas SINA and WEIXIN
                    // supply a number that is mapped to 男 or 女.
                    user.setGender((String) info.get("gender"));
                }
            }else if (SHARE_MEDIA.SINA ==platform){
                if (info.containsKey("screen_name")){
                    user.setName((String) info.get("screen_name"));
                }
                if (info.containsKey("profile_image_url")){
                    user.setPicUrl((String) info.get("profile_image_url"));
                    // The avatar is loaded only when myHeadImage is not null. The QQ branch stores
                    // the URL without loading it.
                    if (activity.myHeadImage!=null){
                        Navigator.loadImage(activity.myHeadImage,user.getPicUrl());
                    }
                }
                if (info.containsKey("location")){
                    user.setLocation((String) info.get("location"));
                }
                if (info.containsKey("gender")){
                    // SINA's gender is cast to Integer. 1 becomes 男, and any other value, 0
                    // included, becomes 女.
                    int gender = (Integer) info.get("gender");
                    if (gender==1){
                        user.setGender("男");
                    }else {
                        user.setGender("女");
                    }
                }
                if (info.containsKey("description")){
                    // The SINA description is kept through setCity, and location through
                    // setLocation.
                    user.setCity((String) info.get("description"));
                }
                // The map passed to TextCodec.toJsonString holds only the avatar URL, screen name
                // and description. A key absent from info becomes a null value, since HashMap.get
                // returns null.
                HashMap<String, Object> result = new HashMap<String, Object>();
                result.put("profile_image_url", info.get("profile_image_url"));
                result.put("screen_name", info.get("screen_name"));
                result.put("description", info.get("description"));

                TextCodec.toJsonString(result);

            } else if (SHARE_MEDIA.WEIXIN == platform){
                if (info.containsKey("nickname")){
                    user.setName((String) info.get("nickname"));
                }
                if (info.containsKey("headimgurl")){
                    user.setPicUrl((String) info.get("headimgurl"));
                    if (activity.myHeadImage!=null){
                        Navigator.loadImage(activity.myHeadImage, user.getPicUrl());
                    }
                }
                if (info.containsKey("sex")){
                    // WEIXIN's sex is mapped like SINA's gender: 1 gives 男, every other value
                    // gives 女.
                    int gender = (Integer) info.get("sex");
                    if (gender==1){
                        user.setGender("男");
                    }else {
                        user.setGender("女");
                    }
                }
                if (info.containsKey("city")){
                    user.setLocation((String) info.get("city"));
                }
            }

	}

}
