/*
 * Renders each agent order as a card in a RecyclerView: shipper name with an order-type or bidding
 * suffix, a status tag, route, cargo, advance and settlement costs, truck counts, QR-code controls
 * and remark. Each card also holds a nested, paged list of transport waybills. That list is
 * fetched only when the user taps the card's view entry, and further pages load on demand.
 * Fetching runs in a coroutine tied to a Job kept on the view holder, so rebinding or recycling
 * the card cancels any request still in flight. User actions on the card itself are passed to an
 * OrderItemListener by position.
 */
package com.brimerio.ghy.bq.ordersmanager.adapter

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
import com.brimerio.ghy.bq.graborders.adapter.WaybillInfoAdapter
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.log.BqLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses a single view type, so every holder is an OrderViewHolder; items may be null, in which case
 * the list is empty.
 */
class AgentMineOrdersAdapter(var context: Context, var items: List<AgentOrderListModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the card-level clicks; while it is null those taps do nothing.
     */
    var itemClickListener: OrderItemListener? = null

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called with a null items
        // list.
        return (items?.count()) ?: (0 )
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // item is null only when items is null, which getItemCount already turns into zero rows.
        val item = items?.get(position)
        val viewHolder = holder as OrderViewHolder
        // Cancels the coroutine left from this holder's previous binding, so a late response
        // cannot fill this card with another order's waybills.
        viewHolder.loadJob?.cancel()
        // A fresh Job per bind; it is the parent of every load launched below, and onViewRecycled
        // cancels it through loadJob.
        val bindJob = Job().also { viewHolder.loadJob = it }

        // pageNum, dataModel and dataList are local to this bind and captured by the closures
        // below, so paging state starts over whenever the card is rebound.
        var pageNum = 1
        var dataModel: ListModel<TransportOrderPagingModel>? = null
        val dataList: ArrayList<TransportOrderPagingModel> = ArrayList()

        // The nested list gets a new layout manager and adapter on every bind, backed by this
        // bind's dataList.
        viewHolder.waybillDataRv.layoutManager = LinearLayoutManager(context)
        // Falls back to cost way 1 when the order has none; cost way 2 is the case that shows a
        // unit price in goods text below.
        val waybillDataRvAdapter = WaybillInfoAdapter(context, dataList, (item?.cargoCalculateCostWay
            ?: 1))
        waybillDataRvAdapter.setOnItemClickListener(object : WaybillInfoAdapter.ItemClickListener {
            override fun clickItemListener(position: Int) {
                // position here is the row inside the nested waybill list, so it indexes dataList
                // rather than items.
                openWaybillDetailsActivity(transportOrderId = dataList[position].transportOrderId)
            }
        })
        viewHolder.waybillDataRv.adapter = waybillDataRvAdapter

        /**
         * 分页加载运单数据
         */
        fun loadMgListData() {
            // Runs on Main under bindJob, so cancelling the job also stops the request, and the UI
            // updates after withContext happen on the main thread.
            CoroutineScope(Dispatchers.Main + bindJob).launch {
                try {
                    //查询代理运单
                    val model = TransportOrderPagingRequestModel(item?.orderId?:"", pageNum, 10)
                    // The network call runs on IO; the coroutine then returns to Main before
                    // dataList and the views are touched.
                    dataModel = withContext(Dispatchers.IO) {
                        OrderRequests.requestTransportOrderPaging(model)
                    }
                    // Page 1 replaces the list, so reopening the panel does not append duplicates;
                    // later pages are appended.
                    if (pageNum == 1) {
                        dataList.clear()
                    }
                    dataModel?.list?.let {
                        dataList.addAll(
                            it
                        )
                    }
                    // The load-more entry appears only when the response reports another page; a
                    // null model or flag hides it.
                    if ((dataModel?.hasNextPage == true)) {
                        viewHolder.loadingMoreTv.show()
                    } else {
                        viewHolder.loadingMoreTv.gone()
                    }
                    // The panel switches from the collapsed entry to the waybill list only after a
                    // successful load; on failure the views stay as they were.
                    viewHolder.lookWaybillView.gone()
                    viewHolder.waybillInfoView.show()
                } catch (ex: BQException) {
                    BqLog.e(
                        "networkManager ===> handleException: ", ex.message ?: "",
                        "requestUrl: " + (ex.realError?.requestUrl ?: "") + "  requestBody: " +
                                (ex.realError?.requestBody ?: "") + " errorMsg: " + (ex.realError?.errorMsg ?: "") + " "
                    )
                    // Undoes the increment made by the load-more click, so the next tap asks for
                    // the same page again; a failed first page leaves pageNum at 1.
                    if (pageNum > 1) pageNum--
                    ex.errorHandle(context as BaseActivity<*>)
                }
            }
        }

        // Order type 2 appends the type label in plain parentheses; other types append a
        // full-width bidding label only when a bidding order id is present, else just the name.
        when (item?.orderType) {
            2 -> {
                // For a four-character shipper name, spanEnd is 4: characters 0 to 4 get the dark
                // color and the rest, including the parentheses, get blue.
                val finalStr = item?.shipperName + "(" + item?.orderTypeValue + ")"
                val string = SpannableString(finalStr)
                val spanEnd = item?.shipperName!!.length
                string.setSpan(
                    ForegroundColorSpan(Color.parseColor("#e6000000")),
                    0,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                string.setSpan(
                    ForegroundColorSpan(Color.parseColor("#409eff")),
                    spanEnd,
                    finalStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                viewHolder.companyTv.text = string
            }
            else -> {
                if (item?.biddingOrderId != null) {
                    // Same two-color split as above, with the dark span ending at the name length
                    // and blue covering the bidding suffix.
                    val finalStr = item?.shipperName + "（竞标）"
                    val string = SpannableString(finalStr)
                    val spanEnd = item?.shipperName!!.length
                    string.setSpan(
                        ForegroundColorSpan(Color.parseColor("#e6000000")),
                        0,
                        spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    string.setSpan(
                        ForegroundColorSpan(Color.parseColor("#409eff")),
                        spanEnd,
                        finalStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    viewHolder.companyTv.text = string
                } else {
                    viewHolder.companyTv.text = item?.shipperName
                }
            }
        }

        viewHolder.statusTagTv.text = item?.orderStatusValue
        // Statuses 1 and 5 use the green tag and 2 and 4 the red tag; any other status, including
        // null, hides it.
        when (item?.orderStatus) {
            1 -> {
                viewHolder.statusTagTv.show()
                viewHolder.statusTagTv.setTextColor(Color.parseColor(("#00B578")))
                viewHolder.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
            }
            2 -> {
                viewHolder.statusTagTv.show()
                viewHolder.statusTagTv.setTextColor(Color.parseColor(("#F56C6C")))
                viewHolder.statusTagTv.setBackgroundResource(R.drawable.tag_bg_fef0f0)
            }
            4 -> {
                viewHolder.statusTagTv.show()
                viewHolder.statusTagTv.setTextColor(Color.parseColor(("#F56C6C")))
                viewHolder.statusTagTv.setBackgroundResource(R.drawable.tag_bg_fef0f0)
            }
            5 -> {
                viewHolder.statusTagTv.show()
                viewHolder.statusTagTv.setTextColor(Color.parseColor(("#00B578")))
                viewHolder.statusTagTv.setBackgroundResource(R.drawable.tag_bg_ebffef)
            }
            else -> {
                viewHolder.statusTagTv.gone()
            }
        }
        viewHolder.orderTextTv.setCopyText(item?.orderNumber)
        viewHolder.publishTimeTextTv.text = item?.createTime
        //是否显示项目信息
        if (item?.carrierProjectCustomerView == 1) {
            viewHolder.customLayout.show()
            viewHolder.projectLayout.show()
            viewHolder.customTextTv.text = item?.shipperCustomerName
            viewHolder.projectTextTv.text = item?.shipperProjectName
        } else {
            viewHolder.customLayout.gone()
            viewHolder.projectLayout.gone()
        }
        if (item?.insured == true) {
            viewHolder.tagOneIv.show()
        } else {
            viewHolder.tagOneIv.gone()
        }
        // The three region parts are joined with no separator.
        viewHolder.fromTv.text = item?.loadingProvince + item?.loadingCity + item?.loadingDistrict
        viewHolder.toTv.text = item?.dischargeProvince + item?.dischargeCity + item?.dischargeDistrict
        viewHolder.fromAddressTv.text = item?.loadingAddress
        viewHolder.toAddressTv.text = item?.dischargeAddress

        var goodsText =
            item?.cargoName + " | " + item?.cargoTypeValue + " | "
        /* 货物数量 */
        goodsText += if (item?.cargoCalculateCostWay == 2) {
            item?.bareUnitPrice.toString() + "元" + "/" + item?.amountUnitValue
        } else {
            item?.cargoAmount.toString() + item?.amountUnitValue
        }
        viewHolder.goodsInfoTv.text = goodsText

        /* 预付 */
        val transportAdvanceCost = item?.transportAdvanceCost ?: 0.00
        val finalAdvanceCost = transportAdvanceCost.toString() + "元"
        /* 结付 */
        val transportSettleCost = item?.transportSettleCost ?: 0.00
        val finalSettleCost = transportSettleCost.toString() + "元"
        // The prefix before the advance cost is exactly 3 characters and the text ends with the
        // 3-character suffix " /车", which the span offsets below rely on.
        val mgrText = "预付 $finalAdvanceCost  /车  | 结付  $finalSettleCost" + " /车"
        val string1 = SpannableString(mgrText)
        // For an advance cost of 100.0, finalAdvanceCost is 100.0元 with length 6, so red covers
        // characters 3 to 9.
        string1.setSpan(ForegroundColorSpan(Color.parseColor("#F80724")), 3,
            (finalAdvanceCost.length) + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The settlement span counts back from the end: it stops 3 characters before the end and
        // starts finalSettleCost.length characters before that.
        string1.setSpan(
            ForegroundColorSpan(Color.parseColor("#F80724")),
            mgrText.length - 3 - (finalSettleCost.length),
            mgrText.length - 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewHolder.amountInfoTv.text = string1
        // The truck row depends only on maxTrainsNumber being present; a missing
        // surplusTrainsNumber is shown as 0.
        if (item?.maxTrainsNumber != null) {
            viewHolder.carInfoLayout.show()
            /*卡车信息*/
            val totalTrainsText = "总车次" + (item.maxTrainsNumber ?: 0) + "次/"
            val finalString =
                totalTrainsText + "已承运车次" + (item.surplusTrainsNumber
                    ?: 0) + "次"
            val span = SpannableString(finalString)
            // With a maximum of 10 and a surplus of 3, the prefix 总车次10次/ has 7 characters, so red
            // covers characters 7 to 14, the second half.
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#F80724")),
                totalTrainsText.length,
                finalString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewHolder.carInfoTv.text = span
        } else {
            viewHolder.carInfoLayout.gone()
        }

        // Every bind starts collapsed; the waybill panel is not restored after recycling.
        viewHolder.lookWaybillView.show()
        viewHolder.waybillInfoView.gone()

        // 加载第一页
        viewHolder.lookWaybillView.setOnClickListener {
            // Opening the panel always reloads from the first page, which clears dataList in
            // loadMgListData.
            pageNum = 1
            loadMgListData()
        }
        // 加载下一页
        viewHolder.loadingMoreTv.setOnClickListener {
            // Incremented before the request; the catch block rolls it back on a BQException.
            pageNum++
            loadMgListData()
        }
        // Collapsing only toggles visibility; no request is cancelled and dataList is kept until
        // the next open reloads page 1.
        viewHolder.retractWaybillView.setOnClickListener {
            viewHolder.lookWaybillView.show()
            viewHolder.waybillInfoView.gone()
        }

        viewHolder.itemView.setOnClickListener {
            // Passes the position captured when this card was bound.
            itemClickListener?.onItemClick(position)
        }
        viewHolder.grabOrdersTv.setOnClickListener { itemClickListener?.onItemGrabOrdersClick(position) }
        // 二维码启用、暂停
        if (item?.mongoDataId != null) {
            viewHolder.qrcodeTv.show()
            if (item.qrCodeStatus == 1){
                viewHolder.qrcodeTv.text = "暂停二维码"
                viewHolder.qrcodeTv.setBackgroundResource(R.drawable.orders_qrcode_enable_bg)
            }else{
                viewHolder.qrcodeTv.text = "启用二维码"
                viewHolder.qrcodeTv.setBackgroundResource(R.drawable.orders_qrcode_unable_bg)
            }
        } else viewHolder.qrcodeTv.gone()
        viewHolder.qrcodeTv.setOnClickListener {
            itemClickListener?.onItemQrcodeOperateClick(position)
        }
        // 二维码图标
        when(item?.qrCodeStatus) {
            1->{
                viewHolder.qrcodeIv.show()
                viewHolder.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_enable)
            }
            2->{
                viewHolder.qrcodeIv.show()
                viewHolder.qrcodeIv.setImageResource(R.mipmap.icon_qrcode_unable)
            }
            else-> viewHolder.qrcodeIv.gone()
        }

        viewHolder.qrcodeIv.setOnClickListener {
            itemClickListener?.onItemQrcodeImageClick(position)
        }
        //是否显示备注
        if (item?.remark.isNullOrEmpty()) {
            viewHolder.remarkLayout.gone()
        } else {
            viewHolder.remarkLayout.show()
            viewHolder.remarkTv.text = item?.remark
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_agent_mine_orders, parent, false)
        return OrderViewHolder(view)

    }

    /**
     * Cancels any in-flight waybill load when the card leaves the screen, so its results are not
     * applied to a holder that will show another order.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? OrderViewHolder)?.loadJob?.cancel()
    }

    /**
     * Looks up every view once, when the holder is created; each lookup uses !!, so the inflated
     * layout must contain all of these ids or holder creation throws.
     */
    inner class OrderViewHolder
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val waybillInfoView = itemView.findViewById<ConstraintLayout>(R.id.waybill_info_view)!!
        val waybillDataRv = itemView.findViewById<RecyclerView>(R.id.waybill_data_rv)!!
        val loadingMoreTv =  itemView.findViewById<TextView>(R.id.loading_more_tv)!!
        val retractWaybillView =  itemView.findViewById<ConstraintLayout>(R.id.retract_waybill_view)!!
        val remarkLayout= itemView.findViewById<ConstraintLayout>(R.id.remark_layout)!!
        val remarkTv= itemView.findViewById<TextView>(R.id.remark_text_tv)!!
        val qrcodeIv= itemView.findViewById<ImageView>(R.id.qrcode_iv)!!
        val qrcodeTv= itemView.findViewById<TextView>(R.id.qrcode_tv)!!
        val statusTagTv= itemView.findViewById<TextView>(R.id.status_tag_tv)!!
        val companyTv= itemView.findViewById<TextView>(R.id.company_tv)!!
        val fromTv= itemView.findViewById<TextView>(R.id.from_tv)!!
        val toTv= itemView.findViewById<TextView>(R.id.to_tv)!!
        val fromAddressTv= itemView.findViewById<TextView>(R.id.from_address_tv)!!
        val toAddressTv= itemView.findViewById<TextView>(R.id.to_address_tv)!!
        val tagOneIv= itemView.findViewById<TextView>(R.id.tag_one_tv)!!
        val goodsInfoTv= itemView.findViewById<TextView>(R.id.goods_info_tv)!!
        val amountInfoTv= itemView.findViewById<TextView>(R.id.amount_info_tv)!!
        val carInfoTv= itemView.findViewById<TextView>(R.id.car_info_tv)!!
        val carInfoLayout= itemView.findViewById<LinearLayout>(R.id.car_info_Layout)!!
        val payeeIv= itemView.findViewById<ImageView>(R.id.payee_Iv)!!
        val payeeTv= itemView.findViewById<TextView>(R.id.payee_tv)!!
        val orderTextTv= itemView.findViewById<TextView>(R.id.order_text_tv)!!
        val grabOrdersTv= itemView.findViewById<TextView>(R.id.grab_orders_tv)!!
        val projectLayout= itemView.findViewById<ConstraintLayout>(R.id.project_layout)!!
        val projectTextTv= itemView.findViewById<TextView>(R.id.project_text_tv)!!
        val customLayout= itemView.findViewById<ConstraintLayout>(R.id.custom_layout)!!
        val customTextTv= itemView.findViewById<TextView>(R.id.custom_text_tv)!!
        val publishTimeLayout= itemView.findViewById<ConstraintLayout>(R.id.publish_time_layout)!!
        val publishTimeTextTv= itemView.findViewById<TextView>(R.id.publish_time_text_tv)!!
        val lookWaybillView = itemView.findViewById<ConstraintLayout>(R.id.look_waybill_view)!!
        // Set in onBindViewHolder and cancelled on rebind and in onViewRecycled; null until the
        // holder is first bound.
        var loadJob: Job? = null

    }

    /**
     * Same as assigning itemClickListener directly; a later call replaces the earlier listener.
     */
    fun setOnItemClick(onItemClick: OrderItemListener) {
        this.itemClickListener = onItemClick
    }

    /**
     * Each callback receives the position in items that the card had when it was bound.
     */
    interface OrderItemListener {
        fun onItemClick(position: Int)
        fun onItemGrabOrdersClick(position: Int)
        fun onItemQrcodeImageClick(position: Int)
        fun onItemQrcodeOperateClick(position: Int)
    }


}
