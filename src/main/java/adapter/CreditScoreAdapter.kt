package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemCreditBinding
import com.renvenia.commonLibrary.creditApi.CreditScoreDetailItemModel

/** Rows of the credit screen: each scoring item's label, its score and whether it was obtained. */
class CreditScoreAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolder<ItemCreditBinding>>() {
    private var items: MutableList<CreditScoreDetailItemModel> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<CreditScoreDetailItemModel>?) {
        items = list ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemCreditBinding> =
        BaseViewHolder(ItemCreditBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<ItemCreditBinding>, position: Int) {
        val item = items[position]
        holder.viewHolder.apply {
            creditKey.text = item.label.orEmpty()
            creditValue.text = "${item.score ?: 0}分"
            rightBtn.text = if (item.scoreObtainIs == true) "已得分" else "未得分"
        }
    }
}
