/*
 * Builds TypeInfo values from reified type parameters and adds small helpers that turn a KType
 * into a Java Type and check whether a value is an instance of a class.
 */
package reflect.typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The kotlinType field always comes out null here, even though typeOf<T>() is already computed to
 * get the Java type.
 */
@OptIn(ExperimentalStdlibApi::class)
public inline fun <reified T : Any> typeInfo(): TypeInfo = typeInfoImpl(
    reifiedType = typeOf<T>().javaType,
    kClass = T::class,
    kotlinType = null
)

@PublishedApi
internal fun typeInfoImpl(reifiedType: Type, kClass: KClass<*>, kotlinType: KType?): TypeInfo =
    TypeInfo(kClass, reifiedType, kotlinType)

@OptIn(ExperimentalStdlibApi::class)
public val KType.platformType: Type
    get() = javaType


public fun Any.instanceOf(type: KClass<*>): Boolean = type.java.isInstance(this)
