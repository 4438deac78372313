/*
 * Sends the logged-in user's account data as POST parameters: the source uid, the source, and a
 * user_info field holding a JSON string of profile values.
 */
package com.umeng.comm.core.request.write;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.LoginUserResponse;
import com.umeng.comm.core.utils.Logger;

import org.json.JSONObject;

/**
 * 创建用户接口
 * Request that sends the logined user's info.
 * 
 */
public class PostUserRequest extends ApiRequest<LoginUserResponse> {
	
	CommUser user;

	public PostUserRequest(CommUser user, ApiCallbacks.Callback<LoginUserResponse> callbacks) {
        super(HttpMethod.POST, "v1/user/", callbacks);
        this.user = user;
    }

    @Override
    protected final void prepareParams() {
        params.put("source_uid", user.id);
        
        // A missing source defaults to OTHER on both the passed user and the logged-in user in the
        // global config.
        if (user.source == null) {
            user.source = Source.OTHER;
            CommConfig.getConfig().loginedUser.source = Source.OTHER;
        }
        params.put("source", user.source);
        JSONObject userInfo = new JSONObject();
        try {
            // Name, icon url and custom are included only when non-empty; level, gender and age
            // are always written.
            if (!TextUtils.isEmpty(user.name)) {
                userInfo.put("name", user.name);
            }
            if (!TextUtils.isEmpty(user.iconUrl)) {
                userInfo.put("icon_url", user.iconUrl);
            }
            if (!TextUtils.isEmpty(user.customField)) {
                userInfo.put("custom", user.customField);
            }
            
            userInfo.put("level", user.level);
            // MALE maps to 1, and every other value, null included, maps to 0.
            userInfo.put("gender", user.gender == CommUser.Gender.MALE ? 1 : 0);
            userInfo.put("age", user.age);
            // If building the JSON throws, user_info is left out, and the log still prints
            // whatever fields were added before the exception.
            params.put("user_info", userInfo.toString());
        } catch (Exception e) {
        }
        Logger.info(tag, "### prepareParams" + userInfo.toString());
    }

}
