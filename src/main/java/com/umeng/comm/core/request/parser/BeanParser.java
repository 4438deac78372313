/*
 * Builds entities from server JSON with org.json's opt getters, which return "" for missing
 * strings and 0 for missing numbers instead of throwing. parseComment and parseLike hand nested
 * creator and reply_user objects to parseUser.
 */
package com.umeng.comm.core.request.parser;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.beans.Topic;

import org.json.JSONObject;

/**
 * 将服务器返回的用户、话题、评论和赞解析为实体。缺少的键保留实体的默认值。
 */
public final class BeanParser {

    private BeanParser() {
    }

    /**
     * 用户：id、name、icon_url、gender (1 为男)、age、level、custom、source、permission
     */
    public static CommUser parseUser(JSONObject json) {
        // A missing id becomes "", not null, and such users compare equal to each other under
        // CommUser.equals.
        CommUser user = new CommUser(json.optString("id"));
        user.name = json.optString("name");
        user.iconUrl = json.optString("icon_url");
        user.customField = json.optString("custom");
        // Any value other than 1, including a missing key read as 0, gives FEMALE.
        user.gender = json.optInt("gender") == 1 ? CommUser.Gender.MALE : CommUser.Gender.FEMALE;
        user.age = json.optInt("age");
        user.level = json.optInt("level");
        if (json.has("source")) {
            // valueOf is case-sensitive and throws IllegalArgumentException for any string other
            // than SINA, QQ, WEIXIN or OTHER.
            user.source = Source.valueOf(json.optString("source"));
        }
        // Only the exact string ADMIN sets a permission; otherwise the field stays null.
        if ("ADMIN".equals(json.optString("permission"))) {
            user.permisson = CommUser.Permisson.ADMIN;
        }
        return user;
    }

    /** 话题：id、name */
    public static Topic parseTopic(JSONObject json) {
        Topic topic = new Topic();
        // nextPage is not read here, so it stays null.
        topic.id = json.optString("id");
        topic.name = json.optString("name");
        return topic;
    }

    /** 评论：id、feed_id、content、custom、creator 和 reply_user */
    public static Comment parseComment(JSONObject json) {
        Comment comment = new Comment();
        comment.id = json.optString("id");
        comment.feedId = json.optString("feed_id");
        comment.text = json.optString("content");
        comment.customField = json.optString("custom");
        // The user is parsed only when the key holds a JSON object; otherwise creator stays null.
        if (json.optJSONObject("creator") != null) {
            comment.creator = parseUser(json.optJSONObject("creator"));
        }
        if (json.optJSONObject("reply_user") != null) {
            comment.replyUser = parseUser(json.optJSONObject("reply_user"));
        }
        return comment;
    }

    /** 赞：id 和 creator */
    public static Like parseLike(JSONObject json) {
        Like like = new Like();
        like.id = json.optString("id");
        if (json.optJSONObject("creator") != null) {
            like.creator = parseUser(json.optJSONObject("creator"));
        }
        return like;
    }
}
