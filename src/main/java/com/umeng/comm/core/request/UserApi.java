/*
 * Issues user-related requests: follow and unfollow, profile fetch, followings and fans lists,
 * profile update, avatar upload and posting a user. Follow and unfollow hit one endpoint and
 * differ only by POST or DELETE, with the target id in fuid. The list requests add fuid and a
 * PAGE_SIZE count. Profile fetch, profile update and user posting delegate to dedicated request
 * classes. The rest build an ApiRequest directly and parse into the response class given to
 * execute.
 */
package com.umeng.comm.core.request;

import android.graphics.Bitmap;

import com.umeng.comm.core.UserApiInterface;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.callback.ApiCallbacks.FeedCallback;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.constants.CommConstants;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.ApiRequest.HttpMethod;
import com.umeng.comm.core.net.RequestParams;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.request.write.PostUserRequest;
import com.umeng.comm.core.request.write.UpdateProfileRequest;
import com.umeng.comm.core.request.write.UserProfileRequest;
import com.umeng.comm.core.response.LoginUserResponse;
import com.umeng.comm.core.response.TextResponse;
import com.umeng.comm.core.response.UserInfoResponse;
import com.umeng.comm.core.response.UsersResponse;
import com.umeng.comm.core.utils.ImageUtils;

/**
 * 处理用户相关的请求
 *
 */
public class UserApi implements UserApiInterface {

    @Override
    public void unfollowUser(CommUser user, ResultCallback<UResponse> listener) {
        ApiRequest<UResponse> request = new ApiRequest<UResponse>(
                HttpMethod.DELETE, "v1/user/follow", listener);
        // user must be non-null, because its id is read directly; followUser has the same
        // precondition.
        request.addParam("fuid", user.id);
        request.execute(UResponse.class);
    }

    @Override
    public void followUser(CommUser user, ResultCallback<UResponse> listener) {
        ApiRequest<UResponse> request = new ApiRequest<UResponse>(
                HttpMethod.POST, "v1/user/follow", listener);
        request.addParam("fuid", user.id);
        request.execute(UResponse.class);
    }

    @Override
    public void fetchUserInfo(String userId,
            Callback<UserInfoResponse> listener) {
        // The request object receives both the id and the callback, and the reply is parsed as
        // UserInfoResponse.
        new UserProfileRequest(userId, listener).execute(UserInfoResponse.class);
    }

    @Override
    public void fetchFollowings(String userId,
            Callback<UsersResponse> listener) {
        ApiRequest<UsersResponse> request = new ApiRequest<UsersResponse>(
                "v1/user/followings", listener);
        request.addParam("fuid", userId);
        // count asks for CommConstants.PAGE_SIZE entries, the same page size fetchFans uses.
        request.addParam("count", CommConstants.PAGE_SIZE);
        request.execute(UsersResponse.class);
    }

    @Override
    public void fetchFans(String userId, Callback<UsersResponse> listener) {
        ApiRequest<UsersResponse> request = new ApiRequest<UsersResponse>(
                "v1/user/fans", listener);
        request.addParam("fuid", userId);
        request.addParam("count", CommConstants.PAGE_SIZE);
        request.execute(UsersResponse.class);
    }

    @Override
    public void updateProfile(CommUser user, FeedCallback listener) {
        // The whole CommUser goes to UpdateProfileRequest, and the reply is read as a plain
        // UResponse, matching the FeedCallback type.
        new UpdateProfileRequest(user, listener).execute(UResponse.class);
    }

    @Override
    public void uploadIcon(Bitmap photo, ResultCallback<TextResponse> listener) {
        ApiRequest<TextResponse> request = new ApiRequest<TextResponse>(
                HttpMethod.PUT, "v1/user/icon", listener);
        // The bitmap is converted to bytes in memory and sent as a file part named icon with PUT.
        request.addFile(new RequestParams.FileParam("icon", ImageUtils.toBytes(photo)));
        request.execute(TextResponse.class);
    }

    @Override
    public void postUser(CommUser user, Callback<LoginUserResponse> listener) {
        // The user object and the callback go to PostUserRequest, and the reply is parsed as
        // LoginUserResponse.
        new PostUserRequest(user, listener).execute(LoginUserResponse.class);
    }


}
