/*
 * Stateless singleton action whose invoke does nothing, usable as a placeholder callback.
 */
package com.brimerio.ghy.bq

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
