/*
 * Singleton callback whose invoke opens the settings permission-management screen through the
 * router.
 */
package com.brimerio.ghy.bq.mine.activity

import com.brimerio.ghy.bq.router.path.openSettingPermissionManagerActivity

internal object PermissionManagerAction : () -> Unit {
    override fun invoke() {
        openSettingPermissionManagerActivity()
    }
}
