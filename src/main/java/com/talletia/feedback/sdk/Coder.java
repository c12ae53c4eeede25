package com.talletia.feedback.sdk;

/**
 * Base class for streaming data transforms, holding the output buffer
 * and the number of valid bytes in it.
 */
abstract class Coder {
    /**
     * The encoded/decoded bytes produced by the last processing call.
     */
    public byte[] output;

    /**
     * The valid bytes in {@code output} after the last processing call.
     */
    public int outputPos;
}
