/*
 * Copies launch extras from a RecipientAddressActivity's intent into its fields when inject is
 * called with that activity. One boolean flag and six string fields are read by key, and each
 * keeps its current value when its key is missing. A SerializationService is fetched from the
 * router holder on each call.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

open class `RecipientAddressActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not a RecipientAddressActivity.
        val substitute = target as RecipientAddressActivity
        // getBooleanExtra falls back to the current value itself, so this line needs no extras
        // check.
        substitute.isFrom = substitute.intent.getBooleanExtra("isFrom", substitute.isFrom)
        substitute.name = if (substitute.intent.extras == null) substitute.name else substitute.intent.extras!!.getString("name", substitute.name)
        substitute.phone = if (substitute.intent.extras == null) substitute.phone else substitute.intent.extras!!.getString("phone", substitute.phone)
        substitute.province = if (substitute.intent.extras == null) substitute.province else substitute.intent.extras!!.getString("province", substitute.province)
        substitute.city = if (substitute.intent.extras == null) substitute.city else substitute.intent.extras!!.getString("city", substitute.city)
        substitute.district = if (substitute.intent.extras == null) substitute.district else substitute.intent.extras!!.getString("district", substitute.district)
        substitute.address = if (substitute.intent.extras == null) substitute.address else substitute.intent.extras!!.getString("address", substitute.address)
    }
}
