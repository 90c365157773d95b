/*
 * Forwards a tap to AgentMineOrdersAdapter.onLookWaybillClick, handing over the order, its row's
 * holder, the adapter, the clicked view and reference boxes for position, amount and price.
 */
package com.brimerio.ghy.bq.ordersmanager.adapter

import android.view.View
import com.renvenia.commonLibrary.order.AgentOrderListModel
import kotlin.jvm.internal.Ref

class OkClickListener(
    @JvmField val position: Ref.IntRef,
    @JvmField val order: AgentOrderListModel,
    @JvmField val amountRef: Ref.ObjectRef<*>,
    @JvmField val priceRef: Ref.ObjectRef<*>,
    @JvmField val callbacks: AgentMineOrdersAdapter.OrderViewHolder,
    @JvmField val actions: AgentMineOrdersAdapter
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        // Passing the Ref boxes rather than their contents lets the callee read whatever they hold
        // at click time.
        AgentMineOrdersAdapter.onLookWaybillClick(position, order, amountRef, priceRef, callbacks, actions, v)
    }
}
