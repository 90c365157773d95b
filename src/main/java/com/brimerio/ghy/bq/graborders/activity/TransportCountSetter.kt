/*
 * A function object that writes a selected transport count into the screen's transport number text
 * view.
 */
package com.brimerio.ghy.bq.graborders.activity

class TransportCountSetter(private val activity: AgentAssignOrdersActivity):(String)->Unit {

    override fun invoke(selectCount: String) {
        activity.mBinding.transportationNumberTextTv?.text = selectCount
    }
}
