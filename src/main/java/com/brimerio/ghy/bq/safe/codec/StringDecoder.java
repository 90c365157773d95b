package com.brimerio.ghy.bq.safe.codec;

/**
 * String form of Decoder, taking and returning text.
 */
public interface StringDecoder extends Decoder
{
    public abstract String decode(String s) throws DecoderException;
}
