/*
 * Adds a read-only password flag and type to the ShowParams base.
 */
package com.syvonix.lib.applet.model

data class ShowInputParams(
    val password: Boolean,
    val type: String
) : ShowParams()
