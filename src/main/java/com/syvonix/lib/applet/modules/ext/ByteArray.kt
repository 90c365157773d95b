/*
 * Splits byte arrays into fixed-size chunks and joins arrays back by copying into fresh arrays.
 * Merging the chunks from split in order restores the original bytes for non-empty input.
 */
package com.syvonix.lib.applet.modules.ext

/**
 * ByteArray扩展
 *
 */
//分割
fun ByteArray.split(byteLength: Int): Array<ByteArray> {
    val bytesLength = this.size
    // The chunk count rounds up. For example, 10 bytes with byteLength 4 gives 3 chunks covering
    // 0-4, 4-8 and 8-10.
    val numBytes = Math.ceil((bytesLength / byteLength.toDouble())).toInt()
    var byteLinkedList: Array<ByteArray> = arrayOf()
    for (nb in 0 until numBytes) {
        val lim = (nb + 1) * byteLength
        // The end index is clamped to the array size, so only the last chunk can be shorter than
        // byteLength.
        byteLinkedList += copyOfRange(nb * byteLength, if (lim > bytesLength) bytesLength else lim)
    }
    return byteLinkedList
}

//合并
infix fun ByteArray.merge(another: ByteArray): ByteArray {
    // The result is a new array: the receiver's bytes come first, followed by another's.
    val bytes1Len = this.size
    val bytes2Len = another.size
    val destByte = ByteArray(bytes1Len + bytes2Len)
    System.arraycopy(this, 0, destByte, 0, bytes1Len)
    System.arraycopy(another, 0, destByte, bytes1Len, bytes2Len)
    return destByte
}

//数组合并
fun Array<ByteArray?>.merge(): ByteArray? {
    // An empty array yields null, and a single element is returned as it stands, even when it is
    // null.
    return when (size) {
        0 -> null
        1 -> this[0]
        else -> {
            var allBytes = this[0]
            for (nb in 1 until size) {
                // Null entries after the first are skipped. If the first entry is null, the safe
                // call keeps the result null.
                val bytes = this[nb] ?: continue
                allBytes = allBytes?.merge(bytes)
            }
            allBytes
        }
    }
}
