package com.syvonix.lib.applet.canvas.v8.binder

import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.canvas.v8.binding.BindingSource
import com.syvonix.lib.applet.canvas.v8.binding.annotation.BindingField

/**
 * Copies source's fields marked [BindingField] with binding true into target under their names: a
 * string, number or boolean as it is, a [BindingSource] as its own bound object, anything else as
 * its text. Fields of the superclasses count too.
 */
fun bind(target: V8Object, source: Any) {
    var type: Class<*>? = source.javaClass
    while (type != null && type != Any::class.java) {
        for (field in type.declaredFields) {
            if (field.getAnnotation(BindingField::class.java)?.binding != true) continue
            field.isAccessible = true
            when (val value = field.get(source)) {
                null -> target.addNull(field.name)
                is String -> target.add(field.name, value)
                is Boolean -> target.add(field.name, value)
                is Int -> target.add(field.name, value)
                is Number -> target.add(field.name, value.toDouble())
                is BindingSource -> value.createBinding(target.runtime).let { binding -> try { target.add(field.name, binding) } finally { binding.close() } }
                else -> target.add(field.name, value.toString())
            }
        }
        type = type.superclass
    }
}
