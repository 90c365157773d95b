/*
 * Adapts a function of Any? to a LiveData Observer. Its equals and hashCode follow the wrapped
 * function, so two adapters over the same function match each other.
 */
package com.brimerio.ghy.bq.mine.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(data: Any?) {
        this.function(data)
    }

    override val functionDelegate
        get() = this.function

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate

    override fun hashCode() = this.functionDelegate.hashCode()
}
