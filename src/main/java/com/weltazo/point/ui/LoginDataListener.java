/*
 * Turns the profile map from a login-screen authorization into a User and starts a background
 * login thread for QQ, SINA or WEIXIN. The activity is finished as soon as the profile arrives, so
 * the failure tip and any login thread run after finish has been called. QQ reads its openid from
 * the kept bundle. SINA sends profile JSON, token and uid. WEIXIN sends the openid taken from the
 * map.
 */
package com.weltazo.point.ui;

import android.os.Bundle;
import android.util.Log;

import com.weltazo.point.bean.User;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.TextCodec;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile callback for LoginActivity. It uses the same field mapping and status check as
 * LoadingAuthListener, but has no empty-profile check and no result code.
 */
class LoginDataListener implements SocializeListeners.UMDataListener {
	final LoginActivity activity;
	final Bundle bundle;
	/**
	 * Chosen platform; it decides which key names are read and which Runnable starts.
	 */
	final SHARE_MEDIA platform;

	LoginDataListener(final LoginActivity loginActivity, final SHARE_MEDIA platform, final Bundle bundle) {
		this.activity = loginActivity;
		this.platform = platform;
		this.bundle = bundle;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(final int status, final Map<String, Object> map) {
		// finish is called before any check, so every outcome closes the screen, a failed status
		// included. showTip still uses the finishing activity as its context.
		this.activity.finish();
		// A status other than 200, or a null map, only shows the failure tip.
		if (status != 200 || map == null) {
			Navigator.showTip(this.activity, "授权失败，请重试");
			return;
		}
		// Logs only the key set of the profile map.
		Log.d("loading", "PointApplication.mController toString = " + map.keySet());
		final User user = new User();
		if (SHARE_MEDIA.QQ == this.platform) {
			Log.d("loading", "platform ==qq");
			if (map.containsKey("screen_name")) {
				user.setName((String) map.get("screen_name"));
			}
			if (map.containsKey("profile_image_url")) {
				user.setPicUrl((String) map.get("profile_image_url"));
			}
			if (map.containsKey("city")) {
				user.setLocation((String) map.get("city"));
			}
			if (map.containsKey("gender")) {
				user.setGender((String) map.get("gender"));
			}
			// The QQ openid comes from the bundle passed to the constructor, not from this map.
			new Thread(new LoginQqRunnable(this, user)).start();
			return;
		} else {
			if (SHARE_MEDIA.SINA == this.platform) {
				if (map.containsKey("screen_name")) {
					user.setName((String) map.get("screen_name"));
				}
				if (map.containsKey("profile_image_url")) {
					user.setPicUrl((String) map.get("profile_image_url"));
				}
				if (map.containsKey("location")) {
					user.setLocation((String) map.get("location"));
				}
				if (map.containsKey("gender")) {
					// SINA gender 1 gives the male label, and every other number, such as 0 or 2,
					// gives the female label.
					if ((int) map.get("gender") == 1) {
						user.setGender("男");
					} else {
						user.setGender("女");
					}
				}
				if (map.containsKey("description")) {
					// description fills the city field.
					user.setCity((String) map.get("description"));
				}
				// Only these three keys are serialized to JSON; an absent key is put as null.
				final HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("profile_image_url", map.get("profile_image_url"));
				hashMap.put("screen_name", map.get("screen_name"));
				hashMap.put("description", map.get("description"));
				final String jsonString = TextCodec.toJsonString(hashMap);
				final String accessToken = (String) map.get("access_token");
				// A missing uid becomes the text "null" through String.valueOf.
				final String uid = String.valueOf(map.get("uid"));
				new Thread(new LoginSinaRunnable(this, jsonString, accessToken, uid, user)).start();
				return;
			} else {
				if (SHARE_MEDIA.WEIXIN == this.platform) {
					if (map.containsKey("nickname")) {
						user.setName((String) map.get("nickname"));
					}
					if (map.containsKey("headimgurl")) {
						user.setPicUrl((String) map.get("headimgurl"));
					}
					if (map.containsKey("sex")) {
						// WEIXIN uses sex with the same rule: 1 means the male label.
						if ((int) map.get("sex") == 1) {
							user.setGender("男");
						} else {
							user.setGender("女");
						}
					}
					if (map.containsKey("city")) {
						user.setLocation((String) map.get("city"));
					}
					// The WEIXIN openid is read from the profile map. Platforms other than the
					// three start no thread.
					final String openid = (String) map.get("openid");
					new Thread(new LoginWeixinRunnable(this, user, openid)).start();
				}
			}
		}

	}
}
