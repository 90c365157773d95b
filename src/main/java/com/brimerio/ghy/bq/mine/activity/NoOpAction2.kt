/*
 * Singleton no-argument function that does nothing, usable as a default callback.
 */
package com.brimerio.ghy.bq.mine.activity

object NoOpAction2 : ()->Unit {
    override fun invoke() {
        return
    }
}
