/*
 * Bottom sheet that lists loading time slots through SelectTimeAdapter and returns the one the
 * user confirms. A tap on an enabled slot flows from the adapter's ItemClickListener into this
 * popup, which stores the position and passes it back through setSelectIndex so the list redraws
 * the checked icon. OK requires a stored position, then hands the matching TimeDataEntity from
 * listData to SelectListener before closing. Cancel and the close icon only close.
 */
package com.brimerio.ghy.bq.ordersmanager.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.ordersmanager.adapter.SelectTimeAdapter
import com.brimerio.ghy.bq.ordersmanager.entity.TimeDataEntity
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.core.BottomPopupView

/**
 * 选择 装货时间
 */
@SuppressLint("ViewConstructor")
class SelectTimePop(
    context: Context,
    val listData: List<TimeDataEntity>,
) : BottomPopupView(context) {
    private var closeIv: ImageView? = null
    private var dataRecyclerView: RecyclerView? = null
    private var adapter: SelectTimeAdapter? = null
    private var cancelTv: TextView? = null
    private var okTv: TextView? = null
    private var listener: SelectListener? = null
    /**
     * Mirrors the adapter's selection and stays -1 until a row is tapped, which makes OK show a
     * toast instead of confirming.
     */
    private var selectIndex: Int = -1

    override fun getImplLayoutId(): Int = R.layout.pop_select_time

    override fun onCreate() {
        super.onCreate()

        closeIv = findViewById(R.id.cole_iv)
        dataRecyclerView = findViewById(R.id.data_rv)
        cancelTv = findViewById(R.id.cancel_tv)
        okTv = findViewById(R.id.ok_tv)
        val timeAdapter = SelectTimeAdapter(context, listData)
        adapter = timeAdapter

        timeAdapter.setOnItemClickListener(object : SelectTimeAdapter.ItemClickListener {
            override fun clickSelectItemListener(position: Int) {
                selectIndex = position
                // Needed for the checked icon to move, because the adapter records a tap without
                // refreshing its rows.
                adapter?.setSelectIndex(position)
            }
        })

        dataRecyclerView?.adapter = adapter
        dataRecyclerView?.layoutManager = LinearLayoutManager(context)

        cancelTv?.setOnClickListener { dismiss() }

        okTv?.setOnClickListener {
            if (selectIndex < 0) {
                "请选择时间段".toast()
                return@setOnClickListener
            }
            listener?.onItemClick(listData[selectIndex])
            dismiss()
        }

        closeIv?.setOnClickListener {
            dismiss()
        }

    }

    fun setOnItemClick(onItemClick: SelectListener) {
        this.listener = onItemClick
    }

    interface SelectListener {
        fun onItemClick(entity: TimeDataEntity)
    }
}
