/*
 * Backs a single-choice list of loading time slots in a RecyclerView, where each row shows a slot
 * name, its start-end range and a radio icon. A tap on a disabled slot is dropped. Otherwise the
 * adapter records the position and reports it to the registered ItemClickListener, but it does not
 * redraw itself. The checked icon therefore moves only when setSelectIndex is called, which
 * refreshes every row. Disabled slots are drawn in a different text color from enabled ones.
 */
package com.brimerio.ghy.bq.ordersmanager.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.ordersmanager.entity.TimeDataEntity
import com.brimerio.ghy.bq.utils.show

class SelectTimeAdapter(var context: Context, private val dataList: List<TimeDataEntity>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the adapter position of an enabled row that was tapped.
     */
    interface ItemClickListener {
        fun clickSelectItemListener(position: Int)
    }

    private var itemClickListener: ItemClickListener? = null
    /**
     * -1 means nothing is selected, so no row shows the selected icon until a position is set.
     */
    private var selectIndex = -1

    /**
     * A null list yields zero rows, so onBindViewHolder is never asked to read from a null list.
     */
    override fun getItemCount() = dataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TimeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_select_time,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        (holder as TimeViewHolder).apply {
            val bean = dataList?.get(position)
            // The handler is reattached on every bind and captures the position of that bind, so a
            // tap reports where the row was last bound.
            itemView.setOnClickListener {
                if (bean?.disabled == true) {
                    return@setOnClickListener
                }
                this@SelectTimeAdapter.selectIndex = position
                itemClickListener?.clickSelectItemListener(position)
            }

            // 选择状态
            if (selectIndex == position) {
                selectIv.setImageResource(R.mipmap.radio_select)
            } else {
                selectIv.setImageResource(R.mipmap.icon_add_custom_unselect)
            }

            timeNameTv.text = bean?.timeName
            timeTv.show()
            // For a slot whose start and end are 08:00 and 10:00, this reads "(08:00-10:00)".
            timeTv.text = "(${bean?.loadingStartTime}-${bean?.loadingEndTime})"

            // 不可选择
            if (bean?.disabled == true) {
                timeNameTv.setTextColor(context.getColor(R.color.color_ffa8abb2))
                timeTv.setTextColor(context.getColor(R.color.color_ffa8abb2))
            } else {
                timeNameTv.setTextColor(context.getColor(R.color.color_e6000000))
                timeTv.setTextColor(context.getColor(R.color.color_e6000000))
            }
        }
    }

    inner class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val timeNameTv: TextView = view.findViewById(R.id.time_name_tv)
        val timeTv: TextView = view.findViewById(R.id.time_tv)
        val selectIv: ImageView = view.findViewById(R.id.select_iv)
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
        itemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }
}
