/*
 * Parses a page of users from items into data and records the page's navigator, with a JSON null
 * navigator mapped to null.
 */
package com.umeng.comm.core.response;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.request.parser.BeanParser;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关注的人、粉丝的列表的返回数据
 * 
 */
public class UsersResponse extends DataResponse<List<CommUser>> {

    public String navigator;

    public UsersResponse(JSONObject json) {
        super(json);
        data = new LinkedList<CommUser>();
    }

    /**
     * Protected so that a subclass can change how each user entry is built; parseUsers calls it
     * for every non-null entry.
     */
    protected CommUser parseUser(JSONObject userObject) {
        return BeanParser.parseUser(userObject);
    }
    
    private void parseUsers(JSONArray array) {
        int length = array.length();
        JSONObject userObject = null;
        CommUser user = null;
        for (int i = 0; i < length; i++) {
            userObject = array.optJSONObject(i);
            // Null entries are skipped, so data can be shorter than the array.
            if (userObject != null) {
                user = parseUser(userObject);
                data.add(user);
            }
        }
    }
    
    @Override
    protected void onParsed() {
        navigator = jsonObject.optString("navigator");
        if("null".equals(navigator)){
            navigator = null;
        }
        JSONArray array = jsonObject.optJSONArray("items");
        if (hasItems(array)  ) {
            parseUsers(array);
        }
    }

}
