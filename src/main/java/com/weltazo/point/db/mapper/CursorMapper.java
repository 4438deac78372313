package com.weltazo.point.db.mapper;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 基本映射
 */
public abstract class CursorMapper<T> {

	/**
	 * 是数据实体转换成对应的ContentValues对象
	 */
	public abstract ContentValues toValues(T t);
	
	/**
	 * 反防中将cursor转换成指定的实体对象
	 */
	public abstract T fromCursor(Cursor cursor);
}
