/*
 * Bundles a key, package scripts and a callback; data-class equality compares all three.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback

internal data class ServiceInjectPackageJSRecord(
    val key: String,
    val packageJSs: List<String>,
    val valueCallback: ValueCallback<String>
)
