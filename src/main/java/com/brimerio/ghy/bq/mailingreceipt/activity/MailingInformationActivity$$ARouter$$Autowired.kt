/*
 * Copies three string extras from a MailingInformationActivity's launching Intent into its
 * transportOrderId, shipperQrCodeId and formType fields. Each field keeps its current value when
 * there is no extras bundle, or when the key is missing or null. The serialization service is
 * fetched on each inject call before any field is touched.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import router.ARouterHolder

class `MailingInformationActivity$$ARouter$$Autowired` : ISyringe {

	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService = ARouterHolder.getInstance().navigation(SerializationService::class.java)
		// The cast throws ClassCastException for any target that is not a
		// MailingInformationActivity, including null.
		val substitute = target as MailingInformationActivity
		// getString with a default returns the field's current value when the key is absent, and
		// the elvis covers a null extras bundle.
		substitute.transportOrderId = substitute.intent.extras?.getString("transportOrderId",substitute.transportOrderId) ?: substitute.transportOrderId
		substitute.shipperQrCodeId = substitute.intent.extras?.getString("shipperQrCodeId",substitute.shipperQrCodeId) ?: substitute.shipperQrCodeId
		substitute.formType = substitute.intent.extras?.getString("formType",substitute.formType) ?: substitute.formType
	}

}
