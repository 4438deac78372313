/*
 * Fetches topics with a GET whose only parameter is count, set to CommConstants.PAGE_SIZE; no
 * offset parameter is added here.
 */
package com.umeng.comm.core.request.write;

import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.constants.CommConstants;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.TopicsResponse;

/**
 * Request that fetches all the topics.
 * 
 */
public class TopicsRequest extends ApiRequest<TopicsResponse> {

	public TopicsRequest(ApiCallbacks.Callback<TopicsResponse> callback) {
		super(HttpMethod.GET, "v1/topics/", callback);
	}

	@Override
	protected void prepareParams() {
		params.put("count", Integer.valueOf(CommConstants.PAGE_SIZE));
	}

}
