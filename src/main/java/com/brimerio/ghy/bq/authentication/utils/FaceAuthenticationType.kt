package com.brimerio.ghy.bq.authentication.utils

/** Which steps a face flow runs (FaceAuthenticationState.gotoAuthentication). */
enum class FaceAuthenticationType {
    SingleFace,
    SingleSignature,
    FaceAndSignature,
    SignatureAndFace,
    StartAndArriveFace,
}
