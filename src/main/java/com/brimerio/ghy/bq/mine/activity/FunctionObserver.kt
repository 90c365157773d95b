/*
 * Equality and hash code both delegate to the wrapped function, so two wrappers around an equal
 * function count as the same observer.
 */
package com.brimerio.ghy.bq.mine.activity

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to a LiveData observer.
 */
class FunctionObserver(private val function:(Any?)->Unit) : Observer<Any?>{
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any other Observer type, even one calling the same function, is never equal.
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
