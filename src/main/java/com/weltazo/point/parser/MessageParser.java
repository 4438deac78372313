/*
 * Maps one message JSON object onto a UserMessage; parse delegates to parseMessage so the class
 * can serve where a generic JsonParser is expected.
 */
package com.weltazo.point.parser;

import com.weltazo.point.bean.UserMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser extends JsonParser {

	@Override
	public Object parse(JSONObject node) throws JSONException {
		return parseMessage(node);
	}

	/**
	 * Each key is copied only when present and non-null, so unset UserMessage fields keep their
	 * defaults.
	 */
	public UserMessage parseMessage(JSONObject node) throws JSONException {
		UserMessage msg = new UserMessage();
		if (!node.isNull("id"))
			msg.setId(node.getString("id"));
		
		if (!node.isNull("fromUserId"))
			msg.setFromUserId(node.getString("fromUserId"));
		
		if (!node.isNull("toUserId"))
			msg.setToUserId(node.getString("toUserId"));
		
		if (!node.isNull("fromUserNickName"))
			msg.setFromUserNickName(node.getString("fromUserNickName"));
		
		if (!node.isNull("fromUserPicUrl"))
			msg.setFromUserPicUrl(node.getString("fromUserPicUrl"));
		
		if (!node.isNull("toUserNickName"))
			msg.setToUserNickName(node.getString("toUserNickName"));
		
		// messageType is the only numeric field here. getInt accepts a number or a numeric string
		// such as "2", and it throws JSONException for other text, which aborts this message and
		// any list that contains it.
		if (!node.isNull("messageType"))
			msg.setMessageType(node.getInt("messageType"));
		
		if (!node.isNull("photoId"))
			msg.setPhotoId(node.getString("photoId"));
		
		if (!node.isNull("photoUrl"))
			msg.setPhotoUrl(node.getString("photoUrl"));
		
		// The key photo_Small_Url has mixed case and underscores, unlike the other keys here; it
		// must be matched exactly.
		if (!node.isNull("photo_Small_Url"))
			msg.setPhotoSmallUrl(node.getString("photo_Small_Url"));
		
		if (!node.isNull("comments"))
			msg.setComments(node.getString("comments"));
		
		if (!node.isNull("replyComments"))
			msg.setReplyComments(node.getString("replyComments"));
		
		// dateTime is kept as the raw string; no date parsing happens here.
		if (!node.isNull("dateTime"))
			msg.setDateTime(node.getString("dateTime"));
		
		if (!node.isNull("commentId"))
			msg.setCommentId(node.getString("commentId"));
		
		if (!node.isNull("replyCommentId"))
			msg.setReplyCommentId(node.getString("replyCommentId"));
		
		if (!node.isNull("admireComments"))
			msg.setAdmireComments(node.getString("admireComments"));
		return msg;
	}
}
