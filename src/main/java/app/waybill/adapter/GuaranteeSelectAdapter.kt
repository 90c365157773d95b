/*
 * Shows insurance guarantee options as selectable cards with one highlighted row. The selection
 * starts from the constructor value. Tapping a row changes the selection and rebinds every row so
 * the old highlight clears. It then reports the tapped item and its index to the listener
 * registered through setItemClickListener. Null entries in the list still get a row, with empty
 * texts.
 */
package app.waybill.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.waybill.InsuranceProductModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemSelectGoodsGuaranteeBinding

/**
 * 担保选择 - 适配器
 */
class GuaranteeSelectAdapter(
    private val itemLists: List<InsuranceProductModel?>,
    private var selectedPosition: Int
) :
    RecyclerView.Adapter<BaseViewHolder<ItemSelectGoodsGuaranteeBinding>>() {
    /**
     * 条目点击事件
     */
    private var itemClickListener: ((InsuranceProductModel?, Int) -> Unit)? =
        null //声明一个高阶函数为属性 可以为空
    override fun getItemCount(): Int = itemLists.size

    //根据position返回相应的Item
    override fun onBindViewHolder(holder: BaseViewHolder<ItemSelectGoodsGuaranteeBinding>, position: Int) {
        val itemData = itemLists[position]
        val binding = holder.viewHolder
        binding.tvName.text = itemData?.cargoGuaranteeName ?: ""
        binding.buyMoney.text = itemData?.insuranceCost ?: ""
        // Builds the coverage text in moneyTv in pieces. The upper amount comes first, and its
        // colour below depends on the selection state. A fixed-colour unit and caption follow, and
        // each colour call applies to the text appended just before it.
        val spanUtils = SpanUtils.with(binding.moneyTv)
            .append(itemData?.coverageAmountUpper?.toString() ?: "")
        if (selectedPosition == position) {
            binding.itemView.setBackgroundResource(R.drawable.tag_bg_fa9841_stroke_1_goods)
            spanUtils.setForegroundColor(Color.parseColor("#C73636"))
            binding.buyMoney.setTextColor(Color.parseColor("#C73636"))
            binding.ivCheck.setImageResource(R.mipmap.icon_add_custom_select)
        } else {
            binding.itemView.setBackgroundResource(R.drawable.tag_bg_ffffff_radius_4_goods)
            spanUtils.setForegroundColor(Color.parseColor("#191919"))
            binding.buyMoney.setTextColor(Color.parseColor("#191919"))
            binding.ivCheck.setImageResource(R.mipmap.icon_add_custom_unselect)
        }
        // create() is what writes the assembled spans into moneyTv, so it must come after every
        // append.
        spanUtils
            .append("万元")
            .setForegroundColor(Color.parseColor("#191919"))
            .append(" 预计最高保障额度")
            .setForegroundColor(Color.parseColor("#BFBFBF"))
            .create()
        // The selection is updated before the callback runs, so the listener already sees this row
        // as selected.
        binding.root.setOnClickListener {
            setSelectedPosition(position)
            itemClickListener?.invoke(itemData, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemSelectGoodsGuaranteeBinding> =
        BaseViewHolder(
            ItemSelectGoodsGuaranteeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    // 设置选中状态
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: (InsuranceProductModel?, Int) -> Unit) {
        this.itemClickListener = itemClickListener
    }
}
