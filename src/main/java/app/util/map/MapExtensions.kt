@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.map

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

/**
 * Returns the value for the given [key] or [defaultValue] if the key was not found.
 * Allows key to be null.
 */
@SinceKotlin("1.2")
@InlineOnly
inline fun <K, V> Map<out K, V>.getOrDefault(
    key: K,
    defaultValue: V,
): V = @Suppress("UNCHECKED_CAST") (this as Map<K, V>).getOrDefault(key, defaultValue)

/**
 * Removes entry for the given [key] if its mapped to the given [value].
 * Allows key to be null.
 */
@SinceKotlin("1.2")
@InlineOnly
public inline fun <K, V> MutableMap<out K, V>.remove(key: K, value: V): Boolean =
    @Suppress("UNCHECKED_CAST")
    (this as MutableMap<K, V>).remove(key, value)
