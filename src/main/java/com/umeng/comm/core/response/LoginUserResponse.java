/*
 * Parses the user returned after login into data, which holds the logged-in user from the global
 * config until onParsed replaces it.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.request.parser.BeanParser;

import org.json.JSONObject;

/**
 * 用户登录成功后的返回数据
 * 
 */
public class LoginUserResponse extends DataResponse<CommUser> {

	public boolean registered = true;

	public LoginUserResponse(JSONObject json) {
		super(json);
		data = CommConfig.getConfig().loginedUser;
	}

	@Override
	public void onParsed() {
	    data = BeanParser.parseUser(jsonObject);
		// registered is true when the registered field is 0 or missing, and false when it is 1.
		registered = jsonObject.optInt("registered") == 0;
	}

}
