/*
 * Parses a single feed JSON object into a FeedItem. The response keeps a FeedItemParser and, once
 * a JSON object is present, replaces its placeholder FeedItem with the parser's result. The nested
 * parser is public and static, so FeedsResponse reuses it for each list entry. It fills the scalar
 * fields first, then delegates to helpers for creator, images, location, topics, comments,
 * mentioned users and likes. Missing keys fall back to the org.json defaults of empty strings and
 * 0.
 */
package com.umeng.comm.core.response;

import android.location.Location;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.request.parser.BeanParser;
import com.umeng.comm.core.utils.Logger;
import com.umeng.comm.core.utils.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发表或转发feed的请求成功后的返回数据
 * 
 */
public class FeedItemResponse extends DataResponse<FeedItem> {
    FeedItemParser parser = new FeedItemParser();

    public FeedItemResponse(JSONObject json) {
        super(json);
        // Placeholder so that data is non-null even when onParsed finds no JSON.
        data = new FeedItem();
    }

    @Override
    protected void onParsed() {
        if (jsonObject != null) {
            data = parser.parseFeedItem(jsonObject);
        }
    }

    /**
     * Has no fields, so one instance can parse any number of feeds.
     */
    public static class FeedItemParser {

        /**
         * Recurses on origin_feed, so a forwarded feed carries its source as a full FeedItem, and
         * sourceFeedId copies that source's id.
         */
        protected FeedItem parseFeedItem(JSONObject jsonObject) {

            FeedItem feed = new FeedItem();

            JSONObject objOriginFeed = jsonObject.optJSONObject("origin_feed");
            if (objOriginFeed != null) {
                FeedItem originFeed = parseFeedItem(objOriginFeed);
                feed.sourceFeed = originFeed;
                feed.sourceFeedId = originFeed.id;
            }

            feed.id = jsonObject.optString("id");
            feed.text = jsonObject.optString("content");
            feed.status = jsonObject.optInt("status");
            // Only an is_top value of exactly 1 sets isTop; 0, 2 or a missing key all give false.
            feed.isTop = jsonObject.optInt("is_top") == 1;
            String createTime = jsonObject.optString("create_time");
            // create_time is passed through TimeUtils.parseTime, and the result is stored as a
            // string.
            feed.publishTime = String.valueOf(TimeUtils.parseTime(createTime));
            feed.type = jsonObject.optInt("type");
            

            feed.customField = jsonObject.optString("custom");

            // The helpers run after the scalar fields, and each adds to the feed's collections; a
            // missing or empty array leaves its collection unchanged.
            parseCreator(feed, jsonObject);
            parseImages(feed, jsonObject);
            parseLocation(feed, jsonObject);
            parseTopics(feed, jsonObject);
            parseComments(feed, jsonObject);
            parseRelatedUsers(feed, jsonObject);
            parseLikes(feed, jsonObject);
            return feed;
        }

        private void parseCreator(FeedItem feed, JSONObject jsonObject) {
            JSONObject objCreator = jsonObject.optJSONObject("creator");
            if (objCreator != null) {
                feed.creator = BeanParser.parseUser(objCreator);
            }
        }
        
        /**
         * 解析@的用户列表
         */
        private void parseRelatedUsers(FeedItem feed, JSONObject jsonObject) {
            // Null entries in related_user are skipped, and the rest become atFriends in array
            // order.
            JSONArray relatedUsersArray = jsonObject.optJSONArray("related_user");
            if (hasItems(relatedUsersArray)) {
                for (int j = 0, length = relatedUsersArray.length(); j < length; j++) {
                    JSONObject objRelatedUser = relatedUsersArray.optJSONObject(j);
                    if (objRelatedUser != null) {
                        CommUser user = BeanParser.parseUser(objRelatedUser);
                        feed.atFriends.add(user);
                    }
                }
            }
        }

