package com.syvonix.lib.applet.rpc.message

/** Tells the remote debugger the urls of the scripts an applet's service runs. */
interface ScriptProvider {
    fun getUrls(): Collection<String>
}
