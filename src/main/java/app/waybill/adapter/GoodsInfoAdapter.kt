/*
 * Fills a waybill-details list with cargo rows, choosing the data source by the session role,
 * which it reads from SessionManager on every call. An agent gets a single row built from the
 * agent waybill detail. Any other role gets one row per EntrustCargoModel, with the goods value
 * taken from the shared waybill detail. On each bind, the cost-calculation way picks which of two
 * layouts is visible, and a final check on role and transport-cost flag sets the unit-price line.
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
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToNumber
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import app.numeric.trimTrailingZeros
import app.platform.SessionManager

class GoodsInfoAdapter(
    var context: Context,
    var waybillDetailModel: WaybillDetail?,
    var agentWaybillDetailModel: AgentWaybillDetailModel?,
    private val goodsList: MutableList<EntrustCargoModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Agents get exactly one row whatever goodsList holds, because their data is a single
        // AgentWaybillDetailModel; an agent with three goods sees one row, while a driver with
        // three sees three.
        return if (SessionManager.userIdentifier == UserIdentifier.AGENT){
            1
        }else{
            goodsList?.size ?: 0
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // This runs before the role check; goods is null when goodsList has no element at this
        // position, as can happen for agents.
        val goods = goodsList?.getOrNull(position)
        // The cast holds because onCreateViewHolder builds a GoodsInfoViewHolder for every view
        // type.
        val viewHolder = holder as GoodsInfoViewHolder

        if (SessionManager.userIdentifier == UserIdentifier.AGENT){
            // 货物名称
            viewHolder.goodsInfoNameTv.text = agentWaybillDetailModel?.name
            // 类型
            viewHolder.goodsInfoTypeTv.text = agentWaybillDetailModel?.typeVal
            viewHolder.goodsInfoTypeTvTwo.text = agentWaybillDetailModel?.typeVal
            // 数量
            viewHolder.goodsInfoNumberTv.text =
                    agentWaybillDetailModel?.amount?.formatToNumber()?.trimTrailingZeros() + agentWaybillDetailModel?.amountUnitVal
            // The same value goes to the views of both layouts, so whichever layout the cost-way
            // check below leaves visible shows it.
            viewHolder.goodsInfoNumberTvTwo.text =
                    agentWaybillDetailModel?.amount?.formatToNumber()?.trimTrailingZeros() + agentWaybillDetailModel?.amountUnitVal
            // 货值
            viewHolder.goodsAmountTv.text =
                    agentWaybillDetailModel?.cargoUnitPrice?.formatToNumber() + "元"
            viewHolder.goodsAmountTvTwo.text =
                    agentWaybillDetailModel?.cargoUnitPrice?.formatToNumber() + "元"
            // 运输费
            viewHolder.goodsUnitPriceTvTwo.text =
                    agentWaybillDetailModel?.carriageUnitPrice.toString() + "元"
            //展示
            if (agentWaybillDetailModel?.cargoCalculateCostWay == 1) {
                // A cargoCalculateCostWay of 1 selects oneLayout; any other value, including null
                // when the agent detail is absent, selects twoLayout. Both layouts are set on
                // every bind because a recycled holder keeps the visibility from its previous row.
                viewHolder.oneLayout.show()
                viewHolder.twoLayout.gone()
            } else {
                viewHolder.oneLayout.gone()
                viewHolder.twoLayout.show()
            }
        }else{
            // 货物名称
            viewHolder.goodsInfoNameTv.text = goods?.name
            // 类型
            viewHolder.goodsInfoTypeTv.text = goods?.typeVal
            viewHolder.goodsInfoTypeTvTwo.text = goods?.typeVal
            // 数量
            viewHolder.goodsInfoNumberTv.text =
                goods?.amount?.trimTrailingZeros() + goods?.amountUnitVal
            // The amount is trimmed here but, unlike in the agent branch, not passed through
            // formatToNumber first.
            viewHolder.goodsInfoNumberTvTwo.text =
                goods?.amount?.trimTrailingZeros() + goods?.amountUnitVal
            // 货值
            viewHolder.goodsAmountTv.text =
                waybillDetailModel?.cargoFullPrice + "元"
            // Every row shows the same cargoFullPrice from the waybill detail, not a value per
            // item.
            viewHolder.goodsAmountTvTwo.text =
                waybillDetailModel?.cargoFullPrice + "元"
            // Kotlin's nullable String plus turns a null operand into the text null instead of
            // failing, so a missing bareUnitPrice or goods shows that text before the unit.
            viewHolder.goodsUnitPriceTvTwo.text = goods?.bareUnitPrice + "元"

            if (waybillDetailModel?.transportCostShow == 1) {
                viewHolder.goodsUnitPriceTvTwo.show()
            } else {
                // This hide is only final for drivers; for any other role with transportCostShow
                // 0, the price is hidden here and shown again by the check after the branches.
                viewHolder.goodsUnitPriceTvTwo.gone()
            }

            //展示
            if (waybillDetailModel?.cargoCalculateCostWay == 1) {
                viewHolder.oneLayout.show()
                viewHolder.twoLayout.gone()
            } else {
                viewHolder.oneLayout.gone()
                viewHolder.twoLayout.show()
            }
        }

        // 车主端隐藏
        if (waybillDetailModel?.transportCostShow != 1 && SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            // For a driver whose transportCostShow is anything but 1 (null included), the title
            // becomes INVISIBLE so it keeps its space, and the value is removed. Every other
            // combination, agents included, shows both.
            viewHolder.goodsUnitPriceTitleTvTwo.visibility = View.INVISIBLE
            viewHolder.goodsUnitPriceTvTwo.gone()
        } else {
            viewHolder.goodsUnitPriceTitleTvTwo.show()
            viewHolder.goodsUnitPriceTvTwo.show()
        }
    }

    /**
     * Looks up each child view once when the holder is created, so each bind only sets text and
     * visibility.
     */
    inner class GoodsInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val oneLayout: ConstraintLayout = itemView.findViewById(R.id.one_layout)
        val twoLayout: ConstraintLayout = itemView.findViewById(R.id.two_layout)
        val goodsInfoNameTv = itemView.findViewById<TextView>(R.id.goods_info_name_tv)
        val goodsInfoTypeTv = itemView.findViewById<TextView>(R.id.goods_info_type_text_tv)
        val goodsInfoTypeTvTwo = itemView.findViewById<TextView>(R.id.goods_info_type_text_tv_two)
        val goodsInfoNumberTv = itemView.findViewById<TextView>(R.id.goods_number_text_tv)
        val goodsInfoNumberTvTwo = itemView.findViewById<TextView>(R.id.goods_number_text_tv_two)
        val goodsAmountTv = itemView.findViewById<TextView>(R.id.goods_amount_text_tv)
        val goodsAmountTvTwo = itemView.findViewById<TextView>(R.id.goods_amount_text_tv_two)
        val goodsUnitPriceTvTwo = itemView.findViewById<TextView>(R.id.goods_unit_price_text_tv_two)
        val goodsUnitPriceTitleTvTwo = itemView.findViewById<TextView>(R.id.goods_unit_price_title_tv_two)
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GoodsInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_waybill_details_goods_info,
                parent,
                false
            )
        )
    }

}
