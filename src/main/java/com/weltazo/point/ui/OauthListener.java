package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class OauthListener implements SocializeListeners.UMAuthListener {
    final MainActivity activity;

    OauthListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onstart ");
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onComplete .." + bundle + "platform=" + platform);
        // 8 is View.GONE and 0 is View.VISIBLE. The logged-in layout replaces the login one even
        // when the uid later turns out empty.
        this.activity.loginLayout.setVisibility(8);
        this.activity.loggedInLayout.setVisibility(0);
        // A missing or empty uid counts as failed authorization. Only a non-empty uid reaches
        // LoadingActivity, with request code 101.
        if (TextUtils.isEmpty(bundle.getString("uid"))) {
            Navigator.showLoading(this.activity, this.activity.getResources().getString(R.string.auth_failed));
            return;
        }
        Intent intent = new Intent(this.activity, LoadingActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("platform", platform);
        this.activity.startActivityForResult(intent, 101);
    }

    @Override
    public void onError(SocializeException exception, SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onError .." + exception.toString());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
