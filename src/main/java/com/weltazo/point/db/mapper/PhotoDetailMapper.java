/*
 * Converts between a Selection holding a Card and a twelve-column database row, in both
 * directions. The CursorMapper overrides fromCursor and toValues only delegate to readPhotoDetail
 * and toDetailValues. Those two methods use the same column names. Only the Card is read or
 * written, so no other Selection state goes through the row.
 */
package com.weltazo.point.db.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Selection;

/**
 * Maps a Selection through its Card, each column to the Card property of its name
 * (server_id to id).
 */
public class PhotoDetailMapper extends CursorMapper<Selection>{

	/**
	 * Delegates to toDetailValues, so callers of the generic mapper and direct callers get the
	 * same twelve-key map.
	 */
	@Override
	public ContentValues toValues(Selection t) {
		return toDetailValues(t);
	}

	@Override
	public Selection fromCursor(Cursor cursor) {
		return readPhotoDetail(cursor);
	}
	/**
	 * Reads only the row the cursor is on and leaves the cursor where it is, so the caller must
	 * position it first, for example with moveToNext, and loop for more rows.
	 */
	public Selection readPhotoDetail(Cursor cursor){
		Selection photo = new Selection();
		// getColumnIndex returns -1 for a column the query did not select, so the cursor's
		// projection must include all twelve names looked up here.
		int server_id = cursor.getColumnIndex("server_id");
		 int title = cursor.getColumnIndex("title");
		 int admireCount = cursor.getColumnIndex("admireCount");
		 int pic_big_url = cursor.getColumnIndex("pic_big_url");
		 int pic_m_url = cursor.getColumnIndex("pic_m_url");
		 int pic_s_url = cursor.getColumnIndex("pic_s_url");
		 int createDateTime = cursor.getColumnIndex("createDateTime");
		 int uId = cursor.getColumnIndex("uId");
		 int userName = cursor.getColumnIndex("userName");
		 int userPicUrl = cursor.getColumnIndex("userPicUrl");
		 int shareAmount = cursor.getColumnIndex("shareAmount");
		 int first_comment = cursor.getColumnIndex("first_comment");
		 // Every value is read with getString, whatever the column's stored type, and the Card id
		 // comes from server_id.
		 Card card = new Card();
		 card.setId(cursor.getString(server_id));//id
		 card.setTitle(cursor.getString(title));//titile
		 card.setAdmireCount(cursor.getString(admireCount));//admireCount
		 card.setBigPicUrl(cursor.getString(pic_big_url));//pic_big_url
		 card.setMiddlePicUrl(cursor.getString(pic_m_url));//pic_m_url
		 card.setSmallPicUrl(cursor.getString(pic_s_url));//pic_s_url
		 card.setCreateDateTime(cursor.getString(createDateTime));//createDateTime
		 card.setUserId(cursor.getString(uId));//uId
		 card.setUserName(cursor.getString(userName));//userName
		 card.setUserPicUrl(cursor.getString(userPicUrl));//userPicUrl
		 card.setShareAmount(cursor.getString(shareAmount));//shareAmount
		 card.setFirstComments(cursor.getString(first_comment));//first_comment
		 // The new Selection gets only this Card, and all its other fields keep their defaults.
		 photo.setCard(card);
		return photo;
	}
	 public ContentValues toDetailValues(Selection photo){
		 // photo must carry a non-null Card, or card.getId() throws NullPointerException.
		 Card card = photo.getCard();
			ContentValues values = new ContentValues();
			// Keys must match the names readPhotoDetail looks up, or values written here cannot be
			// read back into the same Card property.
			values.put("server_id", card.getId());//id
			values.put("title", card.getTitle());//titile
			values.put("admireCount", card.getAdmireCount());//admireCount
			values.put("pic_big_url", card.getBigPicUrl());//pic_big_url
			values.put("pic_m_url", card.getMiddlePicUrl());//pic_m_url
			values.put("pic_s_url", card.getSmallPicUrl());//pic_s_url
			values.put("createDateTime", card.getCreateDateTime());//createDateTime
			values.put("uId", card.getUserId());//uId
			values.put("userName", card.getUserName());//userName
			values.put("userPicUrl", card.getUserPicUrl());//userPicUrl
			values.put("shareAmount", card.getShareAmount());//shareAmount
			// first_comment is the one column PhotoMapper does not carry.
			values.put("first_comment", card.getFirstComments());//first_comment
			return values;
	 }
}
