/*
 * Cancels face authentication: the shared callback, if set, gets failAndCancel, then the
 * activities are finished.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState

internal object FaceAuthenticationCancelHandler : () -> Unit {
    override fun invoke() {
        FaceAuthenticationState.callback?.failAndCancel()
        FaceAuthenticationState.finishAllActivity()
    }
}
