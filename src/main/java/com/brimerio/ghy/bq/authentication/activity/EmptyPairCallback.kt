/*
 * Success callback that takes a file path and upload result and ignores both.
 */
package com.brimerio.ghy.bq.authentication.activity

private object EmptyPairCallback : (String, Pair<String, String>) -> Unit {

    override fun invoke(filePath: String, result: Pair<String, String>) {}
}
