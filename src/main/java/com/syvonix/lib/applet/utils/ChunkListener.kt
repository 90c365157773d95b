package com.syvonix.lib.applet.utils

/** Gets a response body's bytes as they arrive; [completed] marks the end of the body. */
interface ChunkListener {
    fun onChunkReceived(data: ByteArray?, total: Long, completed: Boolean)
}
