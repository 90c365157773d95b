/*
 * Draw action that delivers its result later through execute's callback.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.content.Context

internal abstract class AsyncDrawAction<R> : OnDrawAction {

    abstract fun execute(context: Context, onResult: (R) -> Unit)

}
