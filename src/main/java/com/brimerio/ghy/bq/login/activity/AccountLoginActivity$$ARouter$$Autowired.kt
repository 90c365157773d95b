/*
 * When ARouter injects an AccountLoginActivity, copies the launching intent's "url" string and
 * "isAccountLoginType" boolean into it. Each field keeps its current value when the extra is
 * missing.
 */
package com.brimerio.ghy.bq.login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AccountLoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if inject is handed any object other than an AccountLoginActivity.
        val activity = `object` as AccountLoginActivity
        // Checking extras for null first avoids a null dereference.
        activity.url =
            if (activity.intent.extras == null) activity.url else activity.intent.extras!!.getString(
                "url",
                activity.url
            )
        activity.isAccountLoginType =
            activity.intent.getBooleanExtra("isAccountLoginType", activity.isAccountLoginType)
    }
}
