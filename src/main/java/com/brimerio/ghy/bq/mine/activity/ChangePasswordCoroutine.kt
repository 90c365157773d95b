/*
 * Sends a new withdrawal password to the server through PasswordApi.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.password.PasswordApi

/**
 * 修改提现密码
 */
internal suspend fun changePasswordCoroutine(pwd: String) {
    PasswordApi.requestChangePassword(pwd)
}
