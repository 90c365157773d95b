package com.syvonix.lib.applet.sdk.model

/** The encrypted start info a QR code carries, handed on to be decrypted. */
data class StartAppletDecryptRequest(val info: String)
