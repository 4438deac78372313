/*
 * Fetches the user's feeds with a GET for the first page: count is PAGE_SIZE and start is fixed at
 * 0.
 */
package com.umeng.comm.core.request.write;

import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.constants.CommConstants;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.FeedsResponse;

/**
 * Request that fetches user's feeds.
 * 
 */
public class UserFeedsRequest extends ApiRequest<FeedsResponse> {

	public UserFeedsRequest(ApiCallbacks.Callback<FeedsResponse> callbacks) {
		super(HttpMethod.GET, "v1/user/feeds", callbacks);
	}

	@Override
	protected void prepareParams() {
		params.put("count", Integer.valueOf(CommConstants.PAGE_SIZE));
		params.put("start", Integer.valueOf(0));
		// anonymous is sent as the string "1" rather than as an Integer.
		params.put("anonymous", 1 + "");
	}

}
