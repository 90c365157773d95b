/*
 * Lists captain entries in a RecyclerView, showing each captain's name and phone, with a check
 * image on the selected row. The selection lives in selectIndex. A row tap stores the position and
 * reports it to the registered listener. The check image only moves when setSelectIndex is called,
 * because that call sets the index and redraws every row.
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
import com.renvenia.commonLibrary.captain.BundlingCaptainModel
import com.brimerio.ghy.bq.R

class CarCaptainAdapter constructor(var context: Context, private var captains: List<BundlingCaptainModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no position, so no row shows the check image until a selection is set.
     */
    private var selectIndex: Int = -1
    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created or bound.
        return if (captains != null) {
            captains!!.size
        } else 0
    }

    interface OnItemClickListener {
        /**
         * 条目点击事件
         */
        fun clickSelectItemListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    /**
     * Redraws every row because both the old and the new selected rows must update their image.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
        notifyDataSetChanged()
    }

    // Only records the selection; the list is not refreshed here
    private fun handleItemClick(position: Int, view: View) {
        selectIndex = position
        listener?.clickSelectItemListener(position)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CarViewHolder.
        val carViewHolder = holder as CarViewHolder
        val captainModel: BundlingCaptainModel? = captains?.get(position)
        // The listener is attached again on every bind, so a tap reports the position from this
        // view's latest bind.
        carViewHolder.itemView.setOnClickListener { view -> handleItemClick(position, view) }
        if (selectIndex == position) {
            carViewHolder.selectIv.setVisibility(View.VISIBLE)
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the text does not shift when
            // the selection moves.
            carViewHolder.selectIv.setVisibility(View.INVISIBLE)
        }
        // Name and phone are joined by one space; a null model or field is rendered as the text
        // "null".
        carViewHolder.carNumberTv.text = "${captainModel?.carCaptainName} ${captainModel?.carCaptainPhone}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_payment_select_car, parent, false)
        return CarViewHolder(view)
    }


    inner class CarViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val carNumberTv: TextView = itemView.findViewById(R.id.car_number_tv)
        val selectIv: ImageView = itemView.findViewById(R.id.select_iv)
    }
}
