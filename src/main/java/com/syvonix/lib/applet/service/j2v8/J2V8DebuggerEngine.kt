package com.syvonix.lib.applet.service.j2v8

import com.syvonix.lib.applet.script.j2v8.ScriptRegistry
import com.syvonix.lib.applet.service.AppServiceView

/** The J2V8 service of an applet under remote debugging: the debugger reads its scripts from the registry. */
class J2V8DebuggerEngine(appService: AppServiceView) : J2V8AsyncEngine(appService) {

    override val bridgeTag: String = "J2V8DebuggerEngine"

    val scriptRegistry = ScriptRegistry(this)
}
