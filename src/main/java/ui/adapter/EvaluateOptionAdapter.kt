/*
 * Lists feedback options as a radio group with at most one chosen entry. A row click stores its
 * position in selectIndex and rebinds every row, so the earlier pick loses its mark. Callers read
 * selectIndex to learn the choice.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.feedback.FeedbackTypeModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemEvaluateBinding

class EvaluateOptionAdapter(popDataList: List<FeedbackTypeModel>) :
    RecyclerView.Adapter<BaseViewHolder<ItemEvaluateBinding>>() {

    private val data: List<FeedbackTypeModel> = popDataList

    /**
     * Stays -1 until a row is clicked, and nothing resets it afterwards.
     */
    var selectIndex = -1
        private set

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemEvaluateBinding>,
        @SuppressLint("RecyclerView") position: Int
    ) {
        holder.viewHolder.apply {
            val item = data[position]
            title.text = item.name
            selectIv.setImageResource(
                if (position == selectIndex)
                    R.mipmap.evaluate_radio_property_select else R.mipmap.evaluate_radio_property_noselect
            )
        }
        holder.binding.root.setOnClickListener {
            selectIndex = position
            // A full refresh is needed because the previously selected row must also be redrawn as
            // unselected.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemEvaluateBinding> = BaseViewHolder(
        ItemEvaluateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}
