/*
 * Injects routing extras into an OilCardListManagementActivity: inject casts the target to that
 * activity and reads energyType, isUserCard and isPromotion from its intent.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

// Copies the activity's intent extras into its autowired fields, keeping the current values as defaults.
class `OilCardListManagementActivity$$ARouter$$Autowired`: ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // Looked up again on every inject call, replacing whatever the field held before.
        serializationService =
            ArouterProvider.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is any other type.
        val substitute: OilCardListManagementActivity = target as OilCardListManagementActivity

        // If the extra is absent or stored under another type, the getter returns the passed
        // default, so the field keeps its value.
        substitute.energyType =
            substitute.getIntent().getIntExtra("energyType", substitute.energyType)
        substitute.isUserCard =
            substitute.getIntent().getBooleanExtra("isUserCard", substitute.isUserCard)
        substitute.isPromotion =
            substitute.getIntent().getBooleanExtra("isPromotion", substitute.isPromotion)
    }

}
