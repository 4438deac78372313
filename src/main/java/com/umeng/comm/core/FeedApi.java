package com.umeng.comm.core;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.response.UserIdResponse;

/**
 * feed 的赞
 */
public interface FeedApi {

    public void likeFeed(String feedId, ResultCallback<UserIdResponse> listener);

    public void unlikeFeed(String feedId, String likeId, ResultCallback<UserIdResponse> listener);
}
