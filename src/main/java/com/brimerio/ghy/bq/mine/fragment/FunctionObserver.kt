/*
 * Wraps a one-argument function as an Observer and forwards each value to it. Equality and hash
 * code come from the wrapped function. So two wrappers around the same function instance compare
 * equal, as does any Observer that is also a FunctionAdapter with that delegate.
 */
package com.brimerio.ghy.bq.mine.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) :
        Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(o: Any?): Boolean {
        return if (o is Observer<*> && o is FunctionAdapter) {
            functionDelegate == o.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: Function<*>
        get() = function
}
