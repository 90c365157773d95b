package com.syvonix.lib.applet.main.host

/**
 * What one running applet runs on: the engine of its JS service.
 */
class AppletRuntime(private val engineConfig: EngineConfig) {

    fun getEngineConfig() = engineConfig

    /** How the camera hands its frames to the applet: through the engine's own buffer on J2V8. */
    fun cameraSettings() = engineConfig

    class EngineConfig(private val j2v8: Boolean) {
        fun isJ2V8() = j2v8

        fun useEngineBuffer() = j2v8
    }
}
