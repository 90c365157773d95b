/*
 * A single shared instance; invoking it has no effect.
 */
package com.brimerio.ghy.bq.qrcode.activity

/** 用作默认空操作的空Action */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
