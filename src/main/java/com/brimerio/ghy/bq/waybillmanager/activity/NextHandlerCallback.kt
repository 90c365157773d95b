/*
 * Wraps another no-argument function and forwards every invocation to it.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

/**
 * 下一个处理函数
 */
class NextHandlerCallback(private val nextHandler: Function0<Unit>) : Function0<Unit> {
    override fun invoke(){
        nextHandler()
    }
}
