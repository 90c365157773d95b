/*
 * Maps any network exception to a false report on the Boolean callback, discarding the exception
 * details.
 */
package com.evtabex.regionhub.method

import com.renvenia.networkManager.BQException

/**
 * 网络请求失败回调
 */
class NetworkErrorCallback(
    private val successCallback: (Boolean) -> Unit
) : (BQException) -> Unit {
    override fun invoke(p1: BQException) {
        successCallback.invoke(false)
    }
}
