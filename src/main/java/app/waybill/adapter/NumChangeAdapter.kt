/*
 * Offers a fixed choice between the counts 1 and 2 and highlights the one matching the previous
 * choice. Tapping a row moves the highlight, rebinds all rows and passes the tapped count as text
 * to the registered listener.
 */
package app.waybill.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemSelectNumChangeBinding

class NumChangeAdapter(private val currentSelect: String) : RecyclerView.Adapter<BaseViewHolder<ItemSelectNumChangeBinding>>() {

    private var selectedPosition: Int = 0
    private val options: MutableList<Int> = mutableListOf(1, 2)

    /**
     * 条目点击事件
     */
    private var itemClickListener: ((String) -> Unit)? =
        null //声明一个高阶函数为属性 可以为空

    private fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    init {
        selectedPosition =
            options.indexOfFirst { it.toDouble() == currentSelect.toDouble() }//选中上一次选择的值
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: BaseViewHolder<ItemSelectNumChangeBinding>, position: Int) {
        val itemData = options[position]
        val binding = holder.viewHolder
        binding.countTv.text = itemData.toString()
        if (selectedPosition == position)
            binding.countTv.setBackgroundResource(R.drawable.tag_bg_fff1e8)
        else
            binding.countTv.setBackgroundResource(R.drawable.tag_bg_f1f2f4)
        binding.root.setOnClickListener {
            setSelectedPosition(position)
            // The listener gets the count itself as text, for example "2", not the row index.
            itemClickListener?.invoke(itemData.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ItemSelectNumChangeBinding> =
        BaseViewHolder(ItemSelectNumChangeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun setItemClickListener(itemClickListener: (String) -> Unit) {
        this.itemClickListener = itemClickListener
    }
}
