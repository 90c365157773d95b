/*
 * Singleton callback that ignores both the file path and the result pair.
 */
package com.brimerio.ghy.bq.mine.activity

object NoOpResultCallback : (String, Pair<String, String>) -> Unit{
    override fun invoke(filePath: String, result: Pair<String, String>) {
        return
    }
}
