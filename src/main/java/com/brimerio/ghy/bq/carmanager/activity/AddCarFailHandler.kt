/*
 * Adapts a callback taking an error message into a no-argument failure callback, discarding the
 * message.
 */
package com.brimerio.ghy.bq.carmanager.activity

class AddCarFailHandler(private val failCallback: () -> Unit) :
    (String) -> Unit {
    override fun invoke(errorMsg: String) {
        failCallback()
    }
}
