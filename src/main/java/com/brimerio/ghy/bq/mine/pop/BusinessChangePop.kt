/*
 * Bottom-sheet picker that shows the supplied entities in a vertical RecyclerView and lets the
 * user choose one row before confirming. The chosen index starts as the constructor's
 * selectPosition and is replaced on every row tap. It reaches the registered listener only when
 * the confirm view is tapped. The close icon and cancel text dismiss without calling the listener.
 * If setOnItemClick was never called, confirm just dismisses.
 */
package com.brimerio.ghy.bq.mine.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.adapter.BusinessTypeAdapter
import com.brimerio.ghy.bq.mine.entity.BusinessTypeEntity
import com.lxj.xpopup.core.BottomPopupView

/**
 * 业务类型修改弹框
 */
@SuppressLint("ViewConstructor")
class BusinessChangePop(context: Context, val dataList: MutableList<BusinessTypeEntity>, var selectPosition: Int) :
    BottomPopupView(context) {
    var dataRecyclerView: RecyclerView? = null
    var coleImageView: ImageView? = null
    var cancelTextView: TextView? = null
    var okTextView: TextView? = null
    var adapter: BusinessTypeAdapter? = null
    private var itemClickListener: BusinessItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_business_change
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        dataRecyclerView = findViewById(R.id.data_rv)
        coleImageView = findViewById(R.id.cole_iv)
        cancelTextView = findViewById(R.id.cancel_tv)
        okTextView = findViewById(R.id.ok_tv)
        adapter = BusinessTypeAdapter(context, dataList)
        // The starting index is given to the adapter before it is attached to the RecyclerView, so
        // the first layout already sees it. The value is passed on without any range check.
        adapter!!.setSelectPosition(selectPosition)
        adapter?.notifyDataSetChanged()
        adapter?.setOnItemClickListener { position ->
            selectPosition = position
            adapter?.setSelectPosition(position)
            adapter?.notifyDataSetChanged()
        }

        dataRecyclerView?.adapter = adapter
        dataRecyclerView?.layoutManager = LinearLayoutManager(context)
        coleImageView?.setOnClickListener { onCloseClick(it) }
        cancelTextView?.setOnClickListener {  onCancelClick(it) }
        okTextView?.setOnClickListener { onOkClick(it) }
    }

    fun setOnItemClick(onItemClick: BusinessItemClickListener) {
        this.itemClickListener = onItemClick
    }

    fun onCloseClick(view: View) {
        this.dismiss()
    }

    fun onCancelClick(view: View) {
        this.dismiss()

    }

    fun onOkClick(view: View) {
        // Only the last tapped index is sent. Cancelling after a tap reports nothing, even though
        // the field keeps the tapped value.
        itemClickListener?.onItemClick(selectPosition)
        this.dismiss()
    }
    interface BusinessItemClickListener {
        /**
         * item的点击事件
         */
        fun onItemClick(type: Int)
    }
}
