/*
 * Stand-in for the Umeng social SDK's answer to a UserInfoRequest: data maps each platform's name
 * to the user's uid there.
 */
package com.umeng.socialize.net;

import com.umeng.socialize.net.base.ApiResponse;

import java.util.Map;

public class UserInfoResult extends ApiResponse {

    public UserInfoResult(int statusCode, Map<String, Object> data) {
        super(statusCode, data);
    }
}
