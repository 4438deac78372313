/*
 * Sends like and unlike requests for a feed through one shared helper. The helper picks the HTTP
 * method, adds the ids and parses an IdResponse.
 */
package com.umeng.comm.core.request;

import android.text.TextUtils;

import com.umeng.comm.core.FeedApi;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.ApiRequest.HttpMethod;
import com.umeng.comm.core.response.IdResponse;

/**
 * 点赞相关的请求
 */
public class FeedLikeApi implements FeedApi {


    @Override
    public void likeFeed(String feedId, ResultCallback<IdResponse> listener) {
        sendLikeRequest(feedId, "", HttpMethod.POST, listener);
    }

    @Override
    public void unlikeFeed(String feedId, String likeId, ResultCallback<IdResponse> listener) {
        sendLikeRequest(feedId, likeId, HttpMethod.DELETE, listener);
    }

    private void sendLikeRequest(String feedId, String likeId, HttpMethod method,
            ResultCallback<IdResponse> listener) {
        ApiRequest request = new ApiRequest<IdResponse>(method, "v1/feed/like", listener);
        // like_id is sent only for DELETE with a non-empty id. likeFeed passes an empty string, so
        // a like request carries only feed_id.
        if (method == HttpMethod.DELETE && !TextUtils.isEmpty(likeId)) {
            request.addParam("like_id", likeId);
        }
        request.addParam("feed_id", feedId);
        request.execute(IdResponse.class);
    }
}
