/*
 * Copies the fromType extra from the activity's launch intent into DriverAddBankActivity when the
 * router calls inject.
 */
package com.brimerio.ghy.bq.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

/**
 * 自动生成的源码文件，不要手动修改
 */
class DriverAddBankActivityAutowired: ISyringe {
    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any?) {
        serializationService = ArouterProvider.getInstance().navigation(SerializationService::class.java)
        // This cast throws if the target is any other type.
        target as DriverAddBankActivity
        // If extras or the key are missing, the field keeps its current value.
        target.fromType = target.intent.extras?.getString("fromType",target.fromType)?: target.fromType
    }
}
