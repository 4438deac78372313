/*
 * Turns URLs into MD5-based cache keys and file names, and ranks cached entries for cleanup.
 * cacheFileName adds ".png" or ".jpg" to the hash. canDelete checks a key against today's date
 * strings, then the text "login", then the file names of the application's favorite big pictures.
 * It rebuilds those file names with cacheFileName, so only keys in that same form can match a
 * favorite.
 */
package com.weltazo.point.util;

import android.util.Log;

import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Selection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * a util class provide operation of cache
 * 
 * 
 */
public class CacheHelper {

	public static final int CODE_ONE = 1;
	public static final int TODAY_FILE = 2;
	public static final int LOGIN_FILE = 3;
	public static final int FAVORITE_IMAGE = 4;
	public static final int CODE_FIVE = 5;
	public static final int OTHER_FILE = 10;

	/**
	 * 获取缓存文件名
	 * 
	 * @param url
	 * @return
	 */
	public static String cacheFileName(String url) {
		if (StringUtil.isEmpty(url)) {
			return "";
		}
		String fname = null;

		// The check is case-sensitive and needs no dot, so "a.png" and "apng" keep ".png", while
		// ".PNG" or ".gif" URLs get ".jpg".
		if (url.endsWith("png")) {
			fname = Md5Util.md5(url) + ".png";
		} else {
			fname = Md5Util.md5(url) + ".jpg";
		}
		return fname;
	}

	/**
	 * Format the cache key, using MD5 to generate a key sets. following the
	 * naming convention of image cachce.
	 * 
	 * @param url
	 *            the key
	 * @return the encoded key
	 */
	public static String cacheKey(String url) {
		if (StringUtil.isEmpty(url)) {
			return "";
		}
		return Md5Util.md5(url);
	}

	/**
	 * 获取文件后缀名
	 * 
	 * @param url
	 * @return
	 */
	public static String fileExtension(String url) {
		if (StringUtil.isEmpty(url)) {
			return "";
		}
		// For "a/b.jpg" the dot is at 3 and the result is "jpg"; with no dot, start is -1 and
		// substring(0) returns the whole URL.
		int start = url.lastIndexOf('.');
		return url.substring(start + 1);
	}

	/**
	 * 获取当前日期，格式：yyyyMMdd
	 * 
	 * @return
	 */
	public static String todayDate() {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		return fmt.format(new Date());
	}

	/**
	 * 缓存清理策略：删选出可删除的cachekey
	 * 
	 * @param cacheKey
	 * @return 返回可删除级别 1为最高优先级 1 2 3 4 5 ... ， 大于4的不可删除
	 */
	public static int canDelete(String cacheKey, PointApplication application) {
		Log.d("testcache", "candelete 判断" + cacheKey);
		if (cacheKey != null && !"".equals(cacheKey)) {
			// Checks run from the lowest number up, so a key holding today's date ranks TODAY_FILE
			// even if it also contains "login"; a null or empty key falls straight to OTHER_FILE.
			if (cacheKey.contains(todayDate())
					|| cacheKey.contains(StringUtil.today())) {
				return TODAY_FILE;
			}
			if (cacheKey.contains("login")) {
				return LOGIN_FILE;
			}
			// getFavorites() must not return null. A favorite matches only when the key has the
			// full hash-plus-extension form; a bare cacheKey hash never matches.
			List<Selection> fList = application.getFavorites();
			for (int i = 0; i < fList.size(); i++) {
				if (cacheKey.equals(cacheFileName(fList.get(i).getCard()
						.getBigPicUrl()))) {
					Log.d("testcache", "candelete 判断 for循环 if" + cacheKey);
					return FAVORITE_IMAGE;
				}
			}
		}
		return OTHER_FILE;

	}

}
