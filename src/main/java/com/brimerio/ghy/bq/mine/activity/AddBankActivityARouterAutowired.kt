package com.brimerio.ghy.bq.mine.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by its class name: the route's "fromType" (add, edit, mineBank) picks the card the screen binds
class `AddBankActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as AddBankActivity
        substitute.fromType = substitute.intent.extras?.getString("fromType", substitute.fromType) ?: substitute.fromType
    }
}
