/*
 * Suspending call that cancels a face-recognition appeal by passing the stored appeal id to
 * IdentificationRequests.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.identification.IdentificationRequests

class AppealCancelRequest(private val appealId: Int) {

    suspend operator fun invoke() {
        IdentificationRequests.requestFaceRecognitionBaiduAppealCancel(appealId)
    }
}
