/*
 * Stand-in for the Umeng social SDK's WeChat callback activity: WeChat hands its answers to this
 * activity. The stand-in signs in without WeChat, so nothing ever arrives; it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
