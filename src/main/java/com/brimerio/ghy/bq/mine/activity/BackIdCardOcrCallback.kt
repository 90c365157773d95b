/*
 * Handles the back-side ID card OCR result: it stores the image path on the activity, parses the
 * JSON detail, and marks the back as recognised only when both issuingDate and expiryDate are
 * non-empty. It then calls setIdCardBack with that outcome.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import com.google.gson.Gson

internal class BackIdCardOcrCallback(private val activity: DriverAddBankActivity) : (String, Pair<String, String>) -> Unit {
    override fun invoke(key: String, result: Pair<String, String>) {
        activity.idCarBackPath = result.first
        // An empty JSON string skips parsing, so the earlier model and flags stay as they were and
        // only the path changes.
        if (result.second.length > 0) {
            activity.idCardOcrResultDetailModelBack =
                Gson().fromJson(result.second, IdCardOcrResultDetailModel::class.java)
            val issuingDate = activity.idCardOcrResultDetailModelBack?.issuingDate
            if (!issuingDate.isNullOrEmpty()) {
                val expiryDate = activity.idCardOcrResultDetailModelBack?.expiryDate
                if (!expiryDate.isNullOrEmpty()) {
                    activity.isBankCardBackSuccess = true
                    activity.setIdCardBack(true)
                    return
                }
            }
            activity.isBankCardBackSuccess = false
            activity.setIdCardBack(false)
        }
    }
}
