package com.syvonix.lib.applet.canvas.v8.binding

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.canvas.v8.binder.bind

/** An object whose bound fields a J2V8 runtime sees as a script object. */
interface BindingSource {

    /** The keys of the bound fields whose changes this source handles. */
    val careForFieldKeys: Array<String>
        get() = emptyArray()

    /** A new script object in v8 holding the bound fields. */
    fun createBinding(v8: V8): V8Object = V8Object(v8).also { bind(it, this) }
}
