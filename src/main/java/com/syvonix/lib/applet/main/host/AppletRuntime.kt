package com.syvonix.lib.applet.main.host

/**
 * What one running applet runs on: the engine of its JS service.
 */
class AppletRuntime(private val engineConfig: EngineConfig) {

    fun getEngineConfig() = engineConfig

    class EngineConfig(private val j2v8: Boolean) {
        fun isJ2V8() = j2v8
    }
}
