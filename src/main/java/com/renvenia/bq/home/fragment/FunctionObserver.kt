package com.renvenia.bq.home.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; two instances are equal when they wrap the same function
class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate: Function<*> get() = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        // A plain Observer never matches, even one wrapping the same function.
        return other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Uses the same delegate as equals, keeping hash-based lookups consistent.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
