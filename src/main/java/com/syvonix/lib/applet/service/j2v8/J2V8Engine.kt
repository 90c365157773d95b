package com.syvonix.lib.applet.service.j2v8

/**
 * The J2V8 engine of an applet's JS service, as the APIs hand it buffers: each under its event and
 * the id of the call that asked, or kept in the runtime for the service to read.
 */
interface J2V8Engine {

    /** Buffers as (path, data, encoding), in order. */
    fun sendBufferList(event: String, buffers: List<Triple<String, Any, String>>, id: String)

    /** Buffers by path, all in one encoding. */
    fun sendBufferMap(event: String, buffers: Map<String, Any>, encoding: String, id: String)

    /** Makes room for camera frames of up to size bytes. */
    fun resizeFrameBuffer(size: Int)

    /** Makes room for a recorded audio frame of size bytes. */
    fun createAudioDataBuffer(size: Int)

    /** Hands a recorded audio frame to the service under name; removeAfterRead drops it once read. */
    fun injectAudioDataBuffer(name: String, data: ByteArray, removeAfterRead: Boolean)
}
