/*
 * On creation, sends three independent requests to the community service: recommended feeds,
 * recommended topics and the topic list, each with its own callback. Only the topic-list success
 * is chained: once TopicListCallback has handled the response, loadTopic asks for the feeds and
 * the active users of topicId. No layout is set here; the callbacks receive the results.
 */
package com.weltazo.point.ui;

import android.os.Bundle;

import com.umeng.comm.core.constants.ApiEndpoints;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.request.RecommendationApi;
import com.umeng.comm.core.request.write.TopicsRequest;
import com.umeng.comm.core.response.FeedsResponse;
import com.umeng.comm.core.response.TopicsResponse;

/**
 * 社区页面：向社区服务器取推荐的 feed、推荐的话题和话题列表，再取列表设置的话题下的 feed 和活跃用户
 */
public class ComunityActivity extends BaseActivity {

	/**
	 * The topic whose feeds and active users are fetched; TopicListCallback sets it.
	 */
	String topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RecommendationApi recommendationApi = new RecommendationApi();
		recommendationApi.recommendedFeeds(new RecommendFeedCallback(this));
		recommendationApi.recommendedTopics(new RecommendTopicCallback(this));
		new TopicsRequest(new TopicListCallback(this) {
			@Override
			public void onSuccess(TopicsResponse response) {
				// super must run first, because loadTopic reads topicId, which is never assigned
				// in this class.
				super.onSuccess(response);
				loadTopic();
			}
		}).execute(TopicsResponse.class);
	}

	/**
	 * 话题 topicId 下的 feed 和活跃用户
	 */
	void loadTopic() {
		ApiRequest<FeedsResponse> request = new ApiRequest<FeedsResponse>(ApiEndpoints.TOPIC_FEEDS_PATH,
				new TopicFeedCallback(this));
		// topicId is sent as given, so a null here goes out as a null topic_id.
		request.addParam("topic_id", topicId);
		request.execute(FeedsResponse.class);
		new RecommendationApi().recommendedUsersForTopic(topicId, new ActiveUserCallback(this));
	}
}
