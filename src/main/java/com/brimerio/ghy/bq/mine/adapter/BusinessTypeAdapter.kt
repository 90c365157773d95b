/*
 * Shows a list of business types as rows, highlighting one selected row and reporting taps by
 * position. The caller sets the selected index with setSelectPosition and the tap callback with
 * setOnItemClickListener. onBindViewHolder reads both each time a row is bound, so a new selection
 * appears only once the rows are rebound. The holder caches the four views that each row updates.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.entity.BusinessTypeEntity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class BusinessTypeAdapter(var context: Context, private var entities: List<BusinessTypeEntity>?) :
    RecyclerView.Adapter<BusinessTypeAdapter.BusinessViewHolder>() {

    private var onItemClickListener: ((position: Int) -> Unit)? = null

    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until
     * setSelectPosition is called.
     */
    private var selectPosition = -1

    fun setOnItemClickListener(onItemClickListener: (position: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Only stores the index and does not notify the adapter, so the caller must trigger a rebind
     * (for example notifyDataSetChanged) for the highlight to move.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    override fun getItemCount(): Int {
        return entities!!.size
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: BusinessViewHolder, position: Int) {
        // Both branches set every styled property, because a recycled holder may still carry the
        // other state's colors, background, icon visibility and suffix text.
        if (position == selectPosition) {
            holder.phone.setTextColor(Color.parseColor("#FF8629"))
            holder.title.setTextColor(Color.parseColor("#FF8629"))
            holder.roleLayout.background = context.getDrawable(R.drawable.role_select_bg)
            show(holder.roleSelect)
            // The selected row's second text view shows a fixed current-item marker instead of
            // data.
            holder.phone.text = "（当前）"
        } else {
            holder.phone.setTextColor(Color.parseColor("#606266"))
            holder.title.setTextColor(Color.parseColor("#606266"))
            holder.roleLayout.background = null
            gone(holder.roleSelect)
            holder.phone.text = ""
        }
        holder.title.text= entities?.get(position)?.nameType
        // The listener is read at click time, so a callback set after binding still receives taps;
        // it gets the position this row was bound at.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_business, parent, false)
        return BusinessViewHolder(view)
    }

    inner class BusinessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_title_tv)
        val phone: TextView = itemView.findViewById(R.id.item_phone_tv)
        val roleSelect: ImageView = itemView.findViewById(R.id.item_current_select_iv)
        val roleLayout: ConstraintLayout = itemView.findViewById(R.id.role_layout)
    }

}
