/*
 * Handles the profile data that arrives after a social-platform authorization on the loading
 * screen. onComplete copies the platform-specific keys of the result map into a new User, then
 * starts a thread whose Runnable logs in with that User. Each of those Runnables posts its result
 * to the activity's handler, which sets the result and finishes the activity. QQ, SINA and WEIXIN
 * each have their own key names and login call. Any other platform builds nothing and starts no
 * thread.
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

class LoadingAuthListener implements SocializeListeners.UMDataListener {
	final LoadingActivity activity;
	/**
	 * Authorization bundle; only the QQ path reads it, for the openid.
	 */
	final Bundle bundle;
	/**
	 * Platform that was authorized. It selects both the key mapping and the login Runnable that
	 * onComplete uses.
	 */
	final SHARE_MEDIA platform;

	LoadingAuthListener(final LoadingActivity loadingActivity, final SHARE_MEDIA platform,
			final Bundle bundle) {
		this.activity = loadingActivity;
		this.platform = platform;
		this.bundle = bundle;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(final int status, final Map<String, Object> map) {
		// One User is created up front and filled by whichever branch runs. A key missing from the
		// map leaves its setter uncalled.
		final User user = new User();
		// A status other than 200 or a null map ends the screen, on every platform.
		if (status != 200 || map == null) {
			Navigator.showTip(this.activity, "授权失败，请重试");
			this.activity.finish();
			return;
		}
		if (SHARE_MEDIA.QQ == this.platform) {
			if (map.containsKey("screen_name")) {
				user.setName((String) map.get("screen_name"));
			}
			if (map.containsKey("profile_image_url")) {
				user.setPicUrl((String) map.get("profile_image_url"));
			}
			if (map.containsKey("city")) {
				user.setLocation((String) map.get("city"));
			}
			// The QQ gender string is stored as received.
			if (map.containsKey("gender")) {
				user.setGender((String) map.get("gender"));
			}
			// An empty name together with an empty avatar counts as a failed authorization. Login
			// state is cleared and the activity ends with RESULT_CANCELED.
			if (user.getName().equals("") && user.getPicUrl().equals("")) {
				Navigator.showTip(this.activity, "授权失败，请重试");
				this.activity.app.clearSession();
				this.activity.setResult(LoadingActivity.RESULT_CANCELED, this.activity.intent);
				this.activity.finish();
				return;
			}
			// The QQ login runs on a new thread and takes its openid from the bundle, not from
			// this map.
			new Thread(new LoadingLoginRunnable(this, user)).start();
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
					// The SINA gender is cast to int. 1 gives the male label, and any other
					// number, e.g. 0 or 2, gives the female label.
					if ((int) map.get("gender") == 1) {
						user.setGender("男");
					} else {
						user.setGender("女");
					}
				}
				if (map.containsKey("description")) {
					// The SINA description is stored in the city field, not in location.
					user.setCity((String) map.get("description"));
				}
				// Only these three values are serialized to JSON for the SINA login. A key absent
				// from map is put as null.
				final HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("profile_image_url", map.get("profile_image_url"));
				hashMap.put("screen_name", map.get("screen_name"));
				hashMap.put("description", map.get("description"));
				final String jsonString = TextCodec.toJsonString(hashMap);
				final String accessToken = (String) map.get("access_token");
				// String.valueOf accepts any boxed uid type. A missing uid becomes the text
				// "null".
				final String uid = String.valueOf(map.get("uid"));
				new Thread(new LoadingSinaRunnable(this, jsonString, accessToken, uid, user)).start();
				return;
			} else {
				if (SHARE_MEDIA.WEIXIN == this.platform) {
					Log.d("weixin", "plag..." + map.toString());
					if (map.containsKey("nickname")) {
						user.setName((String) map.get("nickname"));
					}
					if (map.containsKey("headimgurl")) {
						user.setPicUrl((String) map.get("headimgurl"));
					}
					if (map.containsKey("sex")) {
						// WEIXIN uses sex with the same rule as SINA: 1 gives the male label,
						// anything else the female label.
						if ((int) map.get("sex") == 1) {
							user.setGender("男");
						} else {
							user.setGender("女");
						}
					}
					if (map.containsKey("city")) {
						user.setLocation((String) map.get("city"));
					}
					// Unlike QQ, WEIXIN reads its openid from the profile map.
					final String openid = (String) map.get("openid");
					new Thread(new LoadingWeixinRunnable(this, user, openid)).start();
				}
			}
		}

	}
}
