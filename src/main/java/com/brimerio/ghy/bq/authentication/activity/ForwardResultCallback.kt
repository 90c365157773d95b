/*
 * Adapts a two-argument success handler into a one-argument result callback by prepending a fixed
 * file path.
 */
package com.brimerio.ghy.bq.authentication.activity

class ForwardResultCallback(
    private val successCallback: (String, Pair<String, String>) -> Unit,
    private val filePath: String
) : (Pair<String, String>) -> Unit {
    override fun invoke(result: Pair<String, String>) {
        successCallback.invoke(filePath, result)
    }

}
