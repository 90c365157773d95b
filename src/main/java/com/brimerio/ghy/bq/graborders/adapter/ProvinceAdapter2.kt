/*
 * Lists provinces from a list of AddressModel and highlights at most one of them. selectPosition
 * holds the highlighted index, with -1 meaning none. setSelectPosition stores a new index and
 * rebinds every row, so the old highlight is cleared as the new one is drawn. Row clicks only
 * report their position through onItemClickListener; the highlight moves only when the caller then
 * calls setSelectPosition.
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
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.renvenia.commonLibrary.common.AddressModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class ProvinceAdapter2(
    var context: Context,
    private var provinces: List<AddressModel>?,
) : RecyclerView.Adapter<ProvinceAdapter2.ProvinceViewHolder>() {

    private var onItemClickListener: ((position: Int) -> Unit)? = null

    /**
     * Starts at -1, which matches no row, so nothing is highlighted until setSelectPosition is
     * called.
     */
    private var selectPosition: Int = -1

    fun setOnItemClickListener(onItemClickListener: (position: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectPosition(position: Int) {
        selectPosition = position
        // A full refresh is used because both the previously selected row and the newly selected
        // row must be redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return provinces?.size ?: 0
    }

    override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
        // Each branch sets text color, background and indicator, so a recycled row never keeps
        // another row's highlight.
        if (position == selectPosition) { // 选中
            holder.title.setTextColor(Color.parseColor("#FF8629"))
            holder.viewLayout.setBackgroundColor(Color.WHITE)
            holder.selectView.show()
        } else {    // 未选中
            holder.title.setTextColor(Color.parseColor("#606266"))
            holder.viewLayout.setBackgroundColor(Color.parseColor("#F2F3F5"))
            holder.selectView.gone()
        }
        holder.title.text = provinces?.get(position)?.name
        // The position is captured at bind time; the refresh in setSelectPosition rebinds the rows
        // and renews it.
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceViewHolder {
        @SuppressLint("InflateParams") val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_province, parent, false)
        return ProvinceViewHolder(view)
    }

    inner class ProvinceViewHolder(itemView: View) : ViewHolder(itemView) {
        val selectView: View = itemView.findViewById(R.id.select_view)
        val title: TextView = itemView.findViewById(R.id.item_title_tv)
        val viewLayout: ConstraintLayout = itemView.findViewById(R.id.view_layout)
    }

}
