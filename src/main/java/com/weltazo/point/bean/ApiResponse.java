package com.weltazo.point.bean;

import com.weltazo.point.logging.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reply to a login, register or follow call.
 */
public class ApiResponse {
	private int status;
	private String msg;
	private String userId;
	private String tagPrimes;
	private String selfTagPrimes;
	private String clientChangedSystem;

	public static ApiResponse parse(String result) throws ApiException {
		ApiResponse response = new ApiResponse();
		try {
			JSONObject obj = new JSONObject(result);
			response.status = obj.getInt("status");
			if (!obj.isNull("msg"))
				response.msg = obj.getString("msg");
			if (!obj.isNull("userId"))
				response.userId = obj.getString("userId");
			if (!obj.isNull("tagprimes"))
				response.tagPrimes = obj.getString("tagprimes");
			if (!obj.isNull("self_tagprimes"))
				response.selfTagPrimes = obj.getString("self_tagprimes");
			if (!obj.isNull("clientChangedSystem"))
				response.clientChangedSystem = obj.getString("clientChangedSystem");
		} catch (JSONException e) {
			throw ApiException.wrap(e);
		}
		return response;
	}

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getUserId() {
		return userId;
	}

	public String getTagPrimes() {
		return tagPrimes;
	}

	public String getSelfTagPrimes() {
		return selfTagPrimes;
	}

	public String getClientChangedSystem() {
		return clientChangedSystem;
	}
}
