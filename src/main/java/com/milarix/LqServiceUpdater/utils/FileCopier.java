/*
 * Copies an input stream into a file in 1024-byte chunks and closes both streams in all cases.
 * Errors are printed, not thrown, so a caller cannot tell a failed copy from a complete one.
 */
package com.milarix.LqServiceUpdater.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCopier {
	public static void copyStreamToFile(InputStream src, File dest) {
		BufferedOutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(dest));
			byte[] buff = new byte[1024];
			int numRead = 0;
			// read returns -1 at end of stream, and only the numRead bytes actually filled are
			// written, so a short last chunk is not padded.
			while ((numRead = src.read(buff, 0, buff.length)) != -1) {
				out.write(buff, 0, numRead);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (src != null) {
				try {
					src.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
