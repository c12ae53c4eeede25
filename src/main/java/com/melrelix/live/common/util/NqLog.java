/*
 * Static logger that forwards messages to Android logcat only while CommonDefine.DEBUG is set. The
 * d, i and e variants also call writeLog, which appends to a file when CommonDefine.writeFile is
 * on; v and w go to logcat only. Every file write first reruns initLog, which refreshes the
 * timestamp and picks the target file. Local mode writes one file per month in the app's private
 * log folder, while external mode writes a single file in a folder on external storage.
 */
package com.melrelix.live.common.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NqLog {

	private final static String TAG = "SDK_test";
	private final static String LOGFILENAME = "DEBUG";
	private final static String LOGFIX = ".log";
	public final static String LOGFOLDER = "nqtest";
	/**
	 * Set by initLog on each file write, so every appended line carries the time of that write, to
	 * the second.
	 */
	private static String month;
	private static String time;

	private static String logPath = "";
	private static File file = null;

	public String getTag() {
		return TAG;
	}

	private static void initLog() {
		month = new SimpleDateFormat("yyyy-MM").format(new Date());
		time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
		if (CommonDefine.isUseLocalPath) {
			writeLocal();
			// The name is LOGFILENAME plus "_" plus the month with no extension, so a new file
			// starts each calendar month.
			file = new File(logPath + LOGFILENAME + "_" + month);
			if (CommonDefine.DEBUG) {
				delOldLog();
			}
		} else {
			logPath = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + LOGFOLDER + File.separator;
			if (Tools.stringEquals(Environment.getExternalStorageState(),
					Environment.MEDIA_MOUNTED)) {
				// External mode always appends to one fixed file, and mkdirs creates the folder
				// the first time.
				file = new File(logPath + LOGFILENAME + LOGFIX);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				if (CommonDefine.DEBUG) {
					delOldLog();
				}
			}
		}
	}
	
	public static void v(String tag, String message) {
		if (CommonDefine.DEBUG) {
			Log.v(tag, message);
		}
	}
	
	public static void v(String message) {
		if (CommonDefine.DEBUG) {
			Log.v(TAG, message);
		}
	}

	public static void d(String tag, String message) {
		if (CommonDefine.DEBUG) {
			Log.d(tag, message);
			writeLog(tag, message);
		}
	}
	
	public static void d(String message) {
		if (CommonDefine.DEBUG) {
			Log.d(TAG, message);
			writeLog(TAG, message);
		}
	}
	
	public static void i(String tag, String message) {
		if (CommonDefine.DEBUG) {
			Log.i(tag, message);
			writeLog(tag, message);
		}
	}
	
	public static void i(String message) {
		if (CommonDefine.DEBUG) {
			Log.i(TAG, message);
			writeLog(TAG, message);
		}
	}
	
	public static void w(String tag, String message) {
		if (CommonDefine.DEBUG) {
			Log.w(tag, message);
		}
	}
	
	public static void w(String message) {
		if (CommonDefine.DEBUG) {
			Log.w(TAG, message);
		}
	}

	public static void e(String tag, String message) {
		if (CommonDefine.DEBUG) {
			Log.e(tag, message);
			writeLog(tag, message);
		}
	}
	
	public static void e(String message) {
		if (CommonDefine.DEBUG) {
			Log.e(TAG, message);
			writeLog(TAG, message);
		}
	}
	/**
	 * Logs the exception's toString under TAG, through the single-string e.
	 */
	public static void e(Exception e) {
		e("" + e);
	}

	public static void e(String message, Exception e) {
		if (CommonDefine.DEBUG) {
			Log.e(TAG, message + " err:" + e);
			writeLog(TAG, message + " err:" + e);
		}
	}
	
	/**
	 * Synchronized so that one caller's re-init and append finish before another's begin, since
	 * both change the shared static fields.
	 */
	private static synchronized void writeLog(String tag, String message) {
		if (CommonDefine.writeFile) {
			initLog();
			if (file != null) {
				FileWriter fw = null;
				try {
					if (CommonDefine.isUseLocalPath) {
						fw = new FileWriter(file, true);
						// Each line is the time, two spaces, the tag, then the message in square
						// brackets, ended by CRLF.
						fw.append(time).append("  ").append(tag).append(" [").append(message).append("]");
						fw.append("\r\n");
					} else if (Tools.stringEquals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED) && availableSDCard()) {
						fw = new FileWriter(file, true);
						fw.append(time).append("  ").append(tag).append(" [").append(message).append("]");
						fw.append("\r\n");
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs even when append throws; fw stays null if no branch opened a writer.
					FileUtil.closeStream(fw);
				}
			}
		}
	}
	
	private static void delOldLog() {
	}
	
	/**
	 * SD 卡是否可用
	 */
	public static boolean availableSDCard() {
		// The threshold is in kilobytes, so just over 100 KB must be free.
		return getAvailaleSize() > 100;
	}

	/**
	 * 得到SDCard可用大小
	 * 
	 * @return 单位:kb
	 */
	private static long getAvailaleSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// For example, 50,000 free blocks of 4096 bytes gives 204,800,000 / 1024 = 200,000 KB.
		return availableBlocks * blockSize / 1024;

	}
	
	private static void writeLocal() {
		// 创建log目录
		if (Tools.isEmpty(logPath)) {
			logPath = "/data/data/com.melrelix.live/logs/";
		}
		try {
			File fpath = new File(logPath);
			if (!fpath.exists()) {
				fpath.mkdir();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
