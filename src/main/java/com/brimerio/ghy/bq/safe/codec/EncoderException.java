package com.brimerio.ghy.bq.safe.codec;

/**
 * Thrown by a {@link Encoder} that cannot encode the given input.
 */
public class EncoderException extends Exception {

    public EncoderException(String message) {
        super(message);
    }

    public EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
