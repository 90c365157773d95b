/*
 * Shows a list of user identity roles and tracks one picked row. The constructor starts the
 * selection at the role flagged currentIs. Each bind styles a row by comparing its position with
 * that index, and a tap moves the index and rebinds the list. getCurrentUserIdentifierRoleModel
 * returns whatever the last tap left selected.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.user.UserIdentifierRoleModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class RoleAdapter(context: Context, data: MutableList<UserIdentifierRoleModel>) :
    RecyclerView.Adapter<RoleAdapter.RoleViewHolder>() {
    /**
     * Position of the highlighted row. It stays -1, meaning none, if no role is flagged current
     * and no row has been tapped.
     */
    private var selectedIndex: Int = -1
    var context: Context = context
    private var roles: MutableList<UserIdentifierRoleModel> = data

    init {
        // indexOfFirst takes the first match, so if two roles are flagged current only the earlier
        // one starts highlighted.
        selectedIndex = roles.indexOfFirst { it.currentIs == true }
    }

    /**
     * Plain index lookup, so it needs selectedIndex to lie in 0 until roles.size.
     */
    fun getCurrentUserIdentifierRoleModel(): UserIdentifierRoleModel = roles[selectedIndex]

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RoleViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Both branches set every styled property, so a recycled view never keeps the previous
        // row's highlight.
        if (position == selectedIndex) {
            holder.phone.setTextColor(Color.parseColor("#FF8629"))
            holder.title.setTextColor(Color.parseColor("#FF8629"))
            holder.roleLayout.background = ContextCompat.getDrawable(context, R.drawable.role_select_bg)
            holder.roleSelect.show()
        } else {
            holder.phone.setTextColor(Color.parseColor("#606266"))
            holder.title.setTextColor(Color.parseColor("#606266"))
            holder.roleLayout.background = null
            holder.roleSelect.gone()
        }
        // The suffix follows the model's currentIs flag, not selectedIndex, so it stays on the
        // originally current role after another row is tapped.
        if (roles[position].currentIs == true) {
            holder.phone.text = roles[position].phone.toString() + "（当前）"
        } else {
            holder.phone.text = roles[position].phone
        }
        holder.title.text = roles[position].uidTypeVal
        // The lambda captures this bind's position. notifyDataSetChanged then rebinds every row,
        // which clears the old highlight and draws the new one.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_role, parent, false)
        return RoleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return roles.size
    }

    inner class RoleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_title_tv);
        val phone: TextView = itemView.findViewById(R.id.item_phone_tv)
        val roleSelect: ImageView = itemView.findViewById(R.id.item_current_select_iv)
        val roleLayout:ConstraintLayout = itemView.findViewById(R.id.role_layout)

    }
}
