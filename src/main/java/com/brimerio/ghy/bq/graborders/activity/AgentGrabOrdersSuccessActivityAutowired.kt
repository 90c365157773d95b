/*
 * Copies launch parameters from the starting Intent into an AgentGrabOrdersSuccessActivity, as an
 * ARouter ISyringe injector. Each of eight string keys and three primitive keys is written to the
 * matching activity field. A missing key leaves the field's existing value in place.
 */
package com.brimerio.ghy.bq.graborders.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class AgentGrabOrdersSuccessActivityAutowired : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type makes this cast throw ClassCastException.
    val substitute = target as AgentGrabOrdersSuccessActivity
    // With no extras Bundle the field is untouched. With a missing key, getString returns the
    // current value, so nothing is overwritten.
    substitute.qrcodeId = if (substitute.intent.extras == null) substitute.qrcodeId else substitute.intent.extras!!.getString("qrcodeId", substitute.qrcodeId)
    substitute.transportId = if (substitute.intent.extras == null) substitute.transportId else substitute.intent.extras!!.getString("transportId", substitute.transportId)
    substitute.carryCount = if (substitute.intent.extras == null) substitute.carryCount else substitute.intent.extras!!.getString("carryCount", substitute.carryCount)
    substitute.orderId = if (substitute.intent.extras == null) substitute.orderId else substitute.intent.extras!!.getString("orderId", substitute.orderId)
    substitute.currentPayee = if (substitute.intent.extras == null) substitute.currentPayee else substitute.intent.extras!!.getString("currentPayee", substitute.currentPayee)
    substitute.remark = if (substitute.intent.extras == null) substitute.remark else substitute.intent.extras!!.getString("remark", substitute.remark)
    substitute.vehiclePlate = if (substitute.intent.extras == null) substitute.vehiclePlate else substitute.intent.extras!!.getString("vehiclePlate", substitute.vehiclePlate)
    substitute.transportNumber = if (substitute.intent.extras == null) substitute.transportNumber else substitute.intent.extras!!.getString("transportNumber", substitute.transportNumber)
    // getBooleanExtra and getIntExtra return the given default even without extras, so these lines
    // skip the null check.
    substitute.qrcode = substitute.intent.getBooleanExtra("qrcode", substitute.qrcode)
    substitute.source = substitute.intent.getIntExtra("source", substitute.source)
    substitute.isMineOrder = substitute.intent.getBooleanExtra("isMineOrder", substitute.isMineOrder)
  }
}
