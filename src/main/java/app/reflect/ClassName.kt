/*
 * Exposes a KClass's qualifiedName as canonicalName, which is null for local or anonymous classes.
 */
package app.reflect

import kotlin.reflect.KClass

@Suppress("extension_shadowed_by_member")
val <T : Any> KClass<T>.canonicalName: String? get() = this.qualifiedName
