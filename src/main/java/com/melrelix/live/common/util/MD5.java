package com.melrelix.live.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of files.
 */
public class MD5 {

	/** The file's MD5 as lower-case hex, null when it can't be read. */
	public static String getFileMD5(File file) {
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				digest.update(buf, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (IOException | NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} finally {
			FileUtil.closeStream(in);
		}
	}

	/** True when the file's MD5 equals md5 (case ignored); false for a missing md5 or file. */
	public static boolean checkMD5(String md5, File file) {
		if (md5 == null || md5.length() == 0 || file == null || !file.exists()) {
			return false;
		}
		String actual = getFileMD5(file);
		return actual != null && actual.equalsIgnoreCase(md5);
	}
}
