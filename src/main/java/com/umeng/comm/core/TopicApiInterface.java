/*
 * Declares the topic calls. The focused topics and a given user's topics are fetched, the latter
 * by user id. Focusing or unfocusing takes the whole Topic object and reports a plain UResponse
 * through a ResultCallback.
 */
package com.umeng.comm.core;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.response.TopicsResponse;

/**
 * 话题列表、关注话题和用户的话题
 */
public interface TopicApiInterface {

    public void fetchFocusedTopics(Callback<TopicsResponse> listener);

    public void focusTopic(Topic topic, ResultCallback<UResponse> listener);

    public void unfocusTopic(Topic topic, ResultCallback<UResponse> listener);

    public void fetchUserTopics(String userId, Callback<TopicsResponse> listener);
}
