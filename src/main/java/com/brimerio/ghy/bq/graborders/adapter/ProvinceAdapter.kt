/*
 * Shows the names from a nullable list of AddressModel in item_select_province rows and highlights
 * at most one selected row. setSelectPosition stores the chosen index and rebinds every row, and
 * onBindViewHolder gives the matching row a different title color. Taps report the position to the
 * lambda from setOnItemClickListener and do not change the selection themselves.
 */
package com.brimerio.ghy.bq.graborders.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.common.AddressModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone

class ProvinceAdapter(
    var context: Context,
    private var provinces: List<AddressModel>?,
) : RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder>() {
    private var onItemClickListener: ((position: Int) -> Unit)? = null
    /**
     * -1 means nothing is selected, because no adapter position is negative.
     */
    private var selectPosition = -1
    override fun getItemCount(): Int {
        return provinces?.size ?: 0
    }

    fun setOnItemClickListener(onItemClickListener: (position: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Every row is rebound because both the old and the new selected row need their title color
     * changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }

    /**
     * Both branches set the background and selectView state, so only the title color depends on
     * selection and a recycled row keeps no stale look.
     */
    override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
        if (position == this.selectPosition) {
            holder.title.setTextColor(Color.parseColor("#FF8629"))
            holder.viewLayout.setBackgroundColor(Color.WHITE)
            holder.selectView.gone()
        } else {
            holder.title.setTextColor(Color.parseColor("#606266"))
            holder.viewLayout.setBackgroundColor(Color.WHITE)
            holder.selectView.gone()

        }
        holder.title.text = provinces?.get(position)?.name
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position)


        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceViewHolder {
        return ProvinceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_select_province, parent, false)
        )
    }

    inner class ProvinceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectView: View = itemView.findViewById(R.id.select_view)
        val title: TextView = itemView.findViewById(R.id.item_title_tv)
        val viewLayout: ConstraintLayout = itemView.findViewById(R.id.view_layout)

    }
}
