package com.brimerio.ghy.bq.safe.codec;

/**
 * String form of Encoder, taking and returning text.
 */
public interface StringEncoder extends Encoder
{
    public abstract String encode(String s) throws EncoderException;
}
