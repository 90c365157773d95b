/*
 * Shows the cargo details of one waybill message as a single-row list. The inflated layout holds
 * two alternative sections, oneLayout and twoLayout. onBindViewHolder fills the fields of both
 * sections, then shows only the one chosen by the cost calculation mode. The model may be null.
 * Plain text fields are then left empty, and the price fields read "null元".
 */
package app.waybill.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.message.MessageWaybillDetailModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class MessageGoodsInfoAdapter(
    var context: Context,
    var messageWaybillDetailModel: MessageWaybillDetailModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always one row, whether or not the model is present, since the whole detail block is a
     * single item.
     */
    override fun getItemCount(): Int {
        return 1
    }

    //根据position返回相应的Item
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns GoodsInfoViewHolder.
        val viewHolder = (holder as GoodsInfoViewHolder)
        viewHolder.goodsInfoNameTv.text = messageWaybillDetailModel?.cargoName
        viewHolder.goodsInfoTypeTv.text = messageWaybillDetailModel?.cargoTypeName
        viewHolder.goodsInfoTypeTvTwo.text = messageWaybillDetailModel?.cargoTypeName
        viewHolder.goodsInfoNumberTv.text = messageWaybillDetailModel?.undertakeAmount + messageWaybillDetailModel?.cargoAmountTypeName
        viewHolder.goodsInfoNumberTvTwo.text = messageWaybillDetailModel?.undertakeAmount + messageWaybillDetailModel?.cargoAmountTypeName
        // toString() on a missing model or price gives the text "null", so the view then reads
        // "null元".
        viewHolder.goodsAmountTv.text = messageWaybillDetailModel?.cargoFullPrice.toString() + "元"
        viewHolder.goodsAmountTvTwo.text = messageWaybillDetailModel?.cargoFullPrice.toString() + "元"
        // The unit price is filled only for the second section, which is the one shown when the
        // cost mode is not 1.
        viewHolder.goodsUnitPriceTvTwo.text = messageWaybillDetailModel?.cargoUnitPrice.toString() + "元"
        // Mode 1 selects the first section; any other value, including a null model or a null
        // mode, selects the second.
        if (messageWaybillDetailModel?.cargoCalculateCostWay == 1) {
            viewHolder.oneLayout.show()
            viewHolder.twoLayout.gone()
        } else {
            viewHolder.oneLayout.gone()
            viewHolder.twoLayout.show()
        }
    }

    //创建View，如果RecyclerView显示的View数量比较多，会被重复调用多次，这里创建的View会被缓存起来复用
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoodsInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_waybill_details_goods_info,
                parent, false
            )
        )
    }

    /**
     * 自定义一个ViewHolder
     */
    inner class GoodsInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is created, so each rebind only sets text and
         * visibility.
         */
        val oneLayout: ConstraintLayout = itemView.findViewById(R.id.one_layout)
        val twoLayout: ConstraintLayout = itemView.findViewById(R.id.two_layout)
        val goodsInfoNameTv: TextView = itemView.findViewById(R.id.goods_info_name_tv)
        val goodsInfoTypeTv: TextView = itemView.findViewById(R.id.goods_info_type_text_tv)
        val goodsInfoTypeTvTwo: TextView = itemView.findViewById(R.id.goods_info_type_text_tv_two)
        val goodsInfoNumberTv: TextView = itemView.findViewById(R.id.goods_number_text_tv)
        val goodsInfoNumberTvTwo: TextView = itemView.findViewById(R.id.goods_number_text_tv_two)
        val goodsAmountTv: TextView = itemView.findViewById(R.id.goods_amount_text_tv)
        val goodsAmountTvTwo: TextView = itemView.findViewById(R.id.goods_amount_text_tv_two)
        val goodsUnitPriceTvTwo: TextView = itemView.findViewById(R.id.goods_unit_price_text_tv_two)

    }

}
