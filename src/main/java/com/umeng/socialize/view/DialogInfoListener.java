/*
 * Receives the platform's user profile after authorization. onStart notifies the login dialog's
 * listener and shows progress. onComplete hides the progress, closes the login dialog on status
 * 200 or toasts the failure code otherwise, and then hands the listener a CommUser built from the
 * profile map, with source and id chosen by platform.
 */
package com.umeng.socialize.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * 获取用户信息回调Listener、
 */
class DialogInfoListener implements SocializeListeners.UMDataListener {
	/**
	 * Shown in onStart and dismissed in onComplete, whatever the status.
	 */
	final ProgressDialog progressDialog;
	final Context context;
	/**
	 * Receives the final user in onComplete, whereas onStart notifies loginDialog.listener.
	 */
	final LoginListener listener;
	final SHARE_MEDIA platform;
	/**
	 * Provides the openid used as the id for WeChat and QQ, as well as parseGender, and is
	 * dismissed on success.
	 */
	final LoginDialog loginDialog;

	DialogInfoListener(LoginDialog loginDialog, ProgressDialog dialog,
			Context context, LoginListener listener, SHARE_MEDIA platform) {
		this.loginDialog = loginDialog;
		this.progressDialog = dialog;
		this.context = context;
		this.listener = listener;
		this.platform = platform;
	}

	/**
	 * The listener is notified before the progress dialog appears.
	 */
	public void onStart() {
		
		if (loginDialog.listener != null) {
			loginDialog.listener.onStart();
		}
		progressDialog.show();
	}

	private void logInfo(String tag, Map<String, Object> map) {
		for (String key : map.keySet()) {
			// Logs each entry at debug level with an empty tag.
			Log.d("", "### " + key + " = " + map.get(key));
		}
	}

	/**
	 * A missing key gives "". A present value is cast to String, so a non-String value throws
	 * ClassCastException.
	 */
	private String getString(Map<String, Object> map, String key) {
		String result = "";
		if (map.containsKey(key)) {
			result = (String) map.get(key);
		}
		return result;
	}

	/**
	 * A null or empty map yields a blank CommUser, so the listener never gets null.
	 */
	private CommUser toCommUser(Map<String, Object> map) {

		CommUser loginUser = new CommUser();
		if (map != null && map.size() != 0) {

			// String.valueOf turns a missing uid into the text "null".
			loginUser.id = String.valueOf(map.get("uid"));
			// For example, a WEIXIN map with uid "123" still ends with the dialog's openid as its
			// id, while a SINA map keeps "123".
			if (platform == SHARE_MEDIA.SINA) {
				loginUser.source = Source.SINA;
			} else if (platform == SHARE_MEDIA.WEIXIN) {
				loginUser.source = Source.WEIXIN;
				// WeChat and QQ replace uid with the openid saved during authorization.
				loginUser.id = loginDialog.openid;

			} else if (platform == SHARE_MEDIA.QQ) {
				loginUser.source = Source.QQ;
				loginUser.id = loginDialog.openid;
			} else {
				loginUser.source = Source.OTHER;
			}
			Log.d("", "### login source : " + loginUser.source.toString());
			// A map whose screen_name is "abc" uses it; a map that has only nickname gets "" here
			// and falls through to the check below.
			loginUser.name = getString(map, "screen_name");
			// screen_name is preferred, and nickname is used when it is empty.
			if (TextUtils.isEmpty(loginUser.name)) {
				loginUser.name = getString(map, "nickname");
			}

			// WeChat names the picture and the gender headimgurl and sex.
			loginUser.iconUrl = getString(map, platform == SHARE_MEDIA.WEIXIN ? "headimgurl" : "profile_image_url");
			// Requires a non-null gender entry.
			loginUser.gender = loginDialog.parseGender(map.get(platform == SHARE_MEDIA.WEIXIN ? "sex" : "gender").toString());

		}
		return loginUser;

	}

	// 执行后映射成通信SDK可识别的用户对象
	public void onComplete(int status, Map<String, Object> map) {
		// Only status 200 closes the login dialog. The listener is called either way, with the
		// mapped user.
		progressDialog.dismiss();
		if (status == 200) {
			// Entries are logged only on success.
			logInfo("", map);
			loginDialog.dismiss();
		} else {
			// The toast shows the resource text, then " : ", then the status; for example, status
			// 500 appends " : 500".
			Toast toast = Toast.makeText(
					context,
					ResourceHelper.getString(
							"umeng_socialize_fetch_info_failed")
							+ " : " + status, Toast.LENGTH_SHORT);
			toast.show();
		}
		if (listener != null) {
			listener.onComplete(status, toCommUser(map));
		}

	}
}
