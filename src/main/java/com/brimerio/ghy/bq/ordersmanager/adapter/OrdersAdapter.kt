/*
 * Turns a list of DriverOrderModel records into order cards in a RecyclerView, filling text,
 * coloured spans, status tags and section visibility from each record's fields. onCreateViewHolder
 * inflates one card layout and wraps it in OrderViewHolder, which looks up the child views once;
 * onBindViewHolder then reads the order at a position and writes into those cached views. Taps on
 * the card, the grab-orders button, the QR text and the QR image go through private dispatch
 * methods to one optional OrderItemListener, which receives only the bound position. Because
 * holders are recycled, each section that can disappear is set to shown or gone on every bind.
 */
package com.brimerio.ghy.bq.ordersmanager.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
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

import com.renvenia.commonLibrary.order.DriverOrderModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

/**
 * The list may be null, which the adapter treats as an empty list rather than an error.
 */
class OrdersAdapter(context: Context,orders:MutableList<DriverOrderModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context = context
    /**
     * Replacing or mutating this list does not redraw rows by itself; RecyclerView only rebinds
     * after a notify call on the adapter.
     */
    var orders: MutableList<DriverOrderModel>? = orders

    /**
     * Each findViewById runs once per holder, not once per bind. Every id must exist in the
     * inflated card layout, because a null result assigned to these non-null properties throws
     * when the holder is built.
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
        val yuanTv: TextView = itemView.findViewById(R.id.yuan_tv)
        val amountTypeTv: TextView = itemView.findViewById(R.id.amount_type_tv)
        val projectLayout: ConstraintLayout = itemView.findViewById(R.id.project_layout)
        val projectTextTv: TextView = itemView.findViewById(R.id.project_text_tv)
        val customLayout: ConstraintLayout = itemView.findViewById(R.id.custom_layout)
        val customTextTv: TextView = itemView.findViewById(R.id.custom_text_tv)
        val remarkLayout: ConstraintLayout = itemView.findViewById(R.id.remark_layout)
        val remarkTv: TextView = itemView.findViewById(R.id.remark_text_tv)
        val qrcodeIv: ImageView = itemView.findViewById(R.id.qrcode_iv)
        val qrcodeTv: TextView = itemView.findViewById(R.id.qrcode_tv)

        val statusTagTv: TextView = itemView.findViewById(R.id.status_tag_tv)
    }


    /**
     * Stays null until setOnItemClick is called; until then every dispatch method does nothing.
     */
    private var itemClickListener : OrderItemListener? = null

    fun setOnItemClick(onItemClick:OrderItemListener){
        this.itemClickListener = onItemClick
    }

    /**
     * Only the position is forwarded; the tapped view is passed in but not handed on to the
     * listener.
     */
    private fun dispatchItemClick(position: Int, view: View?) {
        if (itemClickListener != null) {
            itemClickListener!!.onItemClick(position)
        }
    }

    private fun dispatchGrabOrdersClick(position: Int, view: View?) {
        if (itemClickListener != null) {
            itemClickListener!!.onItemGrabOrdersClick(position)
        }
    }

    private fun dispatchQrcodeOperateClick(position: Int, view: View?) {
        if (itemClickListener != null) {
            itemClickListener!!.onItemQrcodeOperateClick(position)
        }
    }

    private fun dispatchQrcodeImageClick(position: Int, view: View?) {
        if (itemClickListener != null) {
            itemClickListener!!.onItemQrcodeImageClick(position)
        }
    }

    override fun getItemCount(): Int {
        // With a null list this returns 0, so onBindViewHolder is never called and its position
        // lookup cannot fail.
        return orders?.size ?: 0
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = orders?.get(position)
        // The cast holds because onCreateViewHolder only ever creates OrderViewHolder.
        val viewHolder: OrderViewHolder = holder as OrderViewHolder
        // Builds "name(type)" with two colour spans split at the name length. For shipperName
        // "ABC" and orderTypeValue "X", the text is "ABC(X)", characters 0 to 3 get the dark
        // colour and 3 to 6 get the blue colour.
        if (item?.orderType == 2) {
            val str = "${item.shipperName}(${item.orderTypeValue})"
            val mSpannableString = SpannableString(str)
            // Span to set text color to some RGB value
            val mNoTouchSpan1 =
                ForegroundColorSpan(Color.parseColor("#e6000000"))
            mSpannableString.setSpan(mNoTouchSpan1, 0, item.shipperName?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Span to set text color to some RGB value
            val mNoTouchSpan2 =
                ForegroundColorSpan(Color.parseColor("#409eff"))
            mSpannableString.setSpan(mNoTouchSpan2, item.shipperName?.length ?: 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            viewHolder.companyTv.text = mSpannableString;
        }else if (item?.biddingOrderId != null){
            val str = "${item.shipperName}（竞标）"
            val mSpannableString = SpannableString(str)
            // Span to set text color to some RGB value
            val mNoTouchSpan1 =
                ForegroundColorSpan(Color.parseColor("#e6000000"))
            mSpannableString.setSpan(mNoTouchSpan1, 0, item.shipperName?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Span to set text color to some RGB value
            val mNoTouchSpan2 =
                ForegroundColorSpan(Color.parseColor("#409eff"))
            mSpannableString.setSpan(mNoTouchSpan2, item.shipperName?.length ?: 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            viewHolder.companyTv.text = mSpannableString;
        } else {
            viewHolder.companyTv.text = item?.shipperName
        }


        // The text is set before the status check, so hidden tags still hold the latest value;
        // statuses 1 and 5 share the green style, 2 and 4 share the red style, and any other value
        // hides the tag.
        viewHolder.statusTagTv.text = item?.orderStatusValue
        if (item?.orderStatus == 1) {
            show(viewHolder.statusTagTv)
            viewHolder.statusTagTv.setTextColor(Color.parseColor("#00B578"))
            viewHolder.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
        } else if (item?.orderStatus == 2) {
            show(viewHolder.statusTagTv)
            viewHolder.statusTagTv.setTextColor(Color.parseColor("#F56C6C"))
            viewHolder.statusTagTv.setBackgroundResource(R.drawable.tag_bg_fef0f0)
        } else if (item?.orderStatus == 4) {
            show(viewHolder.statusTagTv)
            viewHolder.statusTagTv.setTextColor(Color.parseColor("#F56C6C"))
            viewHolder.statusTagTv.setBackgroundResource(R.drawable.tag_bg_fef0f0)
        } else if (item?.orderStatus == 5) {
            show(viewHolder.statusTagTv)
            viewHolder.statusTagTv.setTextColor(Color.parseColor("#00B578"))
            viewHolder.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
        } else {
            gone(viewHolder.statusTagTv)
        }

        if (item?.insured == true) {
            show(viewHolder.tagOneIv)
        } else {
            gone(viewHolder.tagOneIv)
        }

        // Null region parts become empty strings, so missing parts are skipped instead of printing
        // null.
        viewHolder.fromTv.text = (item?.loadingProvince ?: "") + (item?.loadingCity ?: "") + (item?.loadingDistrict ?: "")
        var toText = (item?.dischargeProvince ?: "") + (item?.dischargeCity ?: "") + (item?.dischargeDistrict ?: "")
        // Only when all three discharge parts are null or empty is the fixed placeholder text
        // shown instead.
        if (TextUtils.isEmpty(toText)) toText = "待司机操作填写"
        viewHolder.toTv.text = toText
        viewHolder.fromAddressTv.setText(item?.loadingAddress)
        viewHolder.toAddressTv.setText(item?.dischargeAddress)

        // The same transportCostShow flag also controls whether the bottom cost section is visible
        // further down.
        var goodsInfoStr = item?.cargoName + " | " + item?.cargoTypeValue

        if (item?.transportCostShow==1){
            goodsInfoStr += " | 预付" + item?.transportAdvanceCost?.toString() +"元"
        }
        viewHolder.goodsInfoTv.text = goodsInfoStr
        // The red span starts at the length of the total part, so only the surplus part is
        // highlighted. If the total part reads "共30kg/", which is 6 characters, the span runs from
        // index 6 to the end.
        var totalAmountText = "共" + item?.cargoAmount?.toString() + item?.amountUnitValue + "/"
        val surplusAmountText = "余" + item?.surplusAmount?.toString() + item?.amountUnitValue
        val texts =  totalAmountText + surplusAmountText
        val str = SpannableString(texts)
        // Span to set text color to some RGB value
        val mNoTouchSpan1 =
            ForegroundColorSpan(Color.parseColor("#EB2829"))
        str.setSpan(mNoTouchSpan1, totalAmountText.length, texts.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewHolder.carInfoTv.text = str

        if (item?.entrustNumber != null){
            // When there is no number, the text is cleared so a recycled holder does not keep the
            // previous order's number.
            viewHolder.orderTextTv.setCopyText(item?.entrustNumber)
        } else {
            viewHolder.orderTextTv.text = null
        }

        // Customer and project rows are shown or hidden together, only when the flag equals 1.
        if (item?.carrierProjectCustomerView == 1){
            show(viewHolder.customLayout)
            show(viewHolder.projectLayout)
            viewHolder.customTextTv.text = item?.shipperCustomerName
            viewHolder.projectTextTv.text = item?.shipperProjectName
        }else{
            gone(viewHolder.customLayout)
            gone(viewHolder.projectLayout)
        }

        show(viewHolder.mileageLayout)
        // A null distance gives null text, which clears the view while the mileage row itself
        // stays visible.
        val mileage = item?.transportKilometers?.let { it.formatToString() }
        viewHolder.mileageNumberTv.text = mileage
        // 是否显示界面底部运费
        if (item?.transportCostShow == 1) {
            show(viewHolder.waybillAmountLayout)
        } else {
            gone(viewHolder.waybillAmountLayout)
        }

        // Cost way 2 shows a unit price. The carriage unit price wins unless it is null or 0.0, in
        // which case the net unit price is used; for example, carriageUnitPrice 0.0 and
        // netUnitPrice 12.5 display "12.5". Every other cost way shows driverFinalCost with a
        // plain currency label.
        if (item?.cargoCalculateCostWay == 2){
            viewHolder.amountTypeTv.text = "单价"
            // 单价
            if (item.carriageUnitPrice == null || item.carriageUnitPrice == 0.0) {
                viewHolder.orderAmountTv.text = item.netUnitPrice?.toString()
            } else {
                viewHolder.orderAmountTv.text = item.carriageUnitPrice?.toString()
            }
            viewHolder.yuanTv.text = "元/" +item.amountUnitValue
        }else{
            viewHolder.amountTypeTv.text = "运费"
            // 运费
            viewHolder.orderAmountTv.text = item?.driverFinalCost?.toString()
            viewHolder.yuanTv.text = "元"
        }

        // Listeners are replaced on every bind, and each lambda captures the position passed to
        // this bind.
        viewHolder.itemView.setOnClickListener { view -> dispatchItemClick(position, view) }
        viewHolder.grabOrdersTv.setOnClickListener { view -> dispatchGrabOrdersClick(position, view) }

        // The QR action text exists only for orders with mongoDataId. Status 1 gives the pause
        // text and the enabled background; any other status, including null, gives the enable
        // text.
        if (item?.mongoDataId == null){
            gone(viewHolder.qrcodeTv)
        }else{
            show(viewHolder.qrcodeTv)

            //启用状态 1=启用中 2=已停用
            if (item.qrCodeStatus == 1){
                viewHolder.qrcodeTv.text = "暂停二维码"
                viewHolder.qrcodeTv.setBackgroundResource(R.drawable.orders_qrcode_enable_bg)
            }else{
                viewHolder.qrcodeTv.text = "启用二维码"
                viewHolder.qrcodeTv.setBackgroundResource(R.drawable.orders_qrcode_unable_bg)
            }
        }

        // The listener is attached even when the text is gone, but a gone view receives no taps.
        viewHolder.qrcodeTv.setOnClickListener { view -> dispatchQrcodeOperateClick(position, view) }

        // The QR image depends only on qrCodeStatus, not on mongoDataId: 1 and 2 pick different
        // icons, and any other value hides it.
        if (item?.qrCodeStatus == 1){
            show(viewHolder.qrcodeIv)
            viewHolder.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_enable)
        }else if(item?.qrCodeStatus == 2){
            show(viewHolder.qrcodeIv)
            viewHolder.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_unable)
        }else{
            gone(viewHolder.qrcodeIv)
        }

        viewHolder.qrcodeIv.setOnClickListener { view -> dispatchQrcodeImageClick(position, view) }

        // The remark section appears only for a non-null, non-empty remark.
        if (item?.remark.isNullOrEmpty()){
            gone(viewHolder.remarkLayout)
        }else{
            show(viewHolder.remarkLayout)
            viewHolder.remarkTv.text = item?.remark
        }


    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item: View
        // Inflating against the parent with attachToRoot false keeps the parent's layout params
        // and leaves attaching to RecyclerView. viewType is ignored because there is one card
        // layout.
        item = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_capatain_mine_orders, parent, false)
        return OrderViewHolder(item)
    }

    /**
     * Each callback receives the adapter position captured at bind time, and the host looks up the
     * order itself.
     */
    interface OrderItemListener{
        fun onItemClick(position: Int)
        fun onItemGrabOrdersClick(position: Int)
        fun onItemQrcodeOperateClick(position: Int)
        fun onItemQrcodeImageClick(position: Int)
    }

}
