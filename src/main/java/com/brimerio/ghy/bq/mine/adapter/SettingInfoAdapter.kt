/*
 * Binds a list of settings rows to a RecyclerView, each showing a title, optional content text and
 * one of two divider styles, and passing taps to the row's own click handler. The entities are
 * changed in place: resetData blanks every row's content and changeWechartStatusStr rewrites the
 * fourth row, each followed by a notify call so the bound views redraw.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.entity.SettingInfoDataEntity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.show

class SettingInfoAdapter(var context: Context, private var data: List<SettingInfoDataEntity>) : RecyclerView.Adapter<SettingInfoAdapter.SettingInfoViewHolder>() {

    inner class SettingInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_title_tv)
        val bottomView: View = itemView.findViewById(R.id.item_bottom_view)
        val lineView: View = itemView.findViewById(R.id.line_view)
        val content: TextView = itemView.findViewById(R.id.item_content_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_setting_info, parent, false)
        return SettingInfoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SettingInfoViewHolder, position: Int) {
        // A null isHasLine counts as false, so such a row shows lineView and hides bottomView.
        if (data[position].isHasLine == true){
            holder.bottomView.show()
            holder.lineView.gone()
        }else{
            holder.bottomView.gone()
            holder.lineView.show()
        }
        holder.title.text = data[position].title
        // Content is shown only when the item has text
        holder.content.isVisibility {
            (!TextUtils.isEmpty(data[position].itemContent)).apply {
                // apply returns the Boolean itself, so the block yields the emptiness check while
                // setting the text only for non-empty content.
                if (this) { holder.content.text = data[position].itemContent }
            }
        }

        // The tap calls the handler stored on the entity at the position this holder was bound to.
        holder.itemView.setOnClickListener { data[position].itemClickListener() }
    }


    /** Clears the rows' contents (phone, WeChat) once the session is gone. */
    @SuppressLint("NotifyDataSetChanged")
    fun resetData() {
        data.forEach { it.itemContent = "" }
        notifyDataSetChanged()
    }

    /**
     * 更新微信状态
     */
    fun changeWechartStatusStr(statusStr: String?) {
        // Only lists with five or more rows are changed; index 3 is the fourth row, and only that
        // row is redrawn.
        if (data.size > 4){
            data[3].itemContent = statusStr
            notifyItemChanged(3)
        }
    }

}