        /**
         * 解析话题列表
         */
        private void parseTopics(FeedItem feed, JSONObject jsonObject) {

            JSONArray topicsArray = jsonObject.optJSONArray("topics");
            // Null entries in topics are skipped, and the rest are added in array order.
            if (hasItems(topicsArray)) {
                for (int j = 0, length = topicsArray.length(); j < length; j++) {
                    JSONObject objTopic = topicsArray.optJSONObject(j);
                    if (objTopic != null) {
                        Topic topic = BeanParser.parseTopic(objTopic);
                        feed.topics.add(topic);
                    }
                }
            }
        }

        /**
         * 解析图片附件
         */
        private void parseImages(FeedItem feed, JSONObject jsonObject) {

            // 解析图片数组
            JSONArray picArray = jsonObject.optJSONArray("image_urls");
            if (hasItems(picArray) ) {
                for (int j = 0, length = picArray.length(); j < length; j++) {
                    JSONObject objPic = picArray.optJSONObject(j);
                    // Each entry gives three URLs, from keys "360", "750" and "origin", passed to
                    // ImageItem in that order; a missing key yields an empty string.
                    String smallImg = objPic.optString("360");
                    String middleImg = objPic.optString("750");
                    String largeImg = objPic.optString("origin");
                    Logger.warn("", "### ");
                    feed.imageUrls.add(new ImageItem(smallImg, middleImg, largeImg));
                }
            }
        }

        /**
         * 解析评论
         */
        private void parseComments(FeedItem feed, JSONObject jsonObject) {
            JSONObject objOfComments = jsonObject.optJSONObject("comments");
            if (objOfComments != null) {
                // commentCount comes from the count field, not from the number of items, so it can
                // exceed the number of comments parsed here.
                feed.commentCount = objOfComments.optInt("count");
                String navigator = objOfComments.optString("navigator");
                JSONArray comments = objOfComments.optJSONArray("items");
                // A JSON null navigator becomes an empty string, and every parsed comment shares
                // it as nextPageUrl.
                if ("null".equals(navigator)) {
                    navigator = "";
                }
                if (hasItems(comments)) {
                    for (int j = 0, length = comments.length(); j < length; j++) {
                        JSONObject obj = comments.optJSONObject(j);
                        Comment comment = BeanParser.parseComment(obj);
                        comment.nextPageUrl = navigator;
                        feed.comments.add(comment);
                    }
                }
            }
        }

        /**
         * 获取赞
         */
        private void parseLikes(FeedItem feed, JSONObject jsonObject) {
            JSONObject objLikes = jsonObject.optJSONObject("likes");
            if (objLikes != null) {
                // likeCount likewise comes from count, independently of how many like items are
                // listed.
                feed.likeCount = objLikes.optInt("count");
                JSONArray likes = objLikes.optJSONArray("items");
                if (hasItems(likes)) {
                    for (int j = 0, length = likes.length(); j < length; j++) {
                        Like like = BeanParser.parseLike(likes.optJSONObject(j));
                        feed.likes.add(like);
                    }
                }
            }
        }

        /**
         * 获取地址信息
         * 
         * @param jsonObject
         */
        private void parseLocation(FeedItem feed, JSONObject jsonObject) {
            JSONObject objLocation = jsonObject.optJSONObject("location");
            if (objLocation != null) {
                JSONArray geoPoints = objLocation.optJSONArray("geo_point");
                // geo_point is read as longitude at index 0 and latitude at index 1; a missing
                // element gives NaN from optDouble.
                if (geoPoints != null && geoPoints.length() > 0) {
                    feed.location = new Location("default");
                    feed.location.setLongitude(geoPoints.optDouble(0));
                    feed.location.setLatitude(geoPoints.optDouble(1));
                }
                // locationAddr is set whenever a location object exists, even without coordinates;
                // an empty name is replaced by a fixed placeholder text.
                feed.locationAddr = objLocation.optString("name");
                if (TextUtils.isEmpty(feed.locationAddr)) {
                    feed.locationAddr = "未知";
                }
            }
        }

        /**
         * True only for a non-null array with at least one element.
         */
        protected boolean hasItems(JSONArray jsonArray) {
            return (jsonArray != null && jsonArray.length() > 0 );
        }
    }
}
