/*
 * Supplies the Boolean fixed at construction as a () -> Boolean check.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class SelectedFlagSupplier(private val selected: Boolean) : () -> Boolean {
    override fun invoke() = selected
}
