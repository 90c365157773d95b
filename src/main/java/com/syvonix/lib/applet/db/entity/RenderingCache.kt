package com.syvonix.lib.applet.db.entity

/** A page's rendered state kept so that the next start can show it at once. */
data class RenderingCache(val id: String, val content: String?)
