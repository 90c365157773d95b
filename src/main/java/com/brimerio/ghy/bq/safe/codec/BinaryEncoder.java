package com.brimerio.ghy.bq.safe.codec;

/**
 * Binary form of Encoder, working on raw byte arrays.
 */
public interface BinaryEncoder extends Encoder
{
    public abstract byte[] encode(byte bytes[]) throws EncoderException;
}
