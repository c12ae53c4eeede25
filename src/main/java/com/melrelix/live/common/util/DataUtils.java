/*
 * Turns whole byte arrays into zlib streams and back with java.util.zip's Deflater and Inflater,
 * each call using its own codec object and a 4 KB buffer.
 */
package com.melrelix.live.common.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Data helpers; {@link #zlib} compresses with zlib (deflate with its header).
 */
public class DataUtils {

	public static final Zlib zlib = new Zlib();

	public static class Zlib {
		public byte[] compress(byte[] data) {
			Deflater deflater = new Deflater();
			deflater.setInput(data);
			// finish() marks the input as complete, so the loop drains all of it and
			// deflater.finished() eventually turns true.
			deflater.finish();
			ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(16, data.length / 2));
			byte[] buf = new byte[4096];
			while (!deflater.finished()) {
				bos.write(buf, 0, deflater.deflate(buf));
			}
			deflater.end();
			return bos.toByteArray();
		}

		public byte[] deCompress(byte[] data) throws DataFormatException {
			Inflater inflater = new Inflater();
			inflater.setInput(data);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(16, data.length * 2));
			byte[] buf = new byte[4096];
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// No output while needing more input or a dictionary means the data is truncated
				// or needs a preset dictionary; breaking here returns what was inflated instead of
				// looping forever.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				bos.write(buf, 0, n);
			}
			inflater.end();
			return bos.toByteArray();
		}
	}
}
