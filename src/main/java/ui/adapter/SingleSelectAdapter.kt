/*
 * Shows feedback types as tab-like rows where one at a time can be chosen, tracked by position in
 * selectIndex rather than on the items. A row click records its position, hands the item to the
 * listener from setOnItemClickListener, then rebinds all rows so only the new pick shows the
 * selected style. setData swaps the list and redraws it.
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

class SingleSelectAdapter : RecyclerView.Adapter<BaseViewHolder<ItemComplaintBinding>>() {

    private var data: MutableList<FeedbackTypeModel> = mutableListOf()

    fun setData(date: MutableList<FeedbackTypeModel>) {
        data = date
        notifyDataSetChanged()
    }

    /**
     * Starts at -1, meaning no row is selected. setData keeps this value, so after a swap it marks
     * whatever item now sits at that position.
     */
    var selectIndex = -1
        private set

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
            if (position == selectIndex) {
                title.setBackgroundResource(R.mipmap.tab_select)
                title.setTextColor(Color.parseColor("#FFFF751A"))
            } else {
                title.setBackgroundResource(R.mipmap.tab_unselect)
                title.setTextColor(Color.parseColor("#FF2C3E5D"))
            }
        }

        holder.binding.root.setOnClickListener {
            selectIndex = position
            itemClickListener?.invoke(item)
            // Redraws all rows because the old selection's row also changes.
            notifyDataSetChanged()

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
