/*
 * Runs the wrapped action only when given true; false does nothing.
 */
package com.renvenia.bq.home.fragment

class ContinueIfTrue(private val nextHandle: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(passed: Boolean) {
        if (passed) nextHandle()
    }
}
