/*
 * Fills WaybillDepartureSuccessActivity's router fields from its launch intent extras. inject
 * first fetches the router's SerializationService, then casts the target and copies five string
 * extras into the matching fields. Each missing extra leaves the field at its current value, for
 * example checkType stays "3". The fields must be filled before initData reads them.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `WaybillDepartureSuccessActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val waybillDepartureSuccessActivity = `object` as WaybillDepartureSuccessActivity
        // The field's current value is used both as the getString default and as the fallback when
        // extras is null. A present extra holding null gives null, and the elvis operator then
        // restores the old value.
        waybillDepartureSuccessActivity.transportOrderId = `object`.intent.extras?.getString("transportOrderId", waybillDepartureSuccessActivity.transportOrderId) ?: waybillDepartureSuccessActivity.transportOrderId
        waybillDepartureSuccessActivity.transportNumber = `object`.intent.extras?.getString("transportNumber", waybillDepartureSuccessActivity.transportNumber) ?: waybillDepartureSuccessActivity.transportNumber
        waybillDepartureSuccessActivity.checkType = `object`.intent.extras?.getString("checkType", waybillDepartureSuccessActivity.checkType) ?: waybillDepartureSuccessActivity.checkType
        waybillDepartureSuccessActivity.prePayInfo = `object`.intent.extras?.getString("prePayInfo", waybillDepartureSuccessActivity.prePayInfo) ?: waybillDepartureSuccessActivity.prePayInfo
        waybillDepartureSuccessActivity.verifyStatusDesc = `object`.intent.extras?.getString("verifyStatusDesc", waybillDepartureSuccessActivity.verifyStatusDesc) ?: waybillDepartureSuccessActivity.verifyStatusDesc
    }
}
