/*
 * Stand-in for the WeChat SDK's sign-in: WeChat's answer carries the code the app exchanges for
 * the user's openid and token.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

    /**
     * The SDK's Resp also has state, and its SendAuth also has a Req.
     */
    public static class Resp extends BaseResp {

        public String code;
    }
}
