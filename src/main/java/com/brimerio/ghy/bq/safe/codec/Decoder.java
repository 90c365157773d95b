package com.brimerio.ghy.bq.safe.codec;

/**
 * Untyped decoding contract that the byte and string decoders extend.
 */
public interface Decoder
{
    public abstract Object decode(Object obj) throws DecoderException;
}
