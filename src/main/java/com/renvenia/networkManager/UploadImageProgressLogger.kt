/*
 * Prints each upload progress report, giving bytes sent and the total, to standard output.
 */
package com.renvenia.networkManager

class UploadImageProgressLogger : suspend (Long, Long) -> Unit {
    override suspend fun invoke(sent: Long, total: Long) {
        println("Sent $sent bytes from $total")
    }
}
