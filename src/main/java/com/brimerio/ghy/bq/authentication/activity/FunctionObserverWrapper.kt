package com.brimerio.ghy.bq.authentication.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a lambda to Observer.
 */
private class FunctionObserverWrapper(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function


    /**
     * Equality and hash follow the wrapped function, so a new wrapper around the same lambda
     * matches an existing one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }
    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(result: Any?) {
        function.invoke(result)
    }
}
