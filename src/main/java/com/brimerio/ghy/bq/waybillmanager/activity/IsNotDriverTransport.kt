/*
 * Returns true unless driverTransportIs is exactly 1, so null and any other value count as not
 * driver transport.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail

/**
 * 类描述：(司机承运标识检查类)
 */
class IsNotDriverTransport(
    private val waybillDetail: WaybillDetail
) : () -> Boolean {
    override fun invoke(): Boolean {
        return waybillDetail.driverTransportIs == null || waybillDetail.driverTransportIs != 1
    }
}
