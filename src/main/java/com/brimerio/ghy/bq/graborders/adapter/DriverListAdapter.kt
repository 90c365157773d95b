/*
 * Lists drivers from a nullable list of DriverManagerModel, with single selection shown by a
 * radio-style icon on each row. Each row gets a name, a phone number and a plate number view.
 * Tapping the icon records selectIndex and calls the DriverItemClickListener without redrawing.
 * setSelectIndex stores the index and refreshes every row. orderType is fixed per adapter and is
 * read during binding.
 */
package com.brimerio.ghy.bq.graborders.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.driverManager.DriverManagerModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone

class DriverListAdapter(
    var context: Context,
    private var drivers: List<DriverManagerModel>?,
    var orderType: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: DriverItemClickListener? = null

    /**
     * -1 means nothing is selected. Only setSelectIndex makes a change visible.
     */
    private var selectIndex = -1

    override fun getItemCount(): Int {
        return drivers?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewHolder = holder as DriverViewHolder
        val driver = drivers?.get(position)
        viewHolder.selectIv.setOnClickListener { onItemClick(position, it) }

        if (selectIndex == position) {
            viewHolder.selectIv.setImageResource(R.mipmap.radio_select)
        } else viewHolder.selectIv.setImageResource(R.mipmap.icon_add_custom_unselect)

        viewHolder.driverNameTv.text = driver?.driverName
        // driverPhone takes priority, and phone is shown only when driverPhone is null. For
        // example, a null driverPhone with phone set shows phone, while an empty driverPhone is
        // still shown as empty.
        if (driver?.driverPhone == null) {
            viewHolder.driverPhoneTv.text = driver?.phone
        } else {
            viewHolder.driverPhoneTv.text = driver?.driverPhone
        }

        // The plate text is set even though the next step hides this view.
        viewHolder.driverCarNumberTv.text = driver?.plateNumber
        // Both branches hide the plate number, so orderType 2 and any other value give the same
        // row.
        if (orderType == 2) {
            gone(viewHolder.driverCarNumberTv)
        } else {
            gone(viewHolder.driverCarNumberTv)
        }
    }

    // Records the selection without refreshing the list, then notifies the listener
    private fun onItemClick(position: Int, view: View) {
        selectIndex = position
        itemClickListener?.clickSelectItemListener(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_driver, parent, false)
        return DriverViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: DriverItemClickListener) {
        itemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    interface DriverItemClickListener {
        fun clickSelectItemListener(position: Int)
    }

    inner class DriverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val driverNameTv: TextView = itemView.findViewById(R.id.driver_name_tv)
        val driverPhoneTv: TextView = itemView.findViewById(R.id.driver_phone_tv)
        val driverCarNumberTv: TextView = itemView.findViewById(R.id.driver_car_number_tv)
        val selectIv: ImageView = itemView.findViewById(R.id.select_iv)
    }
}
