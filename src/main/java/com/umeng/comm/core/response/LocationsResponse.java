/*
 * Parses nearby places into data. An optional location object for the caller's own place comes
 * first, flagged isMyLoc, followed by each pois entry in array order.
 */
package com.umeng.comm.core.response;

import android.text.TextUtils;

import com.umeng.comm.core.beans.LocationItem;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取周边位置信息的
 * 
 */
public class LocationsResponse extends DataResponse<List<LocationItem>> {

    public LocationsResponse(JSONObject json) {
        super(json);
        data = new LinkedList<LocationItem>();
    }

    @Override
    protected void onParsed() {
        // Without a pois key nothing is parsed, not even the own location.
        if (jsonObject == null || !jsonObject.has("pois")) {
            return;
        }
        LocationItem item = null;
        JSONObject selfObject = jsonObject.optJSONObject("location");
        if (selfObject != null) {
            item = parseLocationItem(selfObject, true);
            data.add(item);
        }
        JSONArray poisArray = jsonObject.optJSONArray("pois");
        if(poisArray != null) {
            int length = poisArray.length();
            for (int i = 0; i < length; i++) {
                item = parseLocationItem(poisArray.optJSONObject(i), false);
                data.add(item);
            }
        }
    }
    
    private LocationItem parseLocationItem(JSONObject jsonObject, boolean isMyLoc){
        
        String name = jsonObject.optString("name");
        String addr = jsonObject.optString("addr");
        String distance = jsonObject.optString("distance");
        JSONObject objPoint = jsonObject.optJSONObject("point");
        // Coordinates default to 0 when point is missing; point's x is the longitude and y the
        // latitude, passed to makeLocationItem as lng then lat.
        double lat = 0, lng = 0;
        if (objPoint != null) {
            lat = objPoint.optDouble("y");
            lng = objPoint.optDouble("x");
        }
        LocationItem item = LocationItem.makeLocationItem(name, addr, lng, lat);
        // distance is kept only when it parses as a whole number: "120" gives 120, while "12.5"
        // throws, and the caught exception leaves the value makeLocationItem set.
        if(!TextUtils.isEmpty(distance)){
            try {
                item.distance = Integer.valueOf(distance);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        
        item.isMyLoc = isMyLoc;
        return item;
    }

}
