/*
 * Declares the user calls: following and unfollowing a CommUser, and fetching a user's info,
 * followings and fans by user id. It also covers updating the profile, uploading an icon bitmap,
 * and posting a user to get a login response. Every method is asynchronous and returns nothing, so
 * results arrive only through the listener. updateProfile alone reports through a FeedCallback.
 */
package com.umeng.comm.core;

import android.graphics.Bitmap;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.callback.ApiCallbacks.FeedCallback;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.response.LoginUserResponse;
import com.umeng.comm.core.response.TextResponse;
import com.umeng.comm.core.response.UserInfoResponse;
import com.umeng.comm.core.response.UsersResponse;

/**
 * 用户相关的请求：关注、资料、头像和登录
 */
public interface UserApiInterface {

    public void unfollowUser(CommUser user, ResultCallback<UResponse> listener);

    public void followUser(CommUser user, ResultCallback<UResponse> listener);

    public void fetchUserInfo(String userId, Callback<UserInfoResponse> listener);

    public void fetchFollowings(String userId, Callback<UsersResponse> listener);

    public void fetchFans(String userId, Callback<UsersResponse> listener);

    public void updateProfile(CommUser user, FeedCallback listener);

    public void uploadIcon(Bitmap photo, ResultCallback<TextResponse> listener);

    public void postUser(CommUser user, Callback<LoginUserResponse> listener);
}
