package com.syvonix.lib.applet.modules.ext

/** This value as T; throws ClassCastException when it is not one. */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.castTo(): T = this as T

@Suppress("UNCHECKED_CAST")
@JvmName("cast")
fun <T> castTo(value: Any?): T = value as T
