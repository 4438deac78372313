/*
 * Stand-in for the WeChat SDK's request from WeChat to the app.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here, while the SDK's request has getType().
 */
public abstract class BaseReq {
}
