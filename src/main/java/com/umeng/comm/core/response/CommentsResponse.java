/*
 * Parses a page of comments from the items array into a LinkedList, tagging each comment with the
 * response's navigator as its next-page URL.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.request.parser.BeanParser;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论列表请求成功时的返回数据
 * 
 */
public class CommentsResponse extends DataResponse<List<Comment>> {

    public CommentsResponse(JSONObject json) {
        super(json);
        data = new LinkedList<Comment>();
    }

    @Override
    protected void onParsed() {
        JSONArray array = jsonObject.optJSONArray("items");
        // A missing or empty items array leaves data as an empty list.
        if (array != null && array.length() != 0) {
            String navigator = jsonObject.optString("navigator");
            // optString yields the text "null" for a JSON null, and this turns it into a real
            // null; FeedItemParser maps the same case to an empty string instead.
            if("null".equals(navigator)){
                navigator = null;
            }
            for (int i = 0, length = array.length(); i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                Comment comment = BeanParser.parseComment(item);
                comment.nextPageUrl = navigator;
                data.add(comment);
            }
        }
    }

}
