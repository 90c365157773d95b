/*
 * An OCR result callback that ignores both its message and result pair.
 */
package com.brimerio.ghy.bq.authentication.activity

val NoOpOcrResultCallback: (String, Pair<String, String>) -> Unit = { _, _ -> }
