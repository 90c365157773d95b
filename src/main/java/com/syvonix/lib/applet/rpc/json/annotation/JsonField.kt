package com.syvonix.lib.applet.rpc.json.annotation

/** Marks a field that a debugger protocol message carries in its JSON form. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonField
