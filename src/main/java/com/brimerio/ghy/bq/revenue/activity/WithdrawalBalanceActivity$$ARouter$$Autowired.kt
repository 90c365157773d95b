/*
 * Copies the "withdrawRecordModel" string extra from the launching intent into
 * WithdrawalBalanceActivity's withdrawRecordModelStr field when inject is called.
 */
package com.brimerio.ghy.bq.revenue.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Class name is looked up by ARouter at runtime
class `WithdrawalBalanceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if inject is given any object other than a
        // WithdrawalBalanceActivity.
        val substitute = target as WithdrawalBalanceActivity
        // The getString default and the elvis both fall back to the field, so a missing bundle or
        // key leaves the current value in place.
        substitute.withdrawRecordModelStr = substitute.intent.extras?.getString("withdrawRecordModel", substitute.withdrawRecordModelStr) ?: substitute.withdrawRecordModelStr
    }
}
