/*
 * Shared no-op callback that accepts a string and discards it.
 */
package com.brimerio.ghy.bq.utils

object IgnoreStringArgument : (String) -> Unit {
    override fun invoke(msg: String) {
    }
}
