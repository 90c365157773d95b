/*
 * Passes the path straight to IdentificationRequests.requestDriverSign and returns its result,
 * which may be null.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.identification.LicenseSaveResponseModel

suspend fun RequestDriverSign(path: String): LicenseSaveResponseModel? {
    return IdentificationRequests.requestDriverSign(path)
}
