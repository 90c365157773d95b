/*
 * Shows a list of address names in a RecyclerView. One row can be highlighted as selected, and the
 * first row carries a header label. The caller sets the selected index, the label text and a click
 * callback through the setters. Binding reads those values, so changes made after rows are bound
 * show only when the rows are bound again.
 */
package ui.address

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.common.AddressModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class AddressAdapter(
    var context: Context,
    private var addressList: List<AddressModel>?,
) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {
    /**
     * -1 matches no position, so no row is highlighted until setSelectPosition is called.
     */
    private var selectPosition = -1
    private var selectText = "请选择省"
    private var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * Only stores the index. Rows that are already bound keep their old highlight until the
     * adapter is notified.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    fun setSelectText(text: String) {
        selectText = text
    }

    fun setOnItemClickListener(onItemClickListener: (Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return addressList?.size ?: 0
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        // Both branches set colour and icon visibility, because recycled holders keep the state of
        // the row they showed before.
        if (position == selectPosition) {
            holder.title.setTextColor(Color.parseColor("#FF8629"))
            holder.roleSelect.show()

        } else {
            holder.title.setTextColor(Color.parseColor("#606266"))
            holder.viewLayout.background = null
            holder.roleSelect.gone()
        }

        // Only the row at position 0 shows the header label, which holds selectText.
        if (position == 0) {
            holder.selectTv.show()
        } else {
            holder.selectTv.gone()
        }
        holder.selectTv.text = selectText
        holder.title.text = addressList?.get(position)?.name
        // The lambda captures the position at bind time and passes that index to the callback.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_address, parent, false)
        )
    }

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectTv: TextView = itemView.findViewById(R.id.select_tv)
        val title: TextView = itemView.findViewById(R.id.item_title_tv)
        val roleSelect: ImageView = itemView.findViewById(R.id.item_current_select_iv)
        val viewLayout: ConstraintLayout = itemView.findViewById(R.id.view_layout)
    }
}
