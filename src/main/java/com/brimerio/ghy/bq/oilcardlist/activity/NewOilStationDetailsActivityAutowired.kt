/*
 * Copies four launch values from the intent into the target activity's fields. For each value, the
 * field's current value is the default, so a missing extra leaves that field unchanged.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

/**
 * Fills the activity's route parameters from its intent extras.
 */
class NewOilStationDetailsActivityAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type, so inject must only
        // receive a NewOilStationDetailsActivity.
        val substitute = target as NewOilStationDetailsActivity
        // getString is called on the Bundle itself, so the null check is needed; with no Bundle,
        // stationId keeps its value.
        substitute.stationId =
            if (null == substitute.intent.extras) target.stationId else substitute.intent
                .extras!!.getString(
                "stationId",
                target.stationId
            )
        // getIntExtra copes with missing extras itself; for example, with no "energyType" extra it
        // returns the field's current value.
        substitute.supplierType =
            substitute.intent.getIntExtra("supplierType", target.supplierType)
        substitute.energyType = substitute.intent.getIntExtra("energyType", target.energyType)
        substitute.oilNumberId = substitute.intent.getIntExtra("oilNumberId", target.oilNumberId)
    }
}
