/*
 * Base for server responses whose payload is a single CommUser; subclasses pass the JSON up to
 * DataResponse and build the user with parseUser.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.request.parser.BeanParser;

import org.json.JSONObject;

/**
 * 返回数据为一个用户
 */
public abstract class UserResponse extends DataResponse<CommUser> {

    public UserResponse(JSONObject json) {
        super(json);
    }

    protected CommUser parseUser(JSONObject userObject) {
        return BeanParser.parseUser(userObject);
    }
}
