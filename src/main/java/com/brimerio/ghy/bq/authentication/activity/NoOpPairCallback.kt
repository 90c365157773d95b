/*
 * Success handler of the file-path-and-pair shape that discards both arguments.
 */
package com.brimerio.ghy.bq.authentication.activity

object NoOpPairCallback : (String, Pair<String, String>) -> Unit {
    override fun invoke(filePath: String, result: Pair<String, String>) {}
}
