/*
 * Decodes params into a clz instance through the shared gSon for BaseApiHandler.
 */
package com.syvonix.lib.applet.interfaces.api

import com.syvonix.lib.applet.modules.common.gSon

abstract class GsonApiHandler<T>(private val clz: Class<T>) : BaseApiHandler<T>() {
    override fun parseParams(params: String): T {
        return gSon.fromJson(params, clz)
    }
}
