/*
 * Receives WeChat SDK events for the auth flow: each response goes straight to the manager's
 * handleResponse, and incoming requests are dropped.
 */
package com.umeng.comm.weixin;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信SDK的事件响应接口实现类
 * 
 */
class WeixinEventHandler implements IWXAPIEventHandler{
    final WeixinAuthManager manager;
    WeixinEventHandler(WeixinAuthManager manager) {
        this.manager = manager;
    }
    
    @Override
    public void onReq(BaseReq req) {
        
    }
    
    @Override
    public void onResp(BaseResp resp) {
        manager.handleResponse(resp);
    }
}
