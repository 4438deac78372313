/*
 * Base for responses that expose one typed result in the public data field, which subclasses set
 * and fill.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.net.UResponse;

import org.json.JSONObject;

/**
 * 泛型参数表示返回给业务层数据类型
 * 
 * @param <T>
 */
public abstract class DataResponse<T> extends UResponse {

    public T data;

    public DataResponse(JSONObject json) {
        super(json);
    }

}
