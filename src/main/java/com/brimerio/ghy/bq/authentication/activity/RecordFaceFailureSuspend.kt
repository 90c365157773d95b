/*
 * Suspending extension that records a failed recognition with the server, choosing the request
 * from the shared FaceAuthenticationState extra.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.identification.FaceAuthenticationState
import com.renvenia.commonLibrary.identification.IdentificationRequests

// ── Reports a failed face recognition to the server ──────────────────────────
suspend fun FaceExplainActivity.recordFaceFailure() {
    val extra = FaceAuthenticationState.extra
    val type  = extra?.type
    // Only type 1001 takes the login branch; a null extra or a null or different type falls
    // through to the general request.
    if (extra != null && type != null && type == 1001) {
        // Login fail path
        IdentificationRequests.requestFaceRecognitionNuLoginFailLimitAdd(
            extra.userName,
            extra.loginEncryptedIdCard,
            12
        )
    } else {
        IdentificationRequests.requestFaceRecognitionFailLimitAdd(extra?.recognitionSceneType)
    }
}
