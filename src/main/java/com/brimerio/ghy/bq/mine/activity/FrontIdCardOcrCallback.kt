/*
 * Handles the front-side ID card OCR result: it stores the image path and parses the JSON detail
 * into the activity. It then sets the front flag and calls setIdCardFront according to whether
 * idCardNumber is non-empty.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.identification.IdCardOcrResultDetailModel
import com.google.gson.Gson

internal class FrontIdCardOcrCallback(private val activity: DriverAddBankActivity) : (String, Pair<String, String>) -> Unit {
    override fun invoke(key: String, result: Pair<String, String>) {
        activity.idCarFrontPath = result.first
        // An empty JSON string skips parsing, so the earlier model and flag stay as they were.
        if (result.second.length > 0) {
            activity.idCardOcrResultDetailModelFront =
                Gson().fromJson(result.second, IdCardOcrResultDetailModel::class.java)
            val idCardNumber = activity.idCardOcrResultDetailModelFront?.idCardNumber
            if (!idCardNumber.isNullOrEmpty()) {
                activity.isBankCardFrontSuccess = true
                activity.setIdCardFront(true)
            } else {
                activity.isBankCardFrontSuccess = false
                activity.setIdCardFront(false)
            }
        }
    }
}
