/*
 * Reports a feed to the spam endpoint by POSTing the target id given at construction as target_id,
 * after calling the base prepareParams.
 */
package com.umeng.comm.core.request.write;

import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.response.IdResponse;

/**
 * Request that reports a spam.
 * 
 */
public class SpamFeedRequest extends ApiRequest<IdResponse> {

	/**
	 * 被举报的id
	 */
	private String targetId;

	public SpamFeedRequest(String targetId, ApiCallbacks.Callback<IdResponse> callbacks) {
		super(HttpMethod.POST, "v1/spammer/feed", callbacks);
		this.targetId = targetId;
	}

	@Override
	protected void prepareParams() {
		super.prepareParams();
		getParams().put("target_id", targetId);
	}

}
