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
}
