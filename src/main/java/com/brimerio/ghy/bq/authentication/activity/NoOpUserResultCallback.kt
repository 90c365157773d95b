package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

/**
 * Result callback that ignores the lookup outcome entirely.
 */
private val NoOpUserResultCallback: (OtherUserInfoResultModel) -> Unit = {}
