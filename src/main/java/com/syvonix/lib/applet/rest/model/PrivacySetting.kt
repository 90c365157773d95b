package com.syvonix.lib.applet.rest.model

/** The privacy settings the store gives for one applet. */
data class PrivacySetting(val appId: String)
