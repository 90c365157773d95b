/*
 * Shows one card per grab order. The parent RecyclerView adapter fills shipper, route, cargo,
 * price, train-count, QR-code and remark views from one AgentOrderListModel per row, and passes
 * taps to an OnItemClickListener set through setOnItemClick. Each bind also builds a nested
 * WaybillInfoAdapter over a fresh mutable list, which the bind's own local functions fill page by
 * page through OrderRequests.requestTransportOrderPaging. That paging state (page number, last
 * result, list) lives in locals captured by the click handlers, so it belongs to one bind and
 * starts over when the holder is rebound. The card starts collapsed: opening it loads page 1, the
 * more button appends the next page, and collapsing only swaps visibility and keeps the loaded
 * rows.
 */
package com.brimerio.ghy.bq.graborders.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.order.AgentOrderListModel
import com.renvenia.commonLibrary.order.OrderRequests
import com.renvenia.commonLibrary.order.TransportOrderPagingModel
import com.renvenia.commonLibrary.order.TransportOrderPagingRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses one view type, so every holder is an OrderViewHolder. dataList may be null, which is shown
 * as an empty list.
 */
class GrabOrdersAdapter(var context: Context, private var dataList: List<AgentOrderListModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Stays null until setOnItemClick is called, and every tap handler calls it with ?., so taps
     * before registration do nothing.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Each callback gets the adapter position captured when the row was bound, not a live
     * position.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemGrabOrdersClick(position: Int)
        fun onItemQrcodeOperateClick(position: Int)
        fun onItemQrcodeImageClick(position: Int)
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount() = dataList?.size ?: 0

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These three locals are captured by the nested functions and the coroutine below. Each
        // bind gets its own copies, so paging state never carries over to the next order shown in
        // a recycled holder.
        var pageNum = 1
        var dataModel: ListModel<TransportOrderPagingModel>? = null
        // This local list shadows the adapter's dataList. It holds the waybill rows of this one
        // order and is shared by reference with the nested WaybillInfoAdapter.
        var dataList = mutableListOf<TransportOrderPagingModel>()
        // this. is required here to reach the order list instead of the local waybill list
        // declared just above.
        val itemData = this.dataList?.get(position)
        // The cast always succeeds because onCreateViewHolder only ever returns OrderViewHolder.
        val dataHolder = holder as OrderViewHolder
        dataHolder.waybillDataRv.layoutManager = LinearLayoutManager(context)
        // A new adapter instance is made per bind. Its identity is what the rebind check inside
        // loadPageData compares against. cargoCalculateCostWay falls back to 1 when the order is
        // missing or has none.
        val adapter = WaybillInfoAdapter(context, dataList, itemData?.cargoCalculateCostWay ?: 1)
        adapter.setOnItemClickListener(object : WaybillInfoAdapter.ItemClickListener {
            override fun clickItemListener(position: Int) {
                // Here position indexes the local waybill list, not the order list.
                val item = dataList[position]
                openWaybillDetailsActivity(transportOrderId = item.transportOrderId)
            }
        })
        dataHolder.waybillDataRv.adapter = adapter
        // Colors the shipper name with the first color and the appended text with the second,
        // split at the name's length. For a name of 3 chars plus a 3-char suffix, the spans are
        // 0..3 and 3..6.
        fun companyText(text: String): SpannableString {
            val builder = StringBuilder()
            builder.append(itemData?.shipperName).append(text)
            val spannableString = SpannableString(builder.toString())
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#e6000000")),
                0,
                itemData?.shipperName?.length!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#409eff")),
                itemData?.shipperName?.length!!,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
        // orderType 2 appends orderTypeValue in parentheses. Otherwise a non-null biddingOrderId
        // appends the bidding suffix, and with neither the plain shipper name is shown.
        if (itemData?.orderType == 2){
            dataHolder.companyTv.text = companyText("(${itemData.orderTypeValue})")
        }else {
            if (itemData?.biddingOrderId == null) {
                dataHolder.companyTv.text = itemData?.shipperName
            } else {
                dataHolder.companyTv.text = companyText("（竞标）")
            }
        }

        dataHolder.orderTextTv.setCopyText(itemData?.orderNumber)
        dataHolder.publishTimeTextTv.text = itemData?.createTime
        // Customer and project rows are shown only when carrierProjectCustomerView is exactly 1.
        // Any other value, including null, hides both.
        if (itemData?.carrierProjectCustomerView == 1) {
            show(dataHolder.customLayout)
            show(dataHolder.projectLayout)
            dataHolder.customTextTv.text = itemData.shipperCustomerName
            dataHolder.projectTextTv.text = itemData.shipperProjectName
        } else {
            gone(dataHolder.customLayout)
            gone(dataHolder.projectLayout)
        }
        if (itemData?.insured == true) show(dataHolder.tagOneIv) else gone(dataHolder.tagOneIv)

        dataHolder.fromTv.text = "${itemData?.loadingProvince}${itemData?.loadingCity}${itemData?.loadingDistrict}"
        // 如果调度还没有填写卸货地址，则设置默认值
        if (itemData?.dischargeProvince.isNullOrEmpty()) {
            dataHolder.toTv.text = "待司机操作填写"
            dataHolder.toAddressTv.text = ""
        }else {
            dataHolder.toTv.text = "${itemData?.dischargeProvince}${itemData?.dischargeCity}${itemData?.dischargeDistrict}"
            dataHolder.toAddressTv.text = itemData?.dischargeAddress
        }
        dataHolder.fromAddressTv.text = itemData?.loadingAddress
        // Builds "name | type | " and then, when cargoCalculateCostWay is 2, a unit price per
        // unit, for example 120元/吨. Any other way shows amount plus unit, such as 30吨.
        var mGoodInfo = "${itemData?.cargoName} | ${itemData?.cargoTypeValue} | "
        mGoodInfo = if (itemData?.cargoCalculateCostWay == 2) {
            "${mGoodInfo}${itemData.bareUnitPrice}元/${itemData.amountUnitValue}"
        } else {
            "${mGoodInfo}${itemData?.cargoAmount}${itemData?.amountUnitValue}"
        }
        dataHolder.goodsInfoTv.text = mGoodInfo

        // Null costs print as 0.0. For example, an advance cost of 500.0 gives "500.0元", which is
        // 6 chars.
        val prepayStr = "${itemData?.transportAdvanceCost ?: 0.0}元"
        val reStr = "${itemData?.transportSettleCost ?: 0.0}元"
        val totalStr = "预付 ${prepayStr}  /车  | 结付  ${reStr} /车"
        val totalSpan = SpannableString(totalStr)
        // The text begins with a 3-char prefix, so the prepay amount spans 3 to
        // 3+prepayStr.length. With the 6-char example above, that is 3..9.
        totalSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#F80724")),
            3, 3 + prepayStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The text ends with a 3-char suffix, so the settle amount ends at length-3 and starts
        // reStr.length before that. Changing either fixed prefix or suffix needs these offsets
        // changed to match.
        totalSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#F80724")),
            totalStr.length - 3 - reStr.length,
            totalStr.length - 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dataHolder.amountInfoTv.text = totalSpan

        // The train-count row appears only when maxTrainsNumber is non-null. The span starts after
        // the total part and colors only the carried-trips part. For max 5, the first part is 6
        // chars, so the span runs from 6 to the end.
        if (itemData?.maxTrainsNumber != null) {
            show(dataHolder.carInfoLayout)
            val prepayStr1 = "总车次${itemData.maxTrainsNumber ?: 0}次/"
            val reStr1 = "已承运车次${itemData.surplusTrainsNumber ?: 0}次"
            val totalStr1 = prepayStr1 + reStr1
            val totalSpan1 = SpannableString(totalStr1)
            totalSpan1.setSpan(
                ForegroundColorSpan(Color.parseColor("#F80724")),
                prepayStr1.length,
                totalStr1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dataHolder.carInfoTv.text = totalSpan1
        } else {
            gone(dataHolder.carInfoLayout)
        }

        // 加载运单数据
        fun loadPageData() {
            // Runs on the main thread, moves only the request to IO with withContext, and returns
            // to main to touch views. Each call starts a new independent coroutine with a page
            // size of 10.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val requestModel = TransportOrderPagingRequestModel(itemData?.orderId ?: "",pageNum,10)
                    dataModel = withContext(Dispatchers.IO) {
                        OrderRequests.requestTransportOrderPaging(requestModel)
                    }
                    // The holder may have been rebound to another order in the meantime.
                    if (dataHolder.waybillDataRv.adapter !== adapter) return@launch
                    // Page 1 replaces the rows, so reopening after collapsing does not duplicate
                    // them. Later pages append.
                    if (pageNum == 1){
                        dataList.clear()
                    }
                    dataModel?.list?.let {
                        dataList.addAll(it)
                    }
                    // The nested adapter reads the same list object, so a full refresh is enough
                    // to show the new rows.
                    adapter.notifyDataSetChanged()
                    // The more button is visible only while the server reports another page.
                    if (dataModel?.hasNextPage == true) {
                        show(dataHolder.loadingMoreTv)
                    } else {
                        gone(dataHolder.loadingMoreTv)
                    }

                    gone(dataHolder.lookWaybillView)
                    show(dataHolder.waybillInfoView)
                } catch (exception: BQException) {
                    var errorMsg = ""
                    var requestUrl = ""
                    var requestBody = ""
                    val errorHandle = exception.realError
                    if (errorHandle != null) {
                        requestUrl = errorHandle.requestUrl ?: ""
                        requestBody = errorHandle.requestBody ?: ""
                        errorHandle.errorMsg?.let {
                            errorMsg = it
                        }
                    }
                    BqLog.e(
                        "networkManager ===> handleException: ",
                        exception.message ?: "",
                        "requestUrl: $requestUrl  requestBody: $requestBody errorMsg: $errorMsg "
                    )
                    // context must be a BaseActivity here, or this cast throws.
                    exception.errorHandle(context as BaseActivity<*>)
                }
            }
        }

        // 查看关联运单
        fun lookWaybill() {
            // Opening always restarts from page 1.
            pageNum = 1
            loadPageData()
        }

        // 点击加载更多
        fun loadingMore() {
            // The page is incremented before the request, so this requests the page after the last
            // one asked for.
            pageNum += 1
            loadPageData()
        }

        // 收起运单
        fun retractWaybill(){
            show(dataHolder.lookWaybillView)
            gone(dataHolder.waybillInfoView)
        }

        // Every bind resets the card to collapsed, because the holder may have been expanded for a
        // previous order.
        show(dataHolder.lookWaybillView)
        gone(dataHolder.waybillInfoView)

        // Listeners are reassigned on every bind, so each one captures this bind's locals and
        // position.
        dataHolder.lookWaybillView.setOnClickListener { lookWaybill() }
        dataHolder.loadingMoreTv.setOnClickListener { loadingMore() }
        dataHolder.retractWaybillView.setOnClickListener { retractWaybill() }

        dataHolder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }

        dataHolder.grabOrdersTv.setOnClickListener {
            listener?.onItemGrabOrdersClick(position)
        }
        // 启用二维码 qrCodeStatus 1已启用 2已停用
        if (itemData?.mongoDataId != null){
            show(dataHolder.qrcodeTv)
            if (itemData.qrCodeStatus != null && itemData.qrCodeStatus == 1){
                dataHolder.qrcodeTv.text = "暂停二维码"
                dataHolder.qrcodeTv.setBackgroundResource(R.drawable.orders_qrcode_enable_bg)
            }else{
                dataHolder.qrcodeTv.text = "启用二维码"
                dataHolder.qrcodeTv.setBackgroundResource(R.drawable.orders_qrcode_unable_bg)
            }
        }else{
            gone(dataHolder.qrcodeTv)
        }

        dataHolder.qrcodeTv.setOnClickListener {

            listener?.onItemQrcodeOperateClick(position)
        }


        // The QR icon follows qrCodeStatus alone, not mongoDataId: 1 shows the enabled icon, 2 the
        // disabled icon, and any other value hides it.
        if (itemData?.qrCodeStatus == 1) {
            show(dataHolder.qrcodeIv)
            dataHolder.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_enable)
        } else if (itemData?.qrCodeStatus == 2) {
            show(dataHolder.qrcodeIv)
            dataHolder.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_unable)
        } else {
            gone(dataHolder.qrcodeIv)
        }

        // 查看二维码
        dataHolder.qrcodeIv.setOnClickListener {

            listener?.onItemQrcodeImageClick(position)
        }

        // The remark row is hidden for null and for empty text.
        if (!itemData?.remark.isNullOrEmpty()) {
            show(dataHolder.remarkLayout)
            dataHolder.remarkTv.text = itemData?.remark
        } else {
            gone(dataHolder.remarkLayout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false so the RecyclerView adds the view itself. viewType is
        // ignored since there is only one layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_agent_grab_orders, parent, false)
        return OrderViewHolder(view)
    }

    /**
     * Replaces any earlier listener. Only one is kept at a time.
     */
    fun setOnItemClick(onItemClick: OnItemClickListener) {
        listener = onItemClick
    }

    /**
     * Looks up every child view once at creation, so binds reuse these references instead of
     * searching the view tree again.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val fromAddressTv: TextView = itemView.findViewById(R.id.from_address_tv)
        val toAddressTv: TextView = itemView.findViewById(R.id.to_address_tv)
        /**
         * Typed as TextView to match the tag_one_tv id it is found by.
         */
        val tagOneIv: TextView = itemView.findViewById(R.id.tag_one_tv)
        val goodsInfoTv: TextView = itemView.findViewById(R.id.goods_info_tv)
        val amountInfoTv: TextView = itemView.findViewById(R.id.amount_info_tv)
        val carInfoTv: TextView = itemView.findViewById(R.id.car_info_tv)
        val carInfoLayout: LinearLayout = itemView.findViewById(R.id.car_info_Layout)
        val payeeIv: ImageView = itemView.findViewById(R.id.payee_Iv)
        val payeeTv: TextView = itemView.findViewById(R.id.payee_tv)
        val orderTextTv: TextView = itemView.findViewById(R.id.order_text_tv)
        val grabOrdersTv: TextView = itemView.findViewById(R.id.grab_orders_tv)
        val projectLayout: ConstraintLayout = itemView.findViewById(R.id.project_layout)
        val projectTextTv: TextView = itemView.findViewById(R.id.project_text_tv)
        val customLayout: ConstraintLayout = itemView.findViewById(R.id.custom_layout)
        val customTextTv: TextView = itemView.findViewById(R.id.custom_text_tv)
        val publishTimeLayout: ConstraintLayout = itemView.findViewById(R.id.publish_time_layout)
        val publishTimeTextTv: TextView = itemView.findViewById(R.id.publish_time_text_tv)
        val lookWaybillView: ConstraintLayout = itemView.findViewById(R.id.look_waybill_view)
        val waybillInfoView: ConstraintLayout = itemView.findViewById(R.id.waybill_info_view)


        /**
         * Hosts the nested waybill list. It gets a new layout manager and adapter on each bind.
         */
        val waybillDataRv: RecyclerView = itemView.findViewById(R.id.waybill_data_rv)
        val loadingMoreTv: TextView = itemView.findViewById(R.id.loading_more_tv)
        val retractWaybillView: ConstraintLayout = itemView.findViewById(R.id.retract_waybill_view)
        /**
         * 备注
         */
        val remarkLayout: ConstraintLayout = itemView.findViewById(R.id.remark_layout)
        val remarkTv: TextView = itemView.findViewById(R.id.remark_text_tv)
        /**
         * 二维码
         */
        val qrcodeIv: ImageView = itemView.findViewById(R.id.qrcode_iv)
        val qrcodeTv: TextView = itemView.findViewById(R.id.qrcode_tv)
    }
}
