/*
 * Suspending progress callback that takes bytes read and total length; calling it has no effect.
 */
package com.renvenia.commonLibrary.common

class RequestAppUpgradeInfoProgress {
    suspend operator fun invoke(bytesRead: Long, contentLength: Long) {

    }
}
