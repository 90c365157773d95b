/*
 * Turns any incoming value into a true report on the Boolean callback.
 */
package com.evtabex.regionhub.method

/**
 * 成功时回调 true
 */
class ForwardSuccessCallback(private val successCallback: (Boolean) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        successCallback.invoke(true)
    }
}
