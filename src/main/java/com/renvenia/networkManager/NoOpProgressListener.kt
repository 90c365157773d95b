/*
 * Progress callback that ignores every (bytes, total) report it receives.
 */
package com.renvenia.networkManager

object NoOpProgressListener : (Long, Long) -> Unit {
    override fun invoke(bytes: Long, total: Long) {}
}
