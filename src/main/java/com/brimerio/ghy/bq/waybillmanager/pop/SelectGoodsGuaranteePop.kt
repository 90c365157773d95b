/*
 * Shows a bottom sheet that lists insurance products and returns the one the user confirms. The
 * list starts with selectIndex marked, and row taps only move currentIndex. Nothing is reported
 * until confirm, which closes the sheet and passes the chosen product and its index to the
 * callback; close and cancel just dismiss.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.waybill.adapter.GuaranteeSelectAdapter
import com.renvenia.commonLibrary.waybill.InsuranceProductModel
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BottomPopupView

class SelectGoodsGuaranteePop constructor(currentContext: Context,
                                          private val itemLists: List<InsuranceProductModel>?,
                                          private val selectIndex: Int = 0) :
    BottomPopupView(currentContext) {

    /**
     * Lazy lookups resolve on first use in onCreate, after the layout is inflated.
     */
    private val selectRv by lazy { findViewById<RecyclerView>(R.id.selectNumRv) }
    private val closeIv by lazy { findViewById<ImageView>(R.id.closeIv) }

    private val btnCancel by lazy { findViewById<TextView>(R.id.btnCancel) }
    private val btnConfirm by lazy { findViewById<TextView>(R.id.btnConfirm) }
    private var confirmClickListener: ((guarantee: InsuranceProductModel?, index: Int) -> Unit)? = null

    private var adapter: GuaranteeSelectAdapter? = null

    // 当前选中的位置
    private var currentIndex: Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_goods_guarantee
    }

    override fun onCreate() {
        super.onCreate()
        selectRv.layoutManager = LinearLayoutManager(selectRv.context)
        // A null itemLists gives the adapter an empty list instead of failing.
        adapter = GuaranteeSelectAdapter(itemLists ?: arrayListOf(), selectIndex).apply {
            setItemClickListener { _, position ->
                this@SelectGoodsGuaranteePop.currentIndex = position
            }
        }
        selectRv.adapter = adapter
        // Syncs currentIndex with the starting selection, so confirming without a tap returns
        // selectIndex; with selectIndex 2 that is item 2 and index 2.
        currentIndex = selectIndex

        closeIv.setOnClickListener { dismiss() }
        btnCancel.setOnClickListener {
            //取消
            dismiss()
        }
        btnConfirm.setOnClickListener {
            dismiss()
            // Runs after dismiss. The product is null when itemLists is null, and currentIndex
            // must lie inside the list or get throws.
            confirmClickListener?.invoke(itemLists?.get(currentIndex), currentIndex)
        }
    }

    fun setConfirmClickListener(confirmClickListener: (guarantee: InsuranceProductModel?, index: Int) -> Unit) {
        this.confirmClickListener = confirmClickListener
    }
}
