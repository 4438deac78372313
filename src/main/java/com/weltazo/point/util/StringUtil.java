/*
 * Validates input text, formats server times and builds day strings. Each date method makes a new
 * SimpleDateFormat per call, so no formatter is shared between threads. All of them use the
 * device's default time zone.
 */
package com.weltazo.point.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Text helpers. Dates go to the server, and into cache keys, as yyyy-MM-dd.
 */
public class StringUtil {

	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final int TRUNCATE_LENGTH = 15;

	public static boolean isEmpty(String s) {
		// Text made only of whitespace counts as empty.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	/**
	 * 6 to 16 characters, without spaces.
	 */
	public static boolean isValidPassword(String s) {
		// Length is counted in chars, and the space character is the only one rejected.
		return s != null && s.length() >= 6 && s.length() <= 16 && !s.contains(" ");
	}

	public static String today() {
		return daysBefore(new Date(), 0);
	}

	public static String yesterday() {
		return daysBefore(new Date(), 1);
	}

	public static String dayBeforeYesterday() {
		return daysBefore(new Date(), 2);
	}

	/**
	 * The count days up to the given day (yyyy-MM-dd), newest first; from today when the day
	 * can't be read.
	 */
	public static List<String> getDates(int count, String day) {
		// A null or unreadable day falls back to now; an unreadable one is also printed.
		Date start = new Date();
		try {
			if (day != null)
				start = new SimpleDateFormat(DATE_FORMAT).parse(day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		List<String> dates = new ArrayList<String>();
		// A count of 3 gives the given day and the two before it, newest first; a count of 0 gives
		// an empty list. Calendar carries the subtraction across month and year ends.
		for (int i = 0; i < count; i++) {
			dates.add(daysBefore(start, i));
		}
		return dates;
	}

	private static String daysBefore(Date day, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		c.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat(DATE_FORMAT).format(c.getTime());
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("MM-dd HH:mm").format(date);
	}

	/**
	 * A server time (yyyy-MM-dd HH:mm:ss) as HH:mm today and MM-dd HH:mm before.
	 */
	public static String formatTime(String time) {
		if (isEmpty(time))
			return "";
		try {
			Date date = new SimpleDateFormat(TIME_FORMAT).parse(time);
			// Compares text: a time whose first ten characters equal today's date shows only the
			// clock.
			if (time.startsWith(today()))
				return new SimpleDateFormat("HH:mm").format(date);
			return formatDate(date);
		} catch (ParseException e) {
			// Text that cannot be parsed is returned unchanged.
			return time;
		}
	}

	/**
	 * Comment text on one line.
	 */
	public static String formatText(String text) {
		// Each run of line breaks, with the spaces around it, becomes one space, so "a \n\n b"
		// turns into "a b".
		return isEmpty(text) ? "" : text.trim().replaceAll("\\s*[\r\n]+\\s*", " ");
	}

	public static String truncate(String text) {
		if (text == null)
			return "";
		// A 20-character text becomes its first 15 characters plus "...", 18 characters in all.
		return text.length() <= TRUNCATE_LENGTH ? text : text.substring(0, TRUNCATE_LENGTH) + "...";
	}
}
