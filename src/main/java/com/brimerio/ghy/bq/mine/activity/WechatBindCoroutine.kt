/*
 * Suspend callback that forwards a WeChat authorization code to
 * DriverAccountService.requestWechatBind and returns once that call does.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.user.DriverAccountService

internal object WechatBindCoroutine : suspend (String) -> Unit {
    override suspend fun invoke(code: String) {
        DriverAccountService.requestWechatBind(code)
    }
}
