/*
 * Routes a click on an order row to GrabOrdersAdapter.reloadOnClick. It holds the shared index and
 * TextView refs, the order item, the view holder and the adapter, so each click passes them all
 * along with the clicked view. The refs are shared objects, so changes made by reloadOnClick are
 * visible to other holders of the same refs.
 */
package com.brimerio.ghy.bq.graborders.adapter

import android.view.View
import android.widget.TextView
import com.renvenia.commonLibrary.order.AgentOrderListModel
import kotlin.jvm.internal.Ref

class OrderItemClickListener(
    private val indexRef: Ref.IntRef,
    private val item: AgentOrderListModel,
    private val selectedRef: Ref.ObjectRef<TextView?>,
    private val otherRef: Ref.ObjectRef<TextView?>,
    private val callback: GrabOrdersAdapter.OrderViewHolder,
    private val host: GrabOrdersAdapter,
) : View.OnClickListener {
    override fun onClick(v: View) {
        GrabOrdersAdapter.reloadOnClick(indexRef, item, selectedRef, otherRef, callback, host, v)
    }
}
