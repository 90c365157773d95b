/*
 * Answers a Flutter method call with false, whatever Boolean the callback receives.
 */
package com.evtabex.regionhub.method

import io.flutter.plugin.common.MethodChannel

class ConfigFailureCallback(private val result: MethodChannel.Result) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        result.success(false)
    }
}
