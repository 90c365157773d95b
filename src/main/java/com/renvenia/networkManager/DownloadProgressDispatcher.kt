/*
 * Wraps a plain (bytes, total) callback as a suspend progress listener and forwards both numbers
 * unchanged.
 */
package com.renvenia.networkManager

class DownloadProgressDispatcher(
    private val onDownloadProgress: (Long, Long) -> Unit
) : suspend (Long, Long) -> Unit {
    override suspend fun invoke(bytes: Long, total: Long) {
        onDownloadProgress(bytes, total)
    }
}
