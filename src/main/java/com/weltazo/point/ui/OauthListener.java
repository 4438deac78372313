/*
 * Two authorization listeners for the social login SDK that behave alike. On completion, each
 * switches from the login layout to the login result layout. If the returned bundle has no uid,
 * each shows an auth failure tip. Otherwise each starts LoadingActivity for a result with request
 * code 101, passing the bundle's extras plus the platform. Start and error are only logged, and
 * cancel does nothing.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class OauthListener implements SocializeListeners.UMAuthListener {
    final NMainActivity activity;

    OauthListener(NMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onstart ");
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onComplete .." + bundle + "platform=" + platform);
        // The logged-in layout replaces the login one even when the uid later turns out empty.
        this.activity.loginLayout.setVisibility(View.GONE);
        this.activity.loginResultLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bundle.getString("uid"))) {
            Navigator.showTip(this.activity, this.activity.getResources().getString(R.string.auth_failed));
            return;
        }
        // Every entry of the auth bundle is added to the intent, so LoadingActivity gets the uid
        // and the other returned fields, with the platform stored under platform.
        Intent intent = new Intent(this.activity, LoadingActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("platform", platform);
        // The outcome returns to the main activity's onActivityResult with request code 101.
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

/**
 * Same flow as OauthListener, with the uid read into a local and the success branch first.
 */
class OAuthListener implements SocializeListeners.UMAuthListener {


    final  NMainActivity  activity;
    OAuthListener(NMainActivity activity)
    {
        this.activity =   activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onstart ");
    }

    @Override
    public void onError(SocializeException exception, SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onError .." + exception.toString());
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onComplete .." + bundle + "platform=" + platform);
        activity.loginLayout.setVisibility(View.GONE);
        activity.loginResultLayout.setVisibility(View.VISIBLE);
        // A missing or empty uid both count as failure, because TextUtils.isEmpty is true for null
        // and for an empty string.
        final String uid = bundle.getString("uid");
        if (!TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(activity, LoadingActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("platform", platform);
            activity.startActivityForResult(intent, 101);
        } else {
            Navigator.showTip(activity, activity.getResources().getString(R.string.auth_failed));
        }

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

}
