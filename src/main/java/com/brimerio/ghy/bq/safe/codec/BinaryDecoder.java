package com.brimerio.ghy.bq.safe.codec;

/**
 * Binary form of Decoder, working on raw byte arrays.
 */
public interface BinaryDecoder extends Decoder
{
    public abstract byte[] decode(byte bytes[]) throws DecoderException;
}
