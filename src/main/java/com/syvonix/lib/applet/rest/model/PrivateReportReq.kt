package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.modules.report.model.PrivateReportRecord
import com.syvonix.lib.applet.utils.MD5Utils
import java.util.Locale
import java.util.UUID

data class PrivateReportExp(val deviceId: String)

/**
 * A private report as sent to a store, signed with the store's secret. A store of crypt type "SM"
 * gets the MD5 sign too: the SM3 digest is not served here.
 */
data class PrivateReportReq(val record: PrivateReportRecord, val exp: PrivateReportExp) {
    var timestamp: Long = 0
    var uuid: String = UUID.randomUUID().toString()
    var sign: String = ""

    fun generateSign(sdkSecret: String, encryptionType: String) {
        timestamp = System.currentTimeMillis()
        sign = MD5Utils.md5("timestamp=$timestamp&uuid=$uuid&secret=$sdkSecret").uppercase(Locale.getDefault())
    }

    /** A retry goes out as a new request: new uuid, time and sign. */
    fun resetData(sdkSecret: String, encryptionType: String) {
        uuid = UUID.randomUUID().toString()
        generateSign(sdkSecret, encryptionType)
    }
}
