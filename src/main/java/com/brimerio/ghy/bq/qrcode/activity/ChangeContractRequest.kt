/*
 * Sends the driver contract change request through CommonIntent, passing the enterprise type and
 * id as given, even when they are null.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.common.CommonIntent

class ChangeContractRequest(
    private val enterpriseType: Int?,
    private val enterpriseId: Long?,
) {
    suspend fun request() {
        CommonIntent.requestDriverChangeContract(enterpriseType, enterpriseId)
    }
}
