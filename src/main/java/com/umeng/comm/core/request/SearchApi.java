/*
 * Runs keyword searches for feeds, topics and users through one generic helper. The class token
 * passed in decides which UResponse subtype the reply is parsed into, and the endpoint is the only
 * other difference.
 */
package com.umeng.comm.core.request;

import com.umeng.comm.core.SearchApiInterface;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.response.FeedsResponse;
import com.umeng.comm.core.response.TopicsResponse;
import com.umeng.comm.core.response.UsersResponse;

/**
 * 搜索相关API请求 , 按关键字搜索.
 */
public class SearchApi implements SearchApiInterface {

    /**
     * 搜索Feed
     */
    @Override
    public void searchFeeds(String keywords, ResultCallback<FeedsResponse> listener) {

        executeSearch(FeedsResponse.class, "v1/feed/search", keywords, listener);

    }

    /**
     * 搜索话题
     */
    @Override
    public void searchTopics(String keywords,
                             ResultCallback<TopicsResponse> listener) {
        executeSearch(TopicsResponse.class, "v1/topic/search", keywords, listener);

    }

    /**
     * 搜索用户
     */
    @Override
    public void searchUsers(String keywords,
                            ResultCallback<UsersResponse> listener) {

        executeSearch(UsersResponse.class, "v1/user/search", keywords, listener);

    }

    private <T extends UResponse> void executeSearch(Class<T> clazz, String 
            url, String keywords, ResultCallback<T> listener) {
        // Unlike the other request classes, this one attaches the callback with setCallback after
        // construction rather than through the constructor, and does so before execute is called.
        ApiRequest<T> request = new ApiRequest<T>(url);
        // The keywords go out exactly as the caller passed them.
        request.addParam("keywords", keywords);
        request.setCallback(listener);
        request.execute(clazz);
    }


}
