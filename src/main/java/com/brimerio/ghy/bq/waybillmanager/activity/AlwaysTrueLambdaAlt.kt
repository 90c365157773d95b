/*
 * A second no-argument function object that also returns true on every call.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

class AlwaysTrueLambdaAlt : () -> Boolean {
    override fun invoke(): Boolean = true
}
