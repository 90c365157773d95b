/*
 * Wraps a file callback as a function object and passes each resulting file straight to it.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import java.io.File

internal class SuccessForwarder(
    private val onSuccess: (File) -> Unit
) : ((File) -> Unit) {
    override fun invoke(it: File) {
        onSuccess(it)
    }
}
