/*
 * Sets WaybillManagerActivity's driverId from the launching intent's extras when ARouter injects
 * the activity.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `WaybillManagerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as WaybillManagerActivity
    val bundle = substitute.getIntent().getExtras()
    // If the extras or the "driverId" key are missing, the field keeps the value it already had.
    substitute.driverId = bundle?.getString("driverId", substitute.driverId) ?: substitute.driverId
  }
}
