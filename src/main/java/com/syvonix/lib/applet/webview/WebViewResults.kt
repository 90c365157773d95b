/*
 * Wraps platform JavaScript dialog results in this package's JsResult and JsPromptResult types;
 * each override forwards to the wrapped platform object.
 */
package com.syvonix.lib.applet.webview

internal fun android.webkit.JsResult.toJsResult(): JsResult {
    return object: JsResult() {
        override fun confirm() {
            this@toJsResult.confirm()
        }

        override fun cancel() {
            this@toJsResult.cancel()
        }
    }
}

internal fun android.webkit.JsPromptResult.toJsPromptResult(): JsPromptResult {
    return object: JsPromptResult() {
        override fun confirm() {
            this@toJsPromptResult.confirm()
        }

        /**
         * The prompt answer, null included, goes to the platform result unchanged.
         */
        override fun confirm(value: String?) {
            this@toJsPromptResult.confirm(value)
        }

        override fun cancel() {
            this@toJsPromptResult.cancel()
        }
    }
}
