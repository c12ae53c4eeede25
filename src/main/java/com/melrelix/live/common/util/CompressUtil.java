/*
 * Sends a byte array to a zlib or gzip helper for compression or decompression, picking the helper
 * by one of the two algorithm names declared here.
 */
package com.melrelix.live.common.util;

public class CompressUtil {

    public static final String ALGORITHM_ZLIB = "zlib";
    public static final String ALGORITHM_GZIP = "gzip";

    public static byte[] compress(byte[] bytes, String algorithm) throws Exception {
        if (ALGORITHM_ZLIB.equals(algorithm)) {
            return DataUtils.zlib.compress(bytes);
        } else if (ALGORITHM_GZIP.equals(algorithm)) {
            return GZipUtils.compress(bytes);
        }
        // Any other name, null included, ends up here, because equals on the constants is false
        // for null.
        throw new IllegalArgumentException();
    }

    public static byte[] decompress(byte[] bytes, String algorithm) throws Exception {
        if (ALGORITHM_ZLIB.equals(algorithm)) {
            return DataUtils.zlib.deCompress(bytes);
        } else if (ALGORITHM_GZIP.equals(algorithm)) {
            return GZipUtils.decompress(bytes);
        }
        throw new IllegalArgumentException();
    }
}
