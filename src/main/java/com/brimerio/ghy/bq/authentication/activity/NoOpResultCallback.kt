/*
 * Result callback that ignores its argument, for callers that need a callback with no effect.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

internal object NoOpResultCallback : (OtherUserInfoResultModel) -> Unit {
    override fun invoke(result: OtherUserInfoResultModel) {}
}
