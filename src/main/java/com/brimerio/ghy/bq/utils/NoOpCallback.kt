/*
 * No-argument callback singleton whose invoke body is empty.
 */
package com.brimerio.ghy.bq.utils

object NoOpCallback: () -> Unit {
    override fun invoke() {
    }
}
