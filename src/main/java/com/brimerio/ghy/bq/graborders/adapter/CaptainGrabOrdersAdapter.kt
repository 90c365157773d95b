/*
 * Turns a list of DriverOrderModel orders into rows of a RecyclerView grab-order list, one
 * inflated item layout per order. onCreateViewHolder builds an OrderViewHolder that finds all
 * child views once, and onBindViewHolder then fills those views from the order at the given
 * position. Each row shows the shipper, the route, cargo and remaining quantity, a unit price or
 * freight, QR-code controls and a remark. Taps on the row, the grab button, the QR text or the QR
 * icon are passed to OnItemActionListener as that position. Rows are recycled, so most optional
 * views are set to shown in one branch and gone in the other.
 */
package com.brimerio.ghy.bq.graborders.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.platform.SessionManager

import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.order.DriverOrderModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToNumber
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

/**
 * A null orders list is treated as empty, and position lookups use a safe call on it.
 */
class CaptainGrabOrdersAdapter(context: Context, val orders: MutableList<DriverOrderModel>?, val unitPriceMode: Boolean? = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnItemClick or a direct assignment sets it; until then, taps call
     * nothing because every call site uses a safe call.
     */
    var itemClickListener: OnItemActionListener? = null
    var context: Context

    /**
     * Finds every child view once when the holder is created, so binding never searches the view
     * tree again.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)   // 货主企业
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)   // 市-装货点
        val toTv: TextView = itemView.findViewById(R.id.to_tv)  // 市-卸货点
        val fromAddressTv: TextView = itemView.findViewById(R.id.from_address_tv) // 装货地址
        val toAddressTv: TextView = itemView.findViewById(R.id.to_address_tv)         // 卸货地址
        val tagOneIv: TextView = itemView.findViewById(R.id.tag_one_tv)         // 标签1
        val goodsInfoTv: TextView = itemView.findViewById(R.id.goods_info_tv) // 货物信息
        val carInfoTv: TextView = itemView.findViewById(R.id.car_info_tv)  // 车辆信息
        val payeeIv: ImageView = itemView.findViewById(R.id.payee_Iv)       // 收款人-icon
        val payeeTv: TextView = itemView.findViewById(R.id.payee_tv)        // 收款人-name
        val orderTextTv: TextView = itemView.findViewById(R.id.order_text_tv)   // 订单编号
        val mileageNumberTv: TextView = itemView.findViewById(R.id.mileage_number_tv)   // 运输总路程
        val orderAmountTv: TextView = itemView.findViewById(R.id.waybill_amount_tv)     // 运单金额
        val wayInfoLayout: ConstraintLayout = itemView.findViewById(R.id.way_info_layout)   // 点位信息 layout
        val mileageLayout: LinearLayout = itemView.findViewById(R.id.mileage_layout)  // 运输总路程 layout
        val waybillAmountLayout: ConstraintLayout = itemView.findViewById(R.id.waybill_amount_layout)   // 运单金额 layout
        val grabOrdersTv: TextView = itemView.findViewById(R.id.grab_orders_tv) //抢单按钮
        val yuanTv: TextView = itemView.findViewById(R.id.yuan_tv) //金额单位元
        val amountTypeTv: TextView = itemView.findViewById(R.id.amount_type_tv) //运单金额字段
        val projectLayout: ConstraintLayout = itemView.findViewById(R.id.project_layout) //项目视图
        val projectTextTv: TextView = itemView.findViewById(R.id.project_text_tv) //项目名
        val customLayout: ConstraintLayout = itemView.findViewById(R.id.custom_layout) //客户视图
        val customTextTv: TextView = itemView.findViewById(R.id.custom_text_tv) //客户名
        val remarkLayout: ConstraintLayout = itemView.findViewById(R.id.remark_layout) //备注视图
        val remarkTv: TextView = itemView.findViewById(R.id.remark_text_tv) //备注字段

        // 快捷操作二维码
        val qrcodeIv: ImageView = itemView.findViewById(R.id.qrcode_iv) //快捷二维码
        val qrcodeTv: TextView = itemView.findViewById(R.id.qrcode_tv) //快捷二维码操作
    }

    init {
        this.context = context
    }

    override fun getItemCount(): Int {
        // With a null list the count is 0, so onBindViewHolder is never asked for a position.
        return if (orders != null) orders.size else 0
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns OrderViewHolder and the
        // adapter declares no other view types.
        val orderHolder = holder as OrderViewHolder
        val order = orders?.get(position)

        // orderType 2 adds orderTypeValue in brackets. The shipperName length splits the text into
        // a black part and a blue part: for shipperName "ABC" and orderTypeValue "X", the text
        // "ABC(X)" has 6 characters, so black covers 0 to 3 and blue covers 3 to 6.
        if (order?.orderType == 2) {
            val shippingCompanyName = "${order.shipperName}(${order.orderTypeValue})"
            val spannableString = SpannableString(shippingCompanyName)
            val blackColor = ForegroundColorSpan(Color.parseColor("#e6000000")) // 黑色
            spannableString.setSpan(blackColor, 0, order?.shipperName?.length!!, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            val blueColor = ForegroundColorSpan(Color.parseColor("#409eff")) // 蓝色
            spannableString.setSpan(blueColor, order?.shipperName?.length!!, shippingCompanyName.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            orderHolder?.companyTv?.text = spannableString
        } else if (order?.biddingOrderId != null) {
            val shippingCompanyName = "${order.shipperName}（竞标）"
            val spannableString = SpannableString(shippingCompanyName)
            val blackColor = ForegroundColorSpan(Color.parseColor("#e6000000")) // 黑色
            spannableString.setSpan(blackColor, 0, order?.shipperName?.length!!, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            val blueColor = ForegroundColorSpan(Color.parseColor("#409eff")) // 蓝色
            spannableString.setSpan(blueColor, order?.shipperName?.length!!, shippingCompanyName.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            orderHolder?.companyTv?.text = spannableString
        } else {
            // Plain orders show the shipper name with no span, replacing any span left from a
            // recycled row.
            orderHolder?.companyTv?.text = order?.shipperName
        }

        // 标签-是否保险
        if (order?.insured == true) {
            orderHolder?.tagOneIv?.show()
        } else {
            orderHolder?.tagOneIv?.gone()
        }

        orderHolder?.fromTv?.text = order?.loadingProvince + order?.loadingCity + order?.loadingDistrict

        // Without a discharge province the row shows placeholder text, clears the discharge
        // address and shows "--" for mileage, so values from a recycled row are overwritten.
        if (order?.dischargeProvince.isNullOrEmpty()) {
            orderHolder?.toTv?.text = "待司机操作填写"
            orderHolder?.toAddressTv?.text = ""
            orderHolder?.mileageNumberTv?.text = "--"
        } else {
            orderHolder?.toTv?.text = order?.dischargeProvince + order?.dischargeCity + order?.dischargeDistrict
            orderHolder?.toAddressTv?.text = order?.dischargeAddress
            orderHolder?.mileageNumberTv?.text = order?.transportKilometers?.let { it.formatToString() }
        }

        orderHolder?.fromAddressTv?.text = order?.loadingAddress
        // Builds "cargoName | cargoTypeValue"; the advance-payment part is added only when
        // transportCostShow is 1.
        var cargoInfo = order?.cargoName + " " + "|" + " " + order?.cargoTypeValue
        if (order?.transportCostShow == 1) {
            cargoInfo += " | " + "预付" + order?.transportAdvanceCost.toString() + "元"
        }
        orderHolder?.goodsInfoTv?.text = cargoInfo
        // The text reads total, then "/", then the surplus, both followed by amountUnitValue. If
        // the formatted amount is two characters and the unit is one, total is 5 characters long,
        // so the red span below starts at index 5 and covers only the surplus part.
        val total = "共" + order?.cargoAmount?.let { it.formatToNumber() } + order?.amountUnitValue + "/"
        val surplus = "余" + order?.surplusAmount?.let { it.formatToNumber() } + order?.amountUnitValue
        val goodsNumberInfo = total + surplus
        // 创建 SpannableString 对象
        val spannableString = SpannableString(goodsNumberInfo)
        // "余" 部分的文本颜色设为红色
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#EB2829")), total.length, goodsNumberInfo.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        orderHolder?.carInfoTv?.text = spannableString



        // With no else branch, a row with a null entrustNumber keeps whatever copy text the view
        // already held.
        if (order?.entrustNumber != null) {
            orderHolder?.orderTextTv?.setCopyText( order.entrustNumber)
        }

        // Customer and project rows appear together only when carrierProjectCustomerView is 1; any
        // other value or a null order hides both.
        if (order?.carrierProjectCustomerView == 1) {
            orderHolder?.customLayout?.show()
            orderHolder?.projectLayout?.show()
            orderHolder?.customTextTv?.text = order.shipperCustomerName
            orderHolder?.projectTextTv?.text = order.shipperProjectName
        } else {
            orderHolder?.customLayout?.gone()
            orderHolder?.projectLayout?.gone()
        }
        // 始终展示里程
        orderHolder?.mileageLayout?.show()


        // 运单金额展示条件: transportCostShow 为 1, 或当前用户为车队长
        if (order?.transportCostShow != 1 && UserIdentifier.CAPTAIN != SessionManager.userIdentifier) {
            orderHolder?.waybillAmountLayout?.gone()
        } else {
            orderHolder?.waybillAmountLayout?.show()
        }

        // 根据计费方式展示单价或运费, 运费以司机最终运费计算
        if (order?.cargoCalculateCostWay == 2) {
            // 单价
            orderHolder?.amountTypeTv?.text = "单价"
            if (unitPriceMode == true) {
                // 单位单价
                orderHolder?.orderAmountTv?.text = if (order.cargoUnitPrice == null || order.cargoUnitPrice == 0.0) {
                    order.netUnitPrice?.toString()
                } else {
                    order.cargoUnitPrice.toString()
                }
            } else {
                // 实际单价
                orderHolder?.orderAmountTv?.text = if (order.cargoUnitPrice == null || order.cargoUnitPrice == 0.0) {
                    order.netUnitPrice?.toString()
                } else {
                    order.cargoUnitPrice.toString()
                }
            }
            // The unit label puts the currency before amountUnitValue, so it reads as price per
            // cargo unit.
            orderHolder?.yuanTv?.text = "元/${order.amountUnitValue}"
        } else {
            // 运费
            orderHolder?.amountTypeTv?.text = "运费"
            // The freight is formatted with formatToString, and its label is the bare currency
            // unit.
            orderHolder?.orderAmountTv?.text = order?.driverFinalCost?.let { it.formatToString() }
            orderHolder?.yuanTv?.text = "元"
        }

        // 抢单操作
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(position)
        }
        orderHolder?.grabOrdersTv?.setOnClickListener {
            itemClickListener?.onItemGrabOrdersClick(position)
        }

        // 二维码操作
        if (order?.mongoDataId != null) {
            // 展示二维码
            orderHolder?.qrcodeTv?.show()
            if (order?.qrCodeStatus == 1) {
                // 启用状态显示暂停二维码，提示操作
                orderHolder?.qrcodeTv?.text = "暂停二维码"
                orderHolder?.qrcodeTv?.setBackgroundResource(R.drawable.orders_qrcode_enable_bg)
            } else {
                // 未启用状态显示启用二维码，提示操作
                orderHolder?.qrcodeTv?.text = "启用二维码"
                orderHolder?.qrcodeTv?.setBackgroundResource(R.drawable.orders_qrcode_unable_bg)
            }
        } else {
            // 没有二维码不展示
            orderHolder?.qrcodeTv?.gone()
        }
        // The listener is attached even when the button is gone, but a gone view receives no taps.
        orderHolder?.qrcodeTv?.setOnClickListener {
            itemClickListener?.onItemQrcodeOperateClick(position)
        }

        // The QR icon depends only on qrCodeStatus, not on mongoDataId: 1 shows the enabled icon,
        // 2 the disabled icon, and anything else hides it.
        if (order?.qrCodeStatus == 1) {
            // 二维码状态为启用
            orderHolder?.qrcodeIv?.show()
            orderHolder?.qrcodeIv?.setImageResource(R.mipmap.icon_qrcode_enable)
        } else if (order?.qrCodeStatus == 2) {
            // 二维码状态为禁用
            orderHolder?.qrcodeIv?.show()
            orderHolder?.qrcodeIv?.setImageResource(R.mipmap.icon_qrcode_unable)
        } else {
            // 没有二维码不展示
            orderHolder?.qrcodeIv?.gone()
        }
        orderHolder?.qrcodeIv?.setOnClickListener {
            itemClickListener?.onItemQrcodeImageClick(position)
        }

        // 货主的备注内容不为空则显示备注
        if (!order?.remark.isNullOrEmpty()) {
            orderHolder?.remarkLayout?.show()
            orderHolder?.remarkTv?.text = order?.remark
        } else {
            orderHolder?.remarkLayout?.gone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; parent is
        // passed so the layout params from the item XML are kept.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_capatain_grab_orders, parent, false)
        return OrderViewHolder(view)
    }

    /**
     * Each callback receives the adapter position captured at bind time; looking up the order in
     * the list is left to the implementer.
     */
    interface OnItemActionListener {
        fun onItemClick(position: Int)
        fun onItemGrabOrdersClick(position: Int)
        fun onItemQrcodeOperateClick(position: Int)
        fun onItemQrcodeImageClick(position: Int)
    }

    /**
     * Works the same as assigning itemClickListener and replaces any listener set before.
     */
    fun setOnItemClick(onItemClick: OnItemActionListener) {
        itemClickListener = onItemClick
    }
}
