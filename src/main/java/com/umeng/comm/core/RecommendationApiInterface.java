/*
 * Declares asynchronous fetches of recommended users, feeds and topics. Every method returns
 * nothing and hands its response to the given Callback. Only the per-topic user recommendation
 * takes an argument, the topic id.
 */
package com.umeng.comm.core;

import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.response.FeedsResponse;
import com.umeng.comm.core.response.TopicsResponse;
import com.umeng.comm.core.response.UsersResponse;

/**
 * 推荐的用户、feed 和话题
 */
public interface RecommendationApiInterface {

    public void recommendedUsers(Callback<UsersResponse> listener);

    public void recommendedFeeds(Callback<FeedsResponse> listener);

    public void recommendedTopics(Callback<TopicsResponse> listener);

    public void recommendedUsersForTopic(String topicId, Callback<UsersResponse> listener);
}
