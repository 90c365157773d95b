package com.renvenia.commonLibrary.common

// Default progress callback for safeDownload; both values are ignored.
internal suspend fun requestDownlaodFileSafeDownload(extra: Long, id: Long) {
}
