/*
 * Shows plate numbers from a nullable list of CarVehicleModel in a RecyclerView, where the whole
 * row is tappable and the selected row shows a check image. Tapping stores selectIndex and informs
 * the PaymentCarItemClickListener without redrawing. setSelectIndex is the call that stores an
 * index and refreshes every row.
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
import com.renvenia.commonLibrary.car.CarVehicleModel
import com.brimerio.ghy.bq.R

class PaymentCarListAdapter(var context: Context, private var cars: List<CarVehicleModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemClickListener: PaymentCarItemClickListener? = null

    /**
     * -1 leaves every row's image invisible until an index is set.
     */
    private var selectIndex = -1

    override fun getItemCount(): Int {
        return cars?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewHolder = holder as PaymentCarViewHolder
        val car = cars?.get(position)
        // Unlike CarListAdapter and DriverListAdapter, the entire row takes clicks, not just the
        // icon.
        viewHolder.itemView.setOnClickListener { onItemClick(position, it) }

        if (selectIndex == position) {
            viewHolder.selectIv.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the row layout does not shift
            // when the selection moves.
            viewHolder.selectIv.visibility = View.INVISIBLE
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
            .inflate(R.layout.item_select_payment_select_car, parent, false)
        return PaymentCarViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: PaymentCarItemClickListener) {
        itemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    interface PaymentCarItemClickListener {
        fun clickSelectItemListener(position: Int)
    }

    inner class PaymentCarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val carNumberTv: TextView = itemView.findViewById(R.id.car_number_tv)
        val selectIv: ImageView = itemView.findViewById(R.id.select_iv)
    }
}
