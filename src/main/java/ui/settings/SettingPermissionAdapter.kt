/*
 * Shows a list of setting entries in a RecyclerView, inflating each row from one layout. The view
 * holder looks up the row's views once. Binding chooses between a bottom view and a divider line,
 * sets the entry's title and wires the row's click to the entry's own callback.
 */
package ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.entity.SettingInfoDataEntity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class SettingPermissionAdapter(
    var context: Context,
    private var data: List<SettingInfoDataEntity>,
) :
    RecyclerView.Adapter<SettingPermissionAdapter.SettingViewHolder>() {
    override fun getItemCount(): Int = data.size
    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        data[position].apply {
            // The comparison with true treats a null isHasLine like false: only true takes the
            // bottom-view branch, and false or null take the line branch.
            if (data[position].isHasLine == true) {
                holder.bottomView.show()
                holder.lineView.gone()
            } else {
                holder.bottomView.gone()
                holder.lineView.show()
            }


            holder.title.text = data[position].title

            // The listener looks up data[position] using the position captured when the row was
            // bound, so a click runs the callback of the entry bound to that row.
            holder.itemView.setOnClickListener {
                data[position].itemClickListener.invoke()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        // Passing the parent with attachToRoot false lets the layout take its params from the
        // parent, while RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_setting_permission_info, parent, false)
        return SettingViewHolder(view)
    }

    inner class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_title_tv)
        val bottomView: View = itemView.findViewById(R.id.item_bottom_view)
        val lineView: View = itemView.findViewById(R.id.line_view)
        val content: TextView = itemView.findViewById(R.id.item_content_tv)
    }
}
