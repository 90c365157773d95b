/*
 * Fills WaybillUpdateStatusActivity fields from its launch intent. Each field is read by its own
 * key, and the field's current value is the default when the key is missing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `WaybillUpdateStatusActivity$$ARouter$$Autowired`: ISyringe {
	
	private var serializationService: SerializationService? = null
	
	override fun inject(target: Any) {
		serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
		// Throws ClassCastException if target is any other type.
		val substitute = target as com.brimerio.ghy.bq.waybillmanager.activity.WaybillUpdateStatusActivity
		
		// Example: with no fromTypeType extra, the field keeps the value it already held.
		substitute.fromTypeType = substitute.intent.getIntExtra("fromTypeType", substitute.fromTypeType)

		
		// extras is checked for null before getString is called on it; the waybill model arrives
		// as a string.
		substitute.waybillDetailModelStr = if (null == substitute.intent.extras) substitute.waybillDetailModelStr else substitute.intent.extras!!.getString("waybillDetailModel",substitute.waybillDetailModelStr)
		substitute.isOtherApp = substitute.intent.getBooleanExtra("isOtherApp", substitute.isOtherApp)
		substitute.externalSource = substitute.intent.getIntExtra("externalSource", substitute.externalSource)
	}
	
}
