/*
 * Suspending wrapper returning CommonIntent.uploadFile's possibly null result for a path.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.renvenia.commonLibrary.common.CommonIntent

suspend fun uploadFile(filePath: String): String? {
    return CommonIntent.uploadFile(filePath)
}
