package com.syvonix.lib.applet.service.j2v8

/**
 * The J2V8 engine of an applet's JS service, as the APIs hand it buffers: each under its event and
 * the id of the call that asked. The service layer that runs it is not built.
 */
interface J2V8Engine {

    /** Buffers as (path, data, encoding), in order. */
    fun sendBufferList(event: String, buffers: List<Triple<String, Any, String>>, id: String)

    /** Buffers by path, all in one encoding. */
    fun sendBufferMap(event: String, buffers: Map<String, Any>, encoding: String, id: String)
}
