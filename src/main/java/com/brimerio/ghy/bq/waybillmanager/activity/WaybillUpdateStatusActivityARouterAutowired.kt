/*
 * Copies three launching-intent extras into the target activity's fields. It must run once the
 * activity has its intent and before those fields are used.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

// Injects the route extras into the activity's fields.
class WaybillUpdateStatusActivityARouterAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if target is not a WaybillUpdateStatusActivity.
        val waybillUpdateStatusActivity = target as WaybillUpdateStatusActivity
        // Each read passes the field's current value as the default, so a missing key leaves the
        // field unchanged.
        waybillUpdateStatusActivity.fromTypeType = waybillUpdateStatusActivity.intent.getIntExtra("fromTypeType", waybillUpdateStatusActivity.fromTypeType)
        // If the intent has no extras bundle, the elvis operator keeps the existing string.
        waybillUpdateStatusActivity.waybillDetailModelStr = waybillUpdateStatusActivity.intent.extras?.getString("waybillDetailModel", waybillUpdateStatusActivity.waybillDetailModelStr) ?: waybillUpdateStatusActivity.waybillDetailModelStr
        waybillUpdateStatusActivity.isOtherApp = waybillUpdateStatusActivity.intent.getBooleanExtra("isOtherApp", waybillUpdateStatusActivity.isOtherApp)
    }
}
