/*
 * Turns a two-argument success callback into a one-argument one by supplying the file path given
 * at construction.
 */
package com.brimerio.ghy.bq.authentication.activity

private class PairResultCallback(
    private val successCallback: (String, Pair<String, String>) -> Unit,
    private val filePath: String
) : (Pair<String, String>) -> Unit {

    override fun invoke(result: Pair<String, String>) {
        successCallback.invoke(filePath, result)
    }
}
