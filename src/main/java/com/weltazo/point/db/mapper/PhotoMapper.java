/*
 * Converts between a Card and a database row of eleven columns, the set PhotoDetailMapper uses
 * without first_comment. fromCursor and toValues only delegate to readPhoto and toPhotoValues,
 * which share one list of column names. A Card read here never gets its first comment set, and
 * writing one leaves first_comment out of the values.
 */
package com.weltazo.point.db.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.weltazo.point.bean.Card;

public class PhotoMapper extends CursorMapper<Card>{

	@Override
	public ContentValues toValues(Card t) {
		return toPhotoValues(t);
	}

	@Override
	public Card fromCursor(Cursor cursor) {
		return readPhoto(cursor);
	}
	/**
	 * Reads the current row only, so the cursor must already point at a valid row, and it is not
	 * moved.
	 */
	public Card readPhoto(Cursor cursor){
		 // A column missing from the projection gives index -1, so the query must select all
		 // eleven names.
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
		 
		 // Values arrive as strings from getString, with the Card id taken from server_id.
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
		 
		return card;
	}
	
	 /**
	  * The card must not be null. A null getter result is stored as a null value under its key
	  * rather than being left out.
	  */
	 public ContentValues toPhotoValues(Card card){
			ContentValues values = new ContentValues();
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
			// With no first_comment key, an update built from these values leaves any stored
			// first_comment unchanged.
			values.put("shareAmount", card.getShareAmount());//shareAmount 
			return values;
	 }
}
