package com.syvonix.lib.applet.net

/** The HTTP verbs a [FinHttpRequest] sends. */
enum class FinHttpMethod { POST, PUT, DELETE, GET, HEAD }
