/*
 * Partial-shadow popup that lists filter choices in a RecyclerView. The entry passed as
 * currentAdvanceItemEntity goes to AdvanceFilterAdapter, and each item tap is forwarded to the
 * callback registered through setOnItemClick.
 */
package com.brimerio.ghy.bq.advance.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.advance.AdvanceFilterAdapter
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.advance.entity.AdvanceItemEntity
import com.lxj.xpopup.impl.PartShadowPopupView

class AdvanceScreenPop(
    val pagerContext: Context,
    val currentAdvanceItemEntity: AdvanceItemEntity? = null
) :
    PartShadowPopupView(pagerContext) {
    private val advanceRv by lazy { findViewById<RecyclerView>(R.id.advanceRv) }
    val adapter = AdvanceFilterAdapter(currentAdvanceItemEntity).apply {
        // The listener reads itemClickListener at tap time, so a callback set after construction
        // still receives taps, and taps are ignored while none is set.
        setOnItemClickListener { item ->
            itemClickListener?.invoke(item)
        }
    }

    private var itemClickListener:((AdvanceItemEntity)->Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_advance_screen
    }


    override fun onCreate() {
        super.onCreate()
        advanceRv.adapter = adapter
        advanceRv.layoutManager = LinearLayoutManager(pagerContext)
    }

    fun setOnItemClick(callback:(AdvanceItemEntity)->Unit){
        itemClickListener = callback
    }
}
