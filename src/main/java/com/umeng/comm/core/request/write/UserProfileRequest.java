/*
 * Fetches a user profile by GET, with caching turned off in the constructor.
 */
package com.umeng.comm.core.request.write;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.UserInfoResponse;

public class UserProfileRequest extends ApiRequest<UserInfoResponse> {

    private String userId;

    public UserProfileRequest(String userId, ApiCallbacks.Callback<UserInfoResponse> callback) {
        super(HttpMethod.GET, "v1/user/profile", callback);
        this.userId = userId;
        useCache = false;
    }

    @Override
    protected void prepareParams() {
        super.prepareParams();
        // fuid is sent only for another user's id, so an empty id or the logged-in user's own id
        // sends no fuid. The logged-in user in the global config must be non-null whenever userId
        // is non-empty.
        if (!TextUtils.isEmpty(userId) && !userId.equals(CommConfig.getConfig().loginedUser.id)) {
            getParams().put("fuid", userId);
        }
    }

}
