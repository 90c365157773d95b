package com.brimerio.ghy.bq.safe.codec;

/**
 * Untyped encoding contract that the byte and string encoders extend.
 */
public interface Encoder
{
    public abstract Object encode(Object obj) throws EncoderException;
}
