/*
 * Fills SelectRoleActivity's isLogin and url fields from its launch intent, keeping each field's
 * current value as the default whenever the matching extra is absent.
 */
package com.brimerio.ghy.bq.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder as ArouterProvider

class `SelectRoleActivity$$ARouter$$Autowired`: ISyringe{

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ArouterProvider.instance.navigation(SerializationService::class.java)
        // The cast throws ClassCastException unless target is a SelectRoleActivity, so inject must
        // be called only with that activity.
        val selectRoleActivity: SelectRoleActivity = target as SelectRoleActivity
        //获取isLogin  属性
        selectRoleActivity.isLogin = selectRoleActivity.intent.getBooleanExtra("isLogin", selectRoleActivity.isLogin)
        //获取url属性
        selectRoleActivity.url = if (selectRoleActivity.intent.extras == null)selectRoleActivity.url else selectRoleActivity.intent.extras!!.getString("url",selectRoleActivity.url )

    }

}
