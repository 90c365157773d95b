/*
 * Shows role entries in a list, one row per entry, with the phone, a role label and a check icon
 * and text colour set by the entry's isSelected flag. A tap on a row only passes the row position
 * to the registered OnItemClickListener. The adapter never changes isSelected itself, so the
 * caller must update the models and refresh the adapter for the check mark to move.
 */
package com.brimerio.ghy.bq.authentication.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.identification.DriverFindThreeRoleModel
import com.brimerio.ghy.bq.R

class RoleSelectAdapter(
    var context: Context,
    private var roles: List<DriverFindThreeRoleModel>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, and row taps do nothing until then.
     */
    private var clickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // A null list gives zero rows rather than an error.
        return roles?.size ?: 0
    }

    interface OnItemClickListener {
        fun clickSelectItemListener(filePosition: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        clickListener = onItemClickListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The cast holds because onCreateViewHolder only ever returns RoleViewHolder.
        val viewHolder = holder as RoleViewHolder
        val item = roles?.get(position)
        // The position is the one captured when this row was bound, so it stays correct only while
        // rows are rebound after the list changes.
        viewHolder.itemView.setOnClickListener {
            clickListener?.clickSelectItemListener(position)
        }

        // Selected rows get the checked icon and blue text. Any other row, including one whose
        // item is null, gets the normal icon and near-black text with partial alpha.
        if (item?.isSelected == true) {
            viewHolder.selectIv.setImageResource(R.mipmap.checked)
            viewHolder.nameTv.setTextColor(Color.parseColor("#007aff"))
        } else {
            viewHolder.selectIv.setImageResource(R.mipmap.check_normal)
            viewHolder.nameTv.setTextColor(Color.parseColor("#e6000000"))
        }

        // uidType "4" maps to CAPTAIN and "3" to AGENT. Any other value, null included, falls back
        // to DRIVER.
        val identify = when (item?.uidType) {
            "4" -> {
                UserIdentifier.CAPTAIN
            }
            "3" -> {
                UserIdentifier.AGENT
            }
            else -> {
                UserIdentifier.DRIVER
            }
        }
        // A string template writes a null phone as the text "null". For example, phone "123" with
        // uidType "3" shows "123 【" followed by AGENT's typeName and "】".
        viewHolder.nameTv.text = "${item?.phone} 【${identify.typeName()}】"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_role_data, parent, false)
        return RoleViewHolder(view)
    }

    inner class RoleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws at inflation if the row layout lacks either view.
         */
        val nameTv = itemView.findViewById<TextView>(R.id.name_tv)!!
        val selectIv = itemView.findViewById<ImageView>(R.id.select_iv)!!
    }
}
