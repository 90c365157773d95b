package reflect.typeinfo

import kotlin.PublishedApi
import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Returns null when the type cannot be resolved
@PublishedApi
@OptIn(ExperimentalStdlibApi::class)
internal inline fun <reified T> tryGetType(): KType? = try {
    typeOf<T>()
} catch (e: Throwable) {
    null
}
