/*
 * Calls four empty hooks, operationIntent, operationView, operationData and operationAction, in
 * that fixed order right after the base onCreate; subclasses override only the ones they need.
 */
package com.brimerio.ghy.bq.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

open class BaseActivityWithBinding<VB : ViewBinding> : BaseActivity<VB>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        operationIntent()
        operationView()
        operationData()
        operationAction()
    }

    open fun operationIntent() {}
    open fun operationView() {}
    open fun operationData() {}
    open fun operationAction() {}
}
