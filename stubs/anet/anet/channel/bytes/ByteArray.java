// Stand-in for Taobao ANet (com.taobao.android networking, served only by the Aliyun
// repository): a chunk of received bytes.
package anet.channel.bytes;

public class ByteArray {
    private final byte[] buffer;
    private final int dataLength;

    public ByteArray(byte[] buffer, int dataLength) {
        this.buffer = buffer;
        this.dataLength = dataLength;
    }

    public byte[] getBuffer() { return buffer; }
    public int getDataLength() { return dataLength; }
}
