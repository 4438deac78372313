/*
 * Stand-in for the Umeng social SDK's answer of its sign-in service: a status (200 is success)
 * and data.
 */
package com.umeng.socialize.net.base;

import java.util.Map;

public class ApiResponse {

    public final int statusCode;
    public final Map<String, Object> data;

    public ApiResponse(int statusCode, Map<String, Object> data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
