/*
 * Shows a nullable list of OrderBiddingListModel orders as grab-order rows and passes taps to a
 * single listener. onCreateViewHolder inflates item_grab_orders and OrderViewHolder keeps its
 * child views. onBindViewHolder then fills the company, route, cargo, amount, order number,
 * project, customer, mileage and remark parts for the order at that position, and colors parts of
 * two lines with spans. The insured tag and the project and customer layouts are set in both
 * branches, so a recycled row does not keep the previous order's state. Taps on the row and on the
 * grab button call the listener stored by setOnItemClick and pass the bound position.
 */
package com.brimerio.ghy.bq.ordersmanager.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.order.OrderBiddingListModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

//订单列表
class OrderListAdapter(
    var context: Context,
    private var itemList: MutableList<OrderBiddingListModel>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = itemList?.get(position)
        with(holder as OrderViewHolder) {
            // Orders of type 2 show the shipper name followed by the order type in parentheses.
            // For example, shipperName "ABC" and orderTypeValue "X" give "ABC(X)", with 0–3 dark
            // and 3–6 blue. Other types and a null item show the plain shipper name.
            if (itemData != null&& itemData.orderType==2) {
                val allString=itemData.shipperName+"("+itemData.orderTypeValue+")"
                val spannable = SpannableString(allString)
                // 设置货主名称的颜色为 #e6000000
                val colorSpan1 = ForegroundColorSpan(Color.parseColor("#e6000000"))
                // shipperName must be non-null in this branch. Both spans split at its length, so
                // the two colors meet without overlapping.
                spannable.setSpan(colorSpan1, 0,itemData.shipperName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 设置剩余的字的颜色为 #409EFF
                val colorSpan2 = ForegroundColorSpan(Color.parseColor("#409eff"))
                spannable.setSpan(colorSpan2, itemData.shipperName!!.length, allString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                companyTv.text = spannable
            }else{
                companyTv.text = itemData?.shipperName
            }
            // Only insured == true shows the tag. False, null or a null item hide it, which also
            // resets a recycled row.
            if (itemData != null && itemData.insured == true) tagOneIv.show() else tagOneIv.gone()
            fromTv.text =
                itemData?.loadingProvince + itemData?.loadingCity + itemData?.loadingDistrict
            toTv.text = itemData?.dischargeProvince + itemData?.dischargeCity+ itemData?.dischargeDistrict
            fromAddressTv.text = itemData?.loadingAddress
            toAddressTv.text = itemData?.dischargeAddress

            // A missing cargo type becomes an empty string, so only the name, the separator and
            // typeValue are joined.
            val cargoTypeValue = if (itemData?.cargoTypeValue == null)
                ""
            else
                itemData.cargoTypeValue
            // For example, cargoName "Steel", cargoTypeValue "Coil" and typeValue "A" give "Steel
            // | CoilA".
            goodsInfoTv.text =
                itemData?.cargoName + " | " + cargoTypeValue + itemData?.typeValue

            // Both parts use amountUnitValue. A null unit is left out of both, so totalAmountText
            // still ends with the slash that separates them.
            val totalAmountText = "共${itemData?.cargoAmount}${if (itemData?.amountUnitValue == null) "" else itemData.amountUnitValue}/"
            val surplusAmountText = "余${itemData?.surplusAmount}${if (itemData?.amountUnitValue == null) "" else itemData.amountUnitValue}"
            val carString = totalAmountText + surplusAmountText
            val spannableTwo = SpannableString(carString)
            // 设置剩余量的颜色为 #EB2829
            val colorSpanTwo1 = ForegroundColorSpan(Color.parseColor("#EB2829"))
            // The red span starts at totalAmountText.length, so only the remaining part is
            // highlighted. For example, "共30吨/" has length 5 and "余10吨" covers 5–9.
            spannableTwo.setSpan(colorSpanTwo1, totalAmountText.length,carString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            carInfoTv.text = spannableTwo

            // The else branch clears the text so a recycled row does not show another order's
            // number.
            if (itemData?.entrustNumber != null) orderTextTv.setCopyText(itemData.entrustNumber) else orderTextTv.text = null
            // Only carrierProjectCustomerView == 1 shows the customer and project layouts with
            // their names. Any other value, or a null item, hides both.
            if(itemData!=null&&itemData.carrierProjectCustomerView==1){
                //有项目和客户
                customLayout.show()
                projectLayout.show()
                customTextTv.text = itemData.shipperCustomerName
                projectTextTv.text = itemData.shipperProjectName
            }else{
                customLayout.gone()
                projectLayout.gone()
            }


            // In this list the mileage block is always shown and the waybill amount block is
            // always hidden. A missing distance clears the mileage text.
            mileageLayout.show()
            mileageNumberTv.text = if (itemData != null && itemData.transportKilometers != null) itemData.transportKilometers?.formatToString() else null
            waybillAmountLayout.gone()
            // The lambda writes the remark only when it is non-empty and returns that check as its
            // result. The title below repeats the same check, so the two agree.
            remarkTextTv.isVisibility { if (!TextUtils.isEmpty(itemData?.remark)) {
                remarkTextTv.text = itemData?.remark
                true
            } else false
            }
            remarkTitleTv.isVisibility { !TextUtils.isEmpty(itemData?.remark) }

            // The listener is read at tap time, so one set after binding still gets clicks, and
            // taps do nothing while none is set. The position passed is the one captured when the
            // row was bound.
            itemView.setOnClickListener {
                onItemClickListener?.onItemClick(
                    position
                )
            }
            grabOrdersTv.setOnClickListener {
                onItemClickListener?.onItemGrabOrdersClick(
                    position
                )
            }

        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_grab_orders, parent, false)
        return OrderViewHolder(view)
    }

    /**
     * Each child view is looked up once when the holder is created, so every later bind reuses the
     * references.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val fromAddressTv: TextView = itemView.findViewById(R.id.from_address_tv)
        val toAddressTv: TextView = itemView.findViewById(R.id.to_address_tv)
        val tagOneIv: TextView = itemView.findViewById(R.id.tag_one_tv)
        val goodsInfoTv: TextView = itemView.findViewById(R.id.goods_info_tv)
        val carInfoTv: TextView = itemView.findViewById(R.id.car_info_tv)
        val payeeIv: ImageView = itemView.findViewById(R.id.payee_Iv)
        val payeeTv: TextView = itemView.findViewById(R.id.payee_tv)
        val orderTextTv: TextView = itemView.findViewById(R.id.order_text_tv)
        val mileageNumberTv: TextView = itemView.findViewById(R.id.mileage_number_tv)
        val orderAmountTv: TextView = itemView.findViewById(R.id.waybill_amount_tv)
        val wayInfoLayout: ConstraintLayout = itemView.findViewById(R.id.way_info_layout)
        val mileageLayout: LinearLayout = itemView.findViewById(R.id.mileage_layout)
        val waybillAmountLayout: ConstraintLayout = itemView.findViewById(R.id.waybill_amount_layout)
        val grabOrdersTv: TextView = itemView.findViewById(R.id.grab_orders_tv)
        val remarkTextTv: TextView = itemView.findViewById(R.id.remark_text_tv)
        val remarkTitleTv: TextView = itemView.findViewById(R.id.remark_title_tv)
        val yuanTv: TextView = itemView.findViewById(R.id.yuan_tv)
        val amountTypeTv: TextView = itemView.findViewById(R.id.amount_type_tv)
        //项目客户
        val projectLayout: ConstraintLayout = itemView.findViewById(R.id.project_layout)
        val projectTextTv: TextView = itemView.findViewById(R.id.project_text_tv)
        val customLayout: ConstraintLayout = itemView.findViewById(R.id.custom_layout)
        val customTextTv: TextView = itemView.findViewById(R.id.custom_text_tv)

    }


    /**
     * A single listener shared by all rows. It is null until setOnItemClick is called, and a later
     * call replaces it.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * 添加监听
     */
    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }


    /**
     * 实现的监听接口
     */
    interface OnItemClickListener {
        /**
         * Gets the bound position when the whole row is tapped. onItemGrabOrdersClick gets the
         * same position for the grab button.
         */
        fun onItemClick(position: Int)

        /**
         * 抢单
         *
         * @param position
         */
        fun onItemGrabOrdersClick(position: Int)
    }
}
