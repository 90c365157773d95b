/*
 * A Unit-receiving callback whose body ignores its argument entirely.
 */
package com.brimerio.ghy.bq.login.activity

/** 无需额外处理的空回调。 */
private object IgnoreUnitCallback : (Unit) -> Unit {
    override fun invoke(value: Unit) = Unit
}
