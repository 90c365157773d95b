/*
 * Answers the Flutter method call with null when invoked, signalling completion without a value.
 */
package com.evtabex.regionhub.method

import io.flutter.plugin.common.MethodChannel

class SendNullResultAction(private val result: MethodChannel.Result) : () -> Unit {
    override fun invoke() {
        result.success(null)
    }
}
