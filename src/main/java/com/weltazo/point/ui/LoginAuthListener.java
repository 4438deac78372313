package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * Authorization callbacks for the login screen.
 */
class LoginAuthListener implements SocializeListeners.UMAuthListener {
	final LoginActivity activity;

	LoginAuthListener(final LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onStart(final SHARE_MEDIA sharePlatform) {
		Log.d("authtest", "doOathverify...onstart ");
		// Only SINA and QQ replace the buttons with the in-progress text. Other platforms keep the
		// buttons shown.
		if (sharePlatform == SHARE_MEDIA.SINA || sharePlatform == SHARE_MEDIA.QQ) {
			this.activity.findViewById(R.id.login_buttons).setVisibility(View.INVISIBLE);
			this.activity.findViewById(R.id.login_ing_textView).setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onError(final SocializeException ex, final SHARE_MEDIA sharePlatform) {
		// Logs, then shows the buttons again as a cancel does.
		Log.d("authtest", "doOathverify...onError .." + ex.toString());
		onCancel(sharePlatform);
	}

	@Override
	public void onComplete(final Bundle bundle, final SHARE_MEDIA sharePlatform) {
		Log.d("authtest", "doOathverify...onComplete ..platform=" + sharePlatform);
		// A non-empty uid marks success. SINA, QQ and WEIXIN go on to fetch profile data, while
		// other platforms only broadcast refreshUser.
		if (!TextUtils.isEmpty(bundle.getString("uid"))) {
			if (sharePlatform == SHARE_MEDIA.SINA || sharePlatform == SHARE_MEDIA.QQ
					|| sharePlatform == SHARE_MEDIA.WEIXIN) {
				this.activity.authorizeWithData(sharePlatform, bundle);
			} else {
				Intent intent = new Intent(NMainActivity.refreshUser);
				this.activity.sendBroadcast(intent);
			}
		} else {
			Navigator.showTip(this.activity, this.activity.getResources().getString(R.string.auth_failed));
		}
	}

	@Override
	public void onCancel(final SHARE_MEDIA sharePlatform) {
		// Restores the buttons for the platforms whose start hid them.
		if (sharePlatform == SHARE_MEDIA.SINA || sharePlatform == SHARE_MEDIA.QQ) {
			this.activity.findViewById(R.id.login_buttons).setVisibility(View.VISIBLE);
			this.activity.findViewById(R.id.login_ing_textView).setVisibility(View.GONE);
		}

	}
}
