/*
 * Handles the result of a social-platform authorization for MainPhotoHActivity. A non-empty uid in
 * the returned bundle sends the bundle and platform to LoadingActivity with request code 101
 * through startActivityForResult. Otherwise the auth_failed tip is shown. Start and error are only
 * logged under the loading tag, and cancel is ignored.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class MainPhotoHAuthListener implements SocializeListeners.UMAuthListener {
    final MainPhotoHActivity activity;

    MainPhotoHAuthListener(MainPhotoHActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        // the bundle holds the auth token, so only the platform is logged
        Log.d("loading", "doOathverify...onComplete .."
                + "platform=" + platform);
        // A uid that is null or empty counts as a failed authorization, since TextUtils.isEmpty is
        // true for both.
        if (!TextUtils.isEmpty(bundle.getString("uid"))) {
            // 获取验证换取到的值
            Intent intent = new Intent(activity, LoadingActivity.class);
            intent.putExtras(bundle);
            // Added after putExtras, so this SHARE_MEDIA value replaces any "platform" entry
            // copied from the bundle.
            intent.putExtra("platform", platform);

            activity.startActivityForResult(intent, 101);
        } else {
            Navigator.showTip(activity, activity.getResources()
                    .getString(R.string.auth_failed));

        }
    }

    @Override
    public void onError(SocializeException error, SHARE_MEDIA platform) {
        Log.d("loading", "doOathverify...onError .." + error.toString());
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d("loading", "doOathverify...onstart ");
    }
}
