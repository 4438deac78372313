/*
 * Declares keyword searches over feeds, topics and users. Each takes the raw keyword string and
 * delivers the matching list response to a ResultCallback instead of returning it.
 */
package com.umeng.comm.core;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.response.FeedsResponse;
import com.umeng.comm.core.response.TopicsResponse;
import com.umeng.comm.core.response.UsersResponse;

/**
 * 按关键字搜索 feed、话题和用户
 */
public interface SearchApiInterface {

    public void searchFeeds(String keywords, ResultCallback<FeedsResponse> listener);

    public void searchTopics(String keywords, ResultCallback<TopicsResponse> listener);

    public void searchUsers(String keywords, ResultCallback<UsersResponse> listener);
}
