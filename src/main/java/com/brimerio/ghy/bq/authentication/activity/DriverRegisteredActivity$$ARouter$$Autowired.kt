/*
 * Fills DriverRegisteredActivity's fields from its launch intent.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name, so the name must stay as it is.
class `DriverRegisteredActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    /**
     * Throws ClassCastException for any target that is not a DriverRegisteredActivity.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as DriverRegisteredActivity
        val substitute = target.intent.extras
        // Each field falls back to its current value when the extra is absent. detailsJson also
        // keeps its value when extras is null or the stored string is null.
        target.detailsJson = substitute?.getString("detailsJson", target.detailsJson)?:target.detailsJson
        // Null Boolean fields default to false, true and false respectively; e.g. a null
        // isUpdateInfo with no extra becomes true.
        target.isBackFinish = target.intent.getBooleanExtra("isBackFinish", target.isBackFinish ?: false)
        target.isUpdateInfo = target.intent.getBooleanExtra("isUpdateInfo", target.isUpdateInfo ?: true)
        target.isWaybillPage = target.intent.getBooleanExtra("isWaybillPage", target.isWaybillPage ?: false)
    }
}
