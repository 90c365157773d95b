/*
 * Reads the password configuration from PasswordApi and returns the nullable model as it comes.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.password.PasswordApi
import com.renvenia.commonLibrary.password.PasswordConfigModel

/**
 * 获取密码配置
 */
internal suspend fun fetchPasswordConfigCoroutine(): PasswordConfigModel? {
    return PasswordApi.requestPasswordConfig()
}
