/*
 * Stand-in for the WeChat SDK's answer from WeChat to the app; errCode 0 is success.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /**
     * Only errCode is here; the SDK's answer also has errStr and getType().
     */
    public int errCode;
}
