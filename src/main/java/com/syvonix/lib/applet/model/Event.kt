package com.syvonix.lib.applet.model

/** One call of an applet to an API: its name, its JSON parameters and, when it wants an answer, its callback id. */
data class Event(val name: String?, val params: String?, val callbackId: String? = null)
