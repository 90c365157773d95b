/*
 * Copies routing extras from the launching intent into the station details activity's fields, each
 * field keeping its current value when its extra is absent.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewOilStationDetailsActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not this activity throws ClassCastException.
        val substitute = target as NewOilStationDetailsActivity
        // The extras bundle is null-checked before getString; getIntExtra below already falls back
        // to the default when there are no extras.
        substitute.stationId =
            (if (null == substitute.intent.extras) substitute.stationId else substitute.intent.extras!!.getString( "stationId", substitute.stationId))
        substitute.supplierType = substitute.intent.getIntExtra("supplierType", substitute.supplierType)
        substitute.energyType = substitute.intent.getIntExtra("energyType", substitute.energyType)
        substitute.oilNumberId = substitute.intent.getIntExtra("oilNumberId", substitute.oilNumberId)
    }
}
