package com.syvonix.lib.applet.modules.common

import com.google.gson.Gson

/** The one Gson of the applet runtime. */
val gSon: Gson = Gson()

@JvmName("gson")
fun getGSon(): Gson = gSon
