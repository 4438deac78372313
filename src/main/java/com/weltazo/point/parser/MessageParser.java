package com.weltazo.point.parser;

import com.weltazo.point.bean.Settings2;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser extends JsonParser {

	@Override
	public Object parse(JSONObject node) throws JSONException {
		return parseMessage(node);
	}

	/**
	 * Each key is copied only when present and non-null, so unset Settings2 fields keep their
	 * defaults.
	 */
	public Settings2 parseMessage(JSONObject node) throws JSONException {
		Settings2 msg = new Settings2();
		if (!node.isNull("id"))
			msg.setName(node.getString("id"));
		
		if (!node.isNull("fromUserId"))
			msg.setColor(node.getString("fromUserId"));
		
		if (!node.isNull("toUserId"))
			msg.setFont(node.getString("toUserId"));
		
		if (!node.isNull("fromUserNickName"))
			msg.setSize(node.getString("fromUserNickName"));
		
		if (!node.isNull("fromUserPicUrl"))
			msg.setAlign(node.getString("fromUserPicUrl"));
		
		if (!node.isNull("toUserNickName"))
			msg.setMargin(node.getString("toUserNickName"));
		
		// messageType is the only value read with getInt; a non-numeric value throws JSONException
		// and the whole message fails.
		if (!node.isNull("messageType"))
			msg.setMode(node.getInt("messageType"));
		
		if (!node.isNull("photoId"))
			msg.setBackground(node.getString("photoId"));
		
		if (!node.isNull("photoUrl"))
			msg.setBorder(node.getString("photoUrl"));
		
		if (!node.isNull("photo_Small_Url"))
			msg.setShadow(node.getString("photo_Small_Url"));
		
		if (!node.isNull("comments"))
			msg.setSpacing(node.getString("comments"));
		
		if (!node.isNull("replyComments"))
			msg.setIcon(node.getString("replyComments"));
		
		if (!node.isNull("dateTime"))
			msg.setHint(node.getString("dateTime"));
		
		if (!node.isNull("commentId"))
			msg.setCaption(node.getString("commentId"));
		
		if (!node.isNull("replyCommentId"))
			msg.setTooltip(node.getString("replyCommentId"));
		
		if (!node.isNull("admireComments"))
			msg.setFooter(node.getString("admireComments"));
		return msg;
	}
}
