/*
 * Callback that forwards to the bound SettingActivity's requestLogout when invoked.
 */
package com.brimerio.ghy.bq.mine.activity

private class LogoutAction(
    private val activity: SettingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.requestLogout()
    }
}
