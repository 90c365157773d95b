/*
 * Copies the "detailsJson" extra from the launching intent into DriverDetailsActivity.detailsJson,
 * and keeps the field's existing value when the intent has no extras or lacks that key.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the autowired intent extras into [DriverDetailsActivity].
 */
class `DriverDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any object other than a
        // DriverDetailsActivity.
        val substitute = target as DriverDetailsActivity
        val bundle: Bundle? = substitute.intent.extras
        substitute.detailsJson =
            if (bundle == null) substitute.detailsJson else bundle.getString(
                "detailsJson",
                substitute.detailsJson
            )
    }
}
