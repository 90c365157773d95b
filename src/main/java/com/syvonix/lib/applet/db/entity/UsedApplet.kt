package com.syvonix.lib.applet.db.entity

/** One user's record of using one applet: when last and how often. */
data class UsedApplet(
    val id: String,
    val timeLastUsed: Long,
    val numberUsed: Int,
    val userId: String?
)
