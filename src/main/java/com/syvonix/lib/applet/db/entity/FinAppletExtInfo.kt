/*
 * Holds one applet id with a debug flag, the only mutable field.
 */
package com.syvonix.lib.applet.db.entity

data class FinAppletExtInfo(
        val id: String,

        var enableDebug: Boolean
)
