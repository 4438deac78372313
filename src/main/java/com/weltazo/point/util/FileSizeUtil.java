/*
 * Measures the byte size of a file, or of a directory summed recursively. It reports that size
 * either as text with an automatically chosen unit or as a number in a unit the caller picks. Both
 * public methods take the same path: measure the directory or the file, log any exception and
 * treat it as zero, then format.
 */
package com.weltazo.point.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取文件大小工具类
 */
public class FileSizeUtil {

	public static final int UNIT_BYTE = 1;
	public static final int UNIT_KB = 2;
	public static final int UNIT_MB = 3;
	public static final int UNIT_GB = 4;

	// 获取文件大小
	// 返回指定单位的大小：byte,kb,mb,gb
	public static double getSizeInUnit(String filePath, int unit) {
		File file = new File(filePath);
		long blockSize = 0;
		try {
			// A missing path is not a directory, so getFileLength logs the error and the result is
			// 0.
			if (file.isDirectory()) {
				blockSize = getDirLength(file);
			} else {
				blockSize = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}
		return formatBytesInUnit(blockSize, unit);
	}

	// 获取文件大小
	// 返回字符串的单位：byte,kb,mb,gb
	public static String getSizeText(String filePath) {
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getDirLength(file);
			} else {
				blockSize = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}
		return formatBytes(blockSize);
	}

	// 获取文件大小
	// 返回字节
	private static long getFileLength(File file) throws Exception {
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			size = fis.available();
			fis.close();
		} else {
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}

	// 获取文件夹大小
	// 返回字节
	private static long getDirLength(File dir) throws Exception {
		long size = 0;
		// listFiles() returns null for an unreadable directory. The resulting exception reaches
		// the public caller's catch, and the whole size becomes 0.
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				size = size + getDirLength(files[i]);
			} else {
				size = size + getFileLength(files[i]);
			}
		}
		return size;
	}

	// 转换文件大小
	// 单位自动检测：B,KB,MB,GB
	private static String formatBytes(long bytes) {
		// "#.00" always prints two decimals: 512 bytes gives "512.00B" and 1536 bytes gives
		// "1.50KB". The default locale decides the decimal separator.
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Zero is handled apart because "#.00" would print it as ".00".
		if (bytes == 0)
			return "0B";
		if (bytes < 1024) {
			fileSizeString = df.format((double) bytes) + "B";
		} else if (bytes < 1048576) {
			fileSizeString = df.format((double) bytes / 1024) + "KB";
		} else if (bytes < 1073741824) {
			fileSizeString = df.format((double) bytes / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) bytes / 1073741824) + "GB";
		}
		return fileSizeString;
	}

	// 转换文件大小
	// 转换为指定单位,double 类型 #.00
	private static double formatBytesInUnit(long bytes, int unit) {
		// fixed symbols so that Double.valueOf can parse the result
		DecimalFormat df = new DecimalFormat("#.00",
				DecimalFormatSymbols.getInstance(Locale.US));
		double result = 0;
		// For 1536 bytes with UNIT_KB, the format gives "1.50", which parses to 1.5. Any unit not
		// listed returns 0.
		switch (unit) {
		case UNIT_BYTE:
			result = Double.valueOf(df.format((double) bytes));
			break;
		case UNIT_KB:
			result = Double.valueOf(df.format((double) bytes / 1024));
			break;
		case UNIT_MB:
			result = Double.valueOf(df.format((double) bytes / 1048576));
			break;
		case UNIT_GB:
			result = Double.valueOf(df.format((double) bytes / 1073741824));
			break;
		default:

			break;
		}
		return result;

	}
}
