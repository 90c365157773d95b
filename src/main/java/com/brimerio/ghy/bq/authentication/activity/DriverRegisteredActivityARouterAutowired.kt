/*
 * Injects navigation extras into a DriverRegisteredActivity, keeping each field's current value
 * when its extra is missing.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

class DriverRegisteredActivityARouterAutowired: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)

        // The target must be a DriverRegisteredActivity, or this cast throws.
        val activity = target as DriverRegisteredActivity
        // If the intent has no extras bundle, detailsJson stays unchanged.
        activity.detailsJson = activity.intent.extras?.getString("detailsJson", activity.detailsJson) ?: activity.detailsJson
        // If isUpdateInfo is null, a missing extra sets it to true.
        activity.isUpdateInfo = activity.intent.getBooleanExtra("isUpdateInfo", activity.isUpdateInfo ?: true)
    }
}
