/*
 * Shows plate numbers from a nullable list of CarInfoModel in a RecyclerView, with single
 * selection drawn as a radio-style icon. selectIndex holds the chosen row. Tapping a row's icon
 * stores the index and tells the registered CarItemClickListener, but it does not redraw the list.
 * setSelectIndex stores an index and refreshes the rows, so a host that wants the icons to change
 * calls it after being notified.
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
import com.renvenia.commonLibrary.car.CarInfoModel
import com.brimerio.ghy.bq.R

class CarListAdapter(var context: Context, private var cars: List<CarInfoModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: CarItemClickListener? = null

    /**
     * -1 means no row is selected, and any index that matches no position leaves every icon in its
     * unselected state.
     */
    private var selectIndex = -1

    override fun getItemCount(): Int {
        // A null list counts as empty, so binding only happens while a list is present.
        return cars?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewHolder = holder as CarViewHolder
        val car = cars?.get(position)
        // The handler captures the position at bind time, and the @SuppressLint on the parameter
        // silences the lint warning about doing so.
        viewHolder.selectIv.setOnClickListener { onItemClick(position, it) }

        // Each bind sets one of the two images, so a recycled view never keeps the previous row's
        // selection icon.
        if (selectIndex == position) {
            viewHolder.selectIv.setImageResource(R.mipmap.radio_select)

        } else {
            viewHolder.selectIv.setImageResource(R.mipmap.icon_add_custom_unselect)
        }
        viewHolder.carNumberTv.text = car?.plateNumber
    }

    // Records the selection without refreshing the list, then notifies the listener
    private fun onItemClick(position: Int, view: View) {
        selectIndex = position
        itemClickListener?.clickSelectItemListener(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_car, parent, false)
        return CarViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: CarItemClickListener) {
        itemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    interface CarItemClickListener {
        fun clickSelectItemListener(position: Int)
    }

    inner class CarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val carNumberTv: TextView = itemView.findViewById(R.id.car_number_tv)
        val selectIv: ImageView = itemView.findViewById(R.id.select_iv)
    }
}
