/*
 * Callback that accepts user info and deliberately does nothing with it.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

object NoOpConsumer : (OtherUserInfoResultModel.UserInfo) -> Unit {
    override fun invoke(userInfo: OtherUserInfoResultModel.UserInfo) {
    }
}
