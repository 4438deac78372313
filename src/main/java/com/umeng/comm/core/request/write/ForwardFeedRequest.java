/*
 * Builds the POST parameters for forwarding a feed. A caller creates the request with a callback
 * and hands over the feed through setFeed. prepareParams then copies the source feed id, type,
 * text, mentioned user ids and location name into params.
 */
package com.umeng.comm.core.request.write;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.FeedItemResponse;
import com.umeng.comm.core.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 转发feed 请求
 * Request that forwards a feed.
 */
public class ForwardFeedRequest extends ApiRequest<FeedItemResponse> {

    /**
     * 转发的feed
     */
    FeedItem feed;

    public ForwardFeedRequest(ApiCallbacks.Callback<FeedItemResponse> callbacks) {
        super(HttpMethod.POST, "v1/feed/forward", callbacks);
    }

    public void setFeed(FeedItem feed) {
        this.feed = feed;
        Logger.info(tag, "### 转发的feed = " + feed);
    }

    @Override
    protected void prepareParams() {
        // With no feed set, a warning is logged and params stay untouched.
        if (feed == null) {
            Logger.warn(tag, "### 要转发的feed 为空");
            return;
        }
        // The id sent is that of feed.sourceFeed, so the forwarded feed must carry a non-null
        // sourceFeed.
        params.put("feed_id", feed.sourceFeed.id);
        params.put("type", Integer.valueOf(feed.type));
        params.put("content", feed.text);
        List<CommUser> atFriends = feed.atFriends;
        // related_uids is sent only for a non-empty list, and it holds the user ids in list order.
        if (atFriends != null && atFriends.size() > 0) {
            List<String> uids = new ArrayList<String>(atFriends.size());
            for (CommUser u : atFriends) {
                uids.add(u.id);
            }
            params.put("related_uids", uids);
        }
        params.put("location", feed.locationAddr);
    }
}
