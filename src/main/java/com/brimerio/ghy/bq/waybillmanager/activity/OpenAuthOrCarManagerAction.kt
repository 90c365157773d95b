/*
 * A callback that opens either the user authentication screen or the car manager screen, chosen
 * once by the constructor flag and fixed for every later call.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.router.path.openMyAuthenticationInfoActivity

/**
 * 打开用户认证或者车辆管理的动作。
 *
 * @param isUserAuthentication 是否打开用户认证。
 */
internal class OpenAuthOrCarManagerAction(
    private val isUserAuthentication: Boolean,
) : () -> Unit {

    override fun invoke() {
        if (isUserAuthentication) {
            openMyAuthenticationInfoActivity()
        } else {
            openCarManagerActivity()
        }
    }

}
