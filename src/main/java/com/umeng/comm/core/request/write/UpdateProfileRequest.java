/*
 * Updates the user's profile with a PUT carrying name, gender and, when non-empty, the custom
 * field.
 */
package com.umeng.comm.core.request.write;

import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.UResponse;

public class UpdateProfileRequest extends ApiRequest<UResponse> {

	private CommUser user;

	public UpdateProfileRequest(CommUser user, ApiCallbacks.FeedCallback callback) {
		super(HttpMethod.PUT, "v1/user/profile", callback);
		this.user = user;
	}

	@Override
	protected void prepareParams() {
		super.prepareParams();
		getParams().put("name", user.name);
		// Gender starts at 1 and becomes 0 only for FEMALE, so a null gender is sent as 1;
		// PostUserRequest instead maps null to 0.
		int gender = 1;
		if (user.gender == CommUser.Gender.FEMALE) {
			gender = 0;
		}
		if(!TextUtils.isEmpty(user.customField)){
			params.put("custom", user.customField);
		}
		params.put("gender", Integer.valueOf(gender));

	}
}
