package com.syvonix.lib.applet.canvas.v8.binding.annotation

/** Marks a field that [com.syvonix.lib.applet.canvas.v8.binder.bind] hands to the script when binding is true. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindingField(val binding: Boolean = false)
