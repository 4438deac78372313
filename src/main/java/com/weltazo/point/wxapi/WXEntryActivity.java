/*
 * Adds no behaviour of its own and inherits everything from the Umeng WeChat callback activity.
 */
package com.weltazo.point.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
