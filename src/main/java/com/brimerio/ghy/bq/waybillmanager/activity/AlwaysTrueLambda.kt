/*
 * A no-argument function object that returns true on every call.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class AlwaysTrueLambda : () -> Boolean {
    override fun invoke(): Boolean = true
}
