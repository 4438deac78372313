/*
 * Parses a page of feeds. On a success code, each items entry goes through FeedItemParser and is
 * tagged with the page's navigator as its next-page URL.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.utils.Logger;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取feed列表请求成功时返回的数据
 * 
 */
public class FeedsResponse extends DataResponse<List<FeedItem>>{

    /**
     * Next-page marker for the whole page, kept as "" rather than null when it is absent or a JSON
     * null.
     */
    public String navigator = "";

    FeedItemResponse.FeedItemParser parser;
    
    public FeedsResponse(JSONObject json) {
        super(json);
        data = new LinkedList<FeedItem>();
    }
    
    @Override
    protected void onParsed() {
        // On an error code, only a log is written and data stays an empty list.
        if (errCode != SUCCESS_CODE) {
            Logger.error(tag, "### 请求失败 : err_code = " + errCode + ", err_msg = " + errMsg);
        } else {
            parser = new FeedItemResponse.FeedItemParser();
            Logger.info(tag, "### 获取新的feeds : " + jsonObject);
            JSONArray array = jsonObject.optJSONArray("items");
                // navigator is read even when items is empty.
                navigator = jsonObject.optString("navigator");
                if ("null".equals(navigator)) {
                    navigator = "";
                }
            if (hasItems(array)) {
                for (int i = 0, length = array.length(); i < length; i++) {
                    JSONObject jsonFeedItem = array.optJSONObject(i);
                    FeedItem item = parser.parseFeedItem(jsonFeedItem);
                    item.nextPageUrl = navigator;
                    
                    data.add(item);
                }
            }
        }
    }

}
