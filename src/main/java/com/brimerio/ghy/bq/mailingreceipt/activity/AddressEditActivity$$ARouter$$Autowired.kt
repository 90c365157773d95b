/*
 * Copies string extras from the intent that launched an AddressEditActivity into its name, phone,
 * region, address, title and id fields. Each field keeps its current value when the intent has no
 * extras bundle or lacks that key, so the activity's empty-string defaults survive.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddressEditActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if anything other than an AddressEditActivity is
        // passed in.
        var substitute = target as AddressEditActivity
        // Bundle.getString with a default returns that default both for a missing key and for a
        // key explicitly mapped to null, so the non-null String field never receives null.
        substitute.name= if (null != substitute.intent.extras) substitute.intent.extras!!.getString("name", substitute.name) else substitute.name
        substitute.phone= if (null != substitute.intent.extras) substitute.intent.extras!!.getString("phone", substitute.phone) else substitute.phone
        substitute.province= if (null != substitute.intent.extras) substitute.intent.extras!!.getString("province", substitute.province) else substitute.province
        substitute.city= if (null != substitute.intent.extras) substitute.intent.extras!!.getString("city", substitute.city) else substitute.city
        substitute.district= if (null != substitute.intent.extras) substitute.intent.extras!!.getString("district", substitute.district) else substitute.district
        substitute.address= if (null != substitute.intent.extras) substitute.intent.extras!!.getString("address", substitute.address) else substitute.address
        substitute.title= if (null != substitute.intent.extras) substitute.intent.extras!!.getString("title", substitute.title) else substitute.title
        substitute.id= if (null != substitute.intent.extras) substitute.intent.extras!!.getString("id", substitute.id) else substitute.id
    }
}
