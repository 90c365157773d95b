/*
 * Sends the captain certificate, then refreshes user info and user status in sequence within one
 * suspend call. If a request throws, the later ones do not run.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.CaptainCertificateModel
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.user.DriverAccountService

class SubmitCertificateCoroutine(
    private val captainCertificateModel: CaptainCertificateModel
) {
    /**
     * 提交车队长证件，然后刷新用户信息和用户状态
     */
    suspend fun submit() {
        IdentificationRequests.requestSubmitCaptainCertificate(captainCertificateModel)
        DriverAccountService.requestUserInfo()
        DriverAccountService.requestUserStatus()
    }
}
