/*
 * Issues the recommendation requests. Each one builds an ApiRequest for a fixed endpoint with the
 * caller's callback and parses the reply into the matching response class.
 */
package com.umeng.comm.core.request;

import com.umeng.comm.core.RecommendationApiInterface;
import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.FeedsResponse;
import com.umeng.comm.core.response.TopicsResponse;
import com.umeng.comm.core.response.UsersResponse;

/**
 * 推荐相关的API请求
 */
public class RecommendationApi implements RecommendationApiInterface {

    @Override
    public void recommendedUsers(Callback<UsersResponse> listener) {
        // No parameters are added: recommended users, feeds and topics each depend on the endpoint
        // alone.
        ApiRequest<UsersResponse> request = new ApiRequest<UsersResponse>(
                "v1/user/recommended_user", listener);
        request.execute(UsersResponse.class);
    }

    @Override
    public void recommendedFeeds(Callback<FeedsResponse> listener) {
        ApiRequest<FeedsResponse> request = new ApiRequest<FeedsResponse>(
                "v1/user/recommended_feed", listener);
        request.execute(FeedsResponse.class);

    }

    @Override
    public void recommendedTopics(Callback<TopicsResponse> listener) {
        ApiRequest<TopicsResponse> request = new ApiRequest<TopicsResponse>(
                "v1/user/recommended_topic", listener);
        request.execute(TopicsResponse.class);
    }

    @Override
    public void recommendedUsersForTopic(String topicId, Callback<UsersResponse> listener) {
        ApiRequest<UsersResponse> request = new ApiRequest<UsersResponse>(
                "v1/topic/recommended_user", listener);
        // This is the only recommendation request that narrows its results, here by the given
        // topic_id.
        request.addParam("topic_id", topicId);
        request.execute(UsersResponse.class);
    }

}
