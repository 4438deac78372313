/*
 * Receives a social platform's user-info map and copies its fields into a new User, with keys and
 * value types chosen per platform: QQ, Sina or WeChat. For Sina and WeChat the avatar is also
 * loaded into the activity's head image when that view exists. Other platforms leave the User
 * empty.
 */
package com.weltazo.point.ui;

import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.TextCodec;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class UserInfoListener2 implements SocializeListeners.UMDataListener {
	final SHARE_MEDIA platform;
	final MainPhotoHActivity activity;

	UserInfoListener2(MainPhotoHActivity activity, SHARE_MEDIA platform) {
		this.activity = activity;
		this.platform = platform;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		User user = new User();
		// Each field is copied only when its key is present; a missing key leaves that field
		// unset.
		if (SHARE_MEDIA.QQ == this.platform) {
			if (info.containsKey("screen_name")) {
				user.setName((String) info.get("screen_name"));
			}

			if (info.containsKey("profile_image_url")) {
				user.setPicUrl((String) info.get("profile_image_url"));
			}

			if (info.containsKey("city")) {
				user.setLocation((String) info.get("city"));
			}

			if (info.containsKey("gender")) {
				// QQ's gender is cast to a String and stored as is, unlike Sina and WeChat, which
				// send a number.
				user.setGender((String) info.get("gender"));
			}

		} else if (SHARE_MEDIA.SINA == this.platform) {
			if (info.containsKey("screen_name")) {
				user.setName((String) info.get("screen_name"));
			}

			if (info.containsKey("profile_image_url")) {
				user.setPicUrl((String) info.get("profile_image_url"));

				if (this.activity.myHeadImage != null) {
					Navigator.loadImage(this.activity.myHeadImage,
							user.getPicUrl());
				}
			}

			if (info.containsKey("location")) {
				user.setLocation((String) info.get("location"));
			}

			if (info.containsKey("gender")) {
				// The value is cast to Integer and unboxed: 1 becomes the Chinese word for male,
				// any other number, such as 0 or 2, the word for female.
				if ((Integer) info.get("gender") == 1) {
					user.setGender("男");
				} else {
					user.setGender("女");
				}

			}

			if (info.containsKey("description")) {
				// Sina's description is stored through setCity, while its location goes to
				// setLocation.
				user.setCity((String) info.get("description"));
			}

			HashMap<String, Object> obj = new HashMap<String, Object>();
			obj.put("profile_image_url", info.get("profile_image_url"));
			obj.put("screen_name", info.get("screen_name"));
			obj.put("description", info.get("description"));
			TextCodec.toJsonString(obj);


		} else if (SHARE_MEDIA.WEIXIN == this.platform) {
			// WeChat uses the keys nickname, headimgurl and sex in place of screen_name,
			// profile_image_url and gender.
			if (info.containsKey("nickname")) {
				user.setName((String) info.get("nickname"));
			}

			if (info.containsKey("headimgurl")) {
				user.setPicUrl((String) info.get("headimgurl"));

				if (this.activity.myHeadImage != null) {
					Navigator.loadImage(this.activity.myHeadImage,
							user.getPicUrl());
				}
			}

			if (info.containsKey("sex")) {
				// Same mapping as Sina: 1 becomes the male word, any other integer the female
				// word.
				if ((Integer) info.get("sex") == 1) {
					user.setGender("男");
				} else {
					user.setGender("女");
				}

			}

			if (info.containsKey("city")) {
				user.setLocation((String) info.get("city"));
			}

		}

	}
}
