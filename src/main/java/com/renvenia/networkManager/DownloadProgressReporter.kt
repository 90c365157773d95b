/*
 * Wraps a plain progress callback so that it can be called as a suspending function.
 */
package com.renvenia.networkManager

class DownloadProgressReporter(private val onDownloadProgress: (bytesRead: Long, contentLength: Long) -> Unit) {
    suspend operator fun invoke(bytesRead: Long, contentLength: Long) {
        onDownloadProgress(bytesRead, contentLength)
    }
}
