/*
 * Posts the latitude and longitude of a Location to the feed location endpoint and parses the
 * reply as LocationsResponse.
 */
package com.umeng.comm.core.request;

import android.location.Location;

import com.umeng.comm.core.FeedLocationApiInterface;
import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.LocationsResponse;

/**
 * 请求获取地理位置
 * 
 */
public class FeedLocationApi implements FeedLocationApiInterface {

	@Override
	public void postLocation(Location location, Callback<LocationsResponse> listener) {
		ApiRequest<LocationsResponse> request = new ApiRequest<LocationsResponse>(
				"v1/feed/location", listener);
		request.addParam("lat", location.getLatitude());
		request.addParam("lng", location.getLongitude());
		// This constructor takes no HttpMethod, so POST is selected here. location must be
		// non-null, since its coordinates are read directly.
		request.setPost(true);
		request.execute(LocationsResponse.class);
	}

}
