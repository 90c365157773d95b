/*
 * A singleton callback that does nothing when called, usable wherever a () -> Unit is expected.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

/**
 * 啥都不做的空操作。
 */
internal object EmptyAction : () -> Unit {

    override fun invoke() {}

}
