/*
 * Result handler that accepts a path and an OCR result and does nothing with them.
 */
package com.brimerio.ghy.bq.authentication.activity

object EmptyResultHandler : (String, Pair<String, String>) -> Unit {
    override fun invoke(ignored: String, result: Pair<String, String>) {}
}
