/*
 * An OCR result callback that discards the file path and result pair.
 */
package com.brimerio.ghy.bq.authentication.activity

/**
 * 忽略结果的回调
 */
object IgnoreOcrResultCallback : (String, Pair<String, String>) -> Unit {
    override fun invoke(filePath: String, result: Pair<String, String>) {
    }

}
