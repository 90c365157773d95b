/*
 * Shows a fixed success toast when invoked, with no other effect.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.brimerio.ghy.bq.utils.toast

object SaveSuccessToast : () -> Unit {
    override fun invoke() {
        toast("保存成功")
    }
}
