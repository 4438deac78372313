/*
 * Issues topic requests: listing followed topics through TopicsRequest, following and unfollowing
 * a topic, and listing a given user's topics. Follow and unfollow share one endpoint and differ
 * only in the HTTP method, POST versus DELETE. Both list requests ask for CommConstants.PAGE_SIZE
 * items.
 */
package com.umeng.comm.core.request;

import com.umeng.comm.core.TopicApiInterface;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.constants.CommConstants;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.ApiRequest.HttpMethod;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.request.write.TopicsRequest;
import com.umeng.comm.core.response.TopicsResponse;

/**
 * 网络请求与话题相关的API,包括 1.获取话题列表\关注话题
 */
class TopicApi implements TopicApiInterface {

    @Override
    public void fetchFocusedTopics(Callback<TopicsResponse> listener) {
        TopicsRequest request = new TopicsRequest(listener);
        request.addParam("count", CommConstants.PAGE_SIZE);
        request.execute(TopicsResponse.class);
    }

    @Override
    public void focusTopic(Topic topic, ResultCallback<UResponse> listener) {
        ApiRequest<UResponse> request = new ApiRequest<UResponse>(
                HttpMethod.POST, "v1/topic/focus", listener);
        // topic must be non-null, because its id is read directly; the same holds for
        // unfocusTopic.
        request.addParam("topic_id", topic.id);
        request.execute(UResponse.class);
    }

    @Override
    public void unfocusTopic(Topic topic, ResultCallback<UResponse> listener) {
        ApiRequest<UResponse> request = new ApiRequest<UResponse>(
                HttpMethod.DELETE, "v1/topic/focus", listener);
        request.addParam("topic_id", topic.id);
        request.execute(UResponse.class);
    }

    /**
     * 获取用户的话题
     */
    @Override
    public void fetchUserTopics(String userId, Callback<TopicsResponse> listener) {
        ApiRequest<TopicsResponse> request = new ApiRequest<TopicsResponse>(
                "v1/user/topics", listener);
        // The target user goes in fuid, the same key the user follow and list requests use.
        request.addParam("fuid", userId);
        request.addParam("count", CommConstants.PAGE_SIZE);
        request.execute(TopicsResponse.class);
    }
}
