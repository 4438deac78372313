/*
 * Declares the asynchronous like and unlike calls for a feed; each reports an IdResponse through a
 * ResultCallback rather than returning it.
 */
package com.umeng.comm.core;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.response.IdResponse;

/**
 * feed 的赞
 */
public interface FeedApi {

    public void likeFeed(String feedId, ResultCallback<IdResponse> listener);

    public void unlikeFeed(String feedId, String likeId, ResultCallback<IdResponse> listener);
}
