package com.syvonix.lib.applet.page.components.coverview.model

/** The cover a remove call takes away. */
data class RemoveParams(var viewId: String? = null)
