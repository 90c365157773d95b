/*
 * When a dialog invokes it, it passes the stored result to the error callback.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

class CancelErrorAction(
    private val errorCallback: (result: OtherUserInfoResultModel) -> Unit,
    private val result: OtherUserInfoResultModel
) : () -> Unit {

    override fun invoke() {

        errorCallback(result)
    }
}
