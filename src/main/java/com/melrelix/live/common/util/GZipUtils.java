/*
 * Converts whole byte arrays to and from gzip format in memory, reading the input completely
 * before returning.
 */
package com.melrelix.live.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip compression of byte arrays.
 */
public class GZipUtils {

	public static byte[] compress(byte[] data) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bos);
		gz.write(data);
		// Closing writes the gzip trailer into bos; taking the bytes before it would give a
		// truncated stream.
		gz.close();
		return bos.toByteArray();
	}

	public static byte[] decompress(byte[] data) throws IOException {
		GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = gz.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		gz.close();
		return bos.toByteArray();
	}
}
