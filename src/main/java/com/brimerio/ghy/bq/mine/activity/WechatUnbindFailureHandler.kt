/*
 * Singleton failure callback for WeChat unbinding; it ignores the exception it receives and only
 * shows a fixed toast.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.utils.toast

internal object WechatUnbindFailureHandler : (BQException) -> Unit {
    override fun invoke(throwable: BQException) {
        toast("微信解绑失败")
    }
}
