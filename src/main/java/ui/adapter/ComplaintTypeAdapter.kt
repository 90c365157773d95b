/*
 * Shows feedback types as tab-like rows whose look follows each item's status field: 2 draws the
 * selected style and any other value draws the unselected one. A row click flips that item's
 * status in place, reports the item to the listener from setOnItemClickListener and redraws only
 * that row, so several items can be selected at once. Assigning data replaces the list and redraws
 * everything.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.feedback.FeedbackTypeModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemComplaintBinding

class ComplaintTypeAdapter : RecyclerView.Adapter<BaseViewHolder<ItemComplaintBinding>>() {

    var data: MutableList<FeedbackTypeModel> = mutableListOf()
        set(date) {
            field = date
            notifyDataSetChanged()
        }

    private var itemClickListener: ((FeedbackTypeModel) -> Unit)? = null

    fun setOnItemClickListener(itemClick: (FeedbackTypeModel) -> Unit) {
        itemClickListener = itemClick
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemComplaintBinding>,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val item = data[position]
        holder.viewHolder.apply {
            title.text = item.name
            if (item.status == 2) {
                title.setBackgroundResource(R.mipmap.tab_select)
                title.setTextColor(Color.parseColor("#FFFF751A"))
            } else {
                title.setBackgroundResource(R.mipmap.tab_unselect)
                title.setTextColor(Color.parseColor("#FF2C3E5D"))
            }
        }


        // Toggles the item between status 1 and 2
        holder.binding.root.setOnClickListener {
            // Any status other than 1, such as 0 or 2, becomes 1, and only 1 becomes 2.
            item.status = if (item.status == 1) 2 else 1
            data[position] = item
            // The listener runs after the flip, so it sees the new status.
            itemClickListener?.invoke(item)
            notifyItemChanged(position)

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemComplaintBinding> {
        return BaseViewHolder(
            ItemComplaintBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }


}
