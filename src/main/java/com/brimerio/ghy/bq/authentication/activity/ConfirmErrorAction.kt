/*
 * When the dialog's confirm button fires it, it hands the same stored result to the error
 * callback.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

class ConfirmErrorAction(
    private val errorCallback: (result: OtherUserInfoResultModel) -> Unit,
    private val result: OtherUserInfoResultModel
) : () -> Unit {

    override fun invoke() {

        errorCallback(result)
    }
}
