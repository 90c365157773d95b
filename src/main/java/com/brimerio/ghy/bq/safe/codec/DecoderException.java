package com.brimerio.ghy.bq.safe.codec;

/**
 * Thrown by a {@link Decoder} that cannot decode the given input.
 */
public class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }

    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
