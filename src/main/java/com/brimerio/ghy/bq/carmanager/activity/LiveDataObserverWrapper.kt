package com.brimerio.ghy.bq.carmanager.activity

/**
 * LiveData observer that forwards every change to [function].
 */
internal class LiveDataObserverWrapper(
    private val function: kotlin.jvm.functions.Function1<Any, kotlin.Unit>
) : androidx.lifecycle.Observer<Any> {

    override fun onChanged(value: Any) {
        // Every emitted value is forwarded unfiltered, including repeats.
        function.invoke(value)
    }
}
