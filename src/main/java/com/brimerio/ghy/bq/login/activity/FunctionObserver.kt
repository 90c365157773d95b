/*
 * Adapts a lambda into a LiveData Observer whose equals and hashCode come from the wrapped
 * function, so two wrappers around the same lambda compare equal.
 */
package com.brimerio.ghy.bq.login.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<P>(val function: (P) -> Unit) : Observer<P> , FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean{
        // Any Observer that also implements FunctionAdapter with an equal delegate matches, not
        // only FunctionObserver instances.
        return other is Observer<*> && other is FunctionAdapter  &&
                (this.functionDelegate==(other as FunctionAdapter).functionDelegate)
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun onChanged(p: P) {
        function(p)
    }

}
