/*
 * Receives the result of the social SDK's OAuth call started by AuthorPhotoActivity.loginPlatform.
 * On success it hands the SDK's bundle to LoadingActivity, and that activity's result returns to
 * AuthorPhotoActivity.onActivityResult under the same request code, 101, where the platform's user
 * info is fetched.
 */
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

/**
 * Starts the login flow on the author photo screen once authorisation returns.
 */
class AuthorPhotoAuthListener implements SocializeListeners.UMAuthListener {
    /**
     * The screen that started the verification; it serves as the Context for the intent, launches
     * LoadingActivity and shows tips.
     */
    final AuthorPhotoActivity activity;

    AuthorPhotoAuthListener(AuthorPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The start and cancel callbacks only log or do nothing, so the screen shows no progress
        // or message for them.
        Log.d("shantest", "doOathverify...onstart ");

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }

    /**
     * A non-empty "uid" in the bundle is the only test of success.
     */
    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
        Log.d("shantest", "doOathverify...onComplete .." + bundle
                + "platform=" + platform);

        // On success the whole bundle plus the platform go to LoadingActivity under request code
        // 101. Otherwise an auth-failed message is shown.
        if (!TextUtils.isEmpty(bundle.getString("uid"))) {
            Intent intent = new Intent(activity,
                    LoadingActivity.class);
            // The SDK's whole bundle, uid included, is forwarded as extras.
            intent.putExtras(bundle);
            // The platform travels as a Serializable extra; onActivityResult reads an extra of the
            // same name from the result.
            intent.putExtra("platform", platform);
            activity.startActivityForResult(intent, 101);
        } else {
            Navigator.showTip(activity, activity
                    .getResources().getString(
                            R.string.auth_failed));
        }
    }

    @Override
    public void onError(SocializeException error, SHARE_MEDIA platform) {
        // Errors are only logged; the user sees nothing.
        Log.d("shantest",
                "doOathverify...onError .." + error.toString());
    }
}
