/*
 * Copies three string extras from the launching intent into the matching fields of a BankActivity.
 * Each field keeps its current value when the intent has no extras bundle or lacks that key.
 * Before that, a SerializationService is looked up through ARouterHolder and kept in a field.
 */
package com.brimerio.ghy.bq.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterHolder

class `BankActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouterHolder.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if inject is handed anything other than a
        // BankActivity.
        val substitute: BankActivity = target as BankActivity

        // getString with a default returns the field's existing value when the key is absent, so a
        // missing extra never clears a value already set.
        substitute.bankCardNumber =
            if (substitute.intent.extras == null) substitute.bankCardNumber else substitute.intent.extras!!.getString(
                "bankCardNumber", substitute.bankCardNumber
            )

        substitute.bankAccountName =
            if (substitute.intent.extras == null) substitute.bankAccountName else substitute.intent.extras!!.getString(
                "bankAccountName", substitute.bankAccountName
            )

        substitute.bankName =
            if (substitute.intent.extras == null) substitute.bankName else substitute.intent.extras!!.getString(
                "bankName", substitute.bankName
            )
    }
}
