/*
 * String consumer that discards whatever text it receives.
 */
package com.brimerio.ghy.bq.utils

object TextConsumer : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
