package com.syvonix.lib.applet.page.components.canvas

import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.canvas.context.CanvasPathParser

/** The drawing context of a page canvas. */
interface ICanvasContext {

    enum class Type { TWO_D }

    val iCanvas: ICanvas

    fun getCanvasType(): Type

    fun getContextAttributes(): CanvasPathParser

    fun isContextLost(): Boolean

    /** Hands the context to a J2V8 runtime that draws through it. */
    fun initV8Runtime(v8: V8)

    fun isV8RuntimeInitialized(): Boolean = false
}
