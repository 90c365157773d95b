/*
 * Shows a dropdown list of waybill filter options with a partial shadow, with the entry at
 * selectPosition marked as chosen. onCreate builds the RecyclerView from a copy of dataList.
 * Tapping an item stores its position in selectPosition, reports it through OnItemClickListener
 * and closes the popup.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.waybill.adapter.SelectConditionAdapter
import com.renvenia.commonLibrary.waybill.WaybillMenuCategoryModel
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.impl.PartShadowPopupView

class SelectConditionPopWindow(val pagerContext: Context,var selectPosition:Int,  val dataList : List<WaybillMenuCategoryModel.WaybillMenuFilterModel>) : PartShadowPopupView(pagerContext) {

    private var adapter : SelectConditionAdapter ?= null
    private var onItemClickListener : OnItemClickListener ?= null
    private var dataRv : RecyclerView?=null

    private fun initRecyclerView(){
        dataRv = findViewById(R.id.data_rv)
        dataRv?.run {
            // Inside run, this.adapter is the RecyclerView's adapter. It gets a mutable copy of
            // dataList plus the starting selectPosition.
            this.adapter = SelectConditionAdapter(this@SelectConditionPopWindow.context, dataList.toMutableList(), selectPosition).apply {
                setOnItemClickListener {
                    // Records the tap on the popup itself, so a later read of selectPosition gives
                    // the last tapped row; tapping the third row makes it 2.
                    selectPosition = it
                    // 更新显示
                    this@SelectConditionPopWindow.adapter?.selectPosition = it
                    // 回调
                    this@SelectConditionPopWindow.onItemClickListener?.onItemClick(selectPosition ?: 0)

                    // 关闭自己
                    this@SelectConditionPopWindow.dismiss()
                }
            }
        }
        dataRv?.run {
            layoutManager = LinearLayoutManager(this@SelectConditionPopWindow.context)
        }
    }


    override fun getImplLayoutId(): Int  = R.layout.pop_select_condition
    override fun onCreate() {
        super.onCreate()
        initRecyclerView()
    }
    fun setOnItemClick(onItemClick: OnItemClickListener){
        this.onItemClickListener = onItemClick
    }

    interface  OnItemClickListener{
        fun onItemClick(position: Int)
    }

}
