package com.talletia.feedback.sdk;

/**
 * Utilities for encoding the Base64 representation of binary data.
 */
public class Base64 {
    /**
     * Do not allow instantiation of this class.
     */
    private Base64() {}

    /**
     * Base64-encode the given data and return the newly allocated
     * byte array with the result.
     *
     * @param input the data to encode
     * @param flags controls certain aspects of the encoded output
     * @return the Base64-encoded data
     */
    public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }

    /**
     * Base64-encode the given data and return the newly allocated
     * byte array with the result.
     *
     * @param input the data to encode
     * @param offset the position within the input array at which to
     *        start
     * @param len the number of bytes of input to encode
     * @param flags controls certain aspects of the encoded output
     * @return the Base64-encoded data
     */
    public static byte[] encode(byte[] input, int offset, int len, int flags) {
        Encoder encoder = new Encoder(flags, null);

        int output_len = len / 3 * 4;

        // Account for padding
        if (encoder.doPadding) {
            if (len % 3 > 0) {
                output_len += 4;
            }
        } else {
            switch (len % 3) {
            case 1: output_len += 2; break;
            case 2: output_len += 3; break;
            }
        }

        // Account for newlines: one line break per 57 input bytes,
        // two bytes each when CR is written as well
        if (encoder.doNewline && len > 0) {
            output_len += (((len-1) / 57) + 1) * (encoder.doCr ? 2 : 1);
        }

        encoder.output = new byte[output_len];
        encoder.process(input, offset, len, true);

        assert encoder.outputPos == output_len;

        return encoder.output;
    }

    /** Flag: leave out the '=' padding at the end. */
    public static final int NO_PADDING = 1;
    /** Flag: write the output as one line, without line breaks. */
    public static final int NO_WRAP = 2;
    /** Flag: end lines with CR LF rather than LF alone. */
    public static final int CRLF = 4;
    /** Flag: use '-' and '_' in place of '+' and '/'. */
    public static final int URL_SAFE = 8;

    /**
     * Encodes whole input at once into {@link #output}, which the caller sizes; a line break is
     * written after each 76 characters (57 input bytes) and at the end unless NO_WRAP is set.
     */
    static class Encoder {
        private static final char[] STANDARD =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        private static final char[] WEB_SAFE =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
        private static final int LINE_GROUPS = 19;

        public byte[] output;
        public int outputPos;
        final boolean doPadding;
        final boolean doNewline;
        final boolean doCr;
        private final char[] alphabet;

        Encoder(int flags, byte[] output) {
            this.output = output;
            doPadding = (flags & NO_PADDING) == 0;
            doNewline = (flags & NO_WRAP) == 0;
            doCr = (flags & CRLF) != 0;
            alphabet = (flags & URL_SAFE) == 0 ? STANDARD : WEB_SAFE;
        }

        boolean process(byte[] input, int offset, int len, boolean finish) {
            int p = offset;
            int end = offset + len;
            int groups = 0;
            outputPos = 0;
            while (p < end) {
                int n = Math.min(3, end - p);
                int v = (input[p] & 0xff) << 16;
                if (n > 1) v |= (input[p + 1] & 0xff) << 8;
                if (n > 2) v |= input[p + 2] & 0xff;
                p += n;
                put(alphabet[(v >> 18) & 0x3f]);
                put(alphabet[(v >> 12) & 0x3f]);
                if (n > 1) put(alphabet[(v >> 6) & 0x3f]); else if (doPadding) put('=');
                if (n > 2) put(alphabet[v & 0x3f]); else if (doPadding) put('=');
                if (doNewline && ++groups == LINE_GROUPS && p < end) {
                    newline();
                    groups = 0;
                }
            }
            if (doNewline && len > 0) {
                newline();
            }
            return true;
        }

        private void newline() {
            if (doCr) put('\r');
            put('\n');
        }

        private void put(char c) {
            output[outputPos++] = (byte) c;
        }
    }
}
