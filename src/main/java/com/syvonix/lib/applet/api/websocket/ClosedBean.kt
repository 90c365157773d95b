/*
 * Holds a close code and reason stored for one socket id.
 */
package com.syvonix.lib.applet.api.websocket

internal data class ClosedBean(val code: Int, val reason: String)
