/*
 * A shared OCR-shaped callback that ignores its key and result pair.
 */
package com.brimerio.ghy.bq.mine.activity

internal object NoOpOcrCallback : (String, Pair<String, String>) -> Unit {
    override fun invoke(key: String, value: Pair<String, String>) {}
}
