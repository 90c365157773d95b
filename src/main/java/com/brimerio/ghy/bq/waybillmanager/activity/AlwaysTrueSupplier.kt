/*
 * Supplies a constant true wherever a () -> Boolean check is expected.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

object AlwaysTrueSupplier : () -> Boolean {
    override fun invoke() = true
}
