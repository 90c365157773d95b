package com.syvonix.lib.applet.script.j2v8

import com.syvonix.lib.applet.rpc.message.ScriptProvider
import com.syvonix.lib.applet.service.j2v8.J2V8Engine

/**
 * Implements ScriptProvider for the J2V8 script layer. putScript stores a URL under a script id,
 * overwriting any earlier URL for that id, while getUrls always returns a fixed one-element
 * collection.
 */
class ScriptRegistry(
    j2v8Engine: J2V8Engine
) : ScriptProvider {
    private val urls = hashMapOf<String, String>()
    private val defaultUrls: Collection<String> = listOf("")

    override fun getUrls(): Collection<String> {
        return defaultUrls
    }

    fun putScript(scriptId: String, url: String) {
        urls[scriptId] = url
    }
}
