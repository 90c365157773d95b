/*
 * Boolean function that always returns true and does nothing else.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

object AlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean = true
}
