/*
 * Copies route extras from the activity's intent into its fields, keeping each field's current
 * value when its key is absent; inject must run after the intent is set and before the fields are
 * read.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

class QrcodeOrderDetailsActivityAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val substitute = target as QrcodeOrderDetailsActivity
        // Strings are read only when an extras bundle exists; otherwise orderId keeps its value.
        substitute.orderId =
            if (null == substitute.intent.extras) substitute.orderId else substitute.intent.extras!!.getString(
                "orderId", substitute.orderId
            )
        substitute.shipperQrCodeId =
            if (null == substitute.intent.extras) substitute.shipperQrCodeId else substitute.intent.extras!!.getString(
                "shipperQrCodeId", substitute.shipperQrCodeId
            )
        // getIntExtra and getBooleanExtra already return the default when extras are missing.
        substitute.sendAnotherOrder = substitute.intent.getIntExtra(
            "sendAnotherOrder", substitute.sendAnotherOrder
        )
        substitute.detailsJson =
            if (null == substitute.intent.extras) substitute.detailsJson else substitute.intent.extras!!.getString(
                "detailsJson", substitute.detailsJson
            )
        substitute.hiddenButFlg = substitute.intent.getBooleanExtra(
            "hiddenButFlg", substitute.hiddenButFlg
        )
    }
}
