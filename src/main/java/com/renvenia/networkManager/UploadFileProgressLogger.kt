/*
 * Upload progress callback that prints the sent and total byte counts to standard output.
 */
package com.renvenia.networkManager

class UploadFileProgressLogger : suspend (Long, Long) -> Unit {
    override suspend fun invoke(sent: Long, total: Long) {
        println("Sent $sent bytes from $total")
    }
}
