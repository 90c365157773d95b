/*
 * Navigates to the driver manager screen and afterwards passes true to the owner's
 * mHandlerCallback, without showing another step.
 */
package com.brimerio.ghy.bq.home.utils

import com.brimerio.ghy.bq.router.path.openDriverManagerActivity

/**
 * 作用：跳转司机管理页，并回调 true
 */
class OpenDriverManagerFallbackAction (
    private val owner: UserHomeStepPop
) : () -> Unit {
    override fun invoke() {
        // 跳转司机管理页
        openDriverManagerActivity()
        // 通知外部回调
        owner.mHandlerCallback(true)
    }
}
