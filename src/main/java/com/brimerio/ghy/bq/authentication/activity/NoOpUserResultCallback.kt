/*
 * A user info result callback that ignores the result it receives.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.user.OtherUserInfoResultModel

val NoOpUserResultCallback: (OtherUserInfoResultModel) -> Unit = {}
