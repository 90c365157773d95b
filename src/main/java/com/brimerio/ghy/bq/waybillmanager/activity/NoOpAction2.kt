/*
 * A singleton () -> Unit whose call does nothing, the same behaviour as EmptyAction.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

/**
 * 一个空的、啥都不做的动作。实现了接口。
 */
internal object NoOpAction2 : () -> Unit {

    override fun invoke() {}

}
