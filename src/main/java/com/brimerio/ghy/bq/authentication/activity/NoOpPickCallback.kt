package com.brimerio.ghy.bq.authentication.activity

/**
 * A pick-result callback that ignores both the file path and the result pair.
 */
object NoOpPickCallback : (String, Pair<String, String>) -> Unit {
    override fun invoke(filePath: String, result: Pair<String, String>) {
    }
}
