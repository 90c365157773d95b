package com.brimerio.ghy.bq

import app.platform.SessionManager
import com.renvenia.common.Project
import com.renvenia.commonLibrary.kefu.CustomServicePhoneModel

internal class ServiceInfoCallback(private val nextMethod: () -> Unit) : (CustomServicePhoneModel) -> Unit {
    override fun invoke(phone: CustomServicePhoneModel) {
        // A null customerPhone falls back to a per-project number: one for RENVENIA, another for
        // every other project.
        SessionManager.serviceTel = phone.customerPhone ?: when (SessionManager.project) {
            Project.RENVENIA -> "400-555-0100"
            else -> "0471-5550100"
        }
        // A null specialShow means the service is shown only for RENVENIA.
        SessionManager.customServiceShowStatus = phone.specialShow
            ?: (SessionManager.project == Project.RENVENIA)
        nextMethod.invoke()
    }
}
