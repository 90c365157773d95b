package com.renvenia.commonLibrary.common

// Default progress callback for safeDownload; both values are ignored.
internal suspend fun requestAppUpgradeInfoSafeDownload(extra: Long, id: Long) {
}
