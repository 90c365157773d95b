package com.brimerio.ghy.bq.authentication.activity

/**
 * Binds a fixed file path to a two-argument success callback so that it can be invoked with only
 * the result pair.
 */
class PickResultForwarder(
    private val successCallback: (String, Pair<String, String>) -> Unit,
    private val filePath: String,
) : (Pair<String, String>) -> Unit {
    override fun invoke(result: Pair<String, String>) {
        successCallback(filePath, result)
    }
}
