package com.syvonix.lib.applet.utils

import java.util.WeakHashMap

/** One instance per key (an activity, ...), made on first use and let go with its key. */
class SingletonHolder<T> {

    private val instances = WeakHashMap<Any, T>()

    @Synchronized
    fun getOrCreate(key: Any, create: () -> T): T = instances.getOrPut(key, create)
}
