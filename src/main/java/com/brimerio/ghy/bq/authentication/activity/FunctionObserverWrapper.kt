/*
 * Adapts a plain function to a LiveData Observer, with equality and hash taken from the wrapped
 * function, so two wrappers of one function are equal.
 */
package com.brimerio.ghy.bq.authentication.activity

import androidx.lifecycle.Observer

class FunctionObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserverWrapper && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
