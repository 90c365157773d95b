/*
 * Wraps a two-argument success callback so it accepts only the result pair and passes the stored
 * file path as the first argument.
 */
package com.brimerio.ghy.bq.mine.activity

class UploadSuccessForwarder(
    private val successCallback: (String, Pair<String, String>) -> Unit,
    private val filePath: String
) : (Pair<String, String>) -> Unit {

    override fun invoke(data: Pair<String, String>) {
        successCallback(filePath, data)
    }
}
