/*
 * Binds a list of waybill records into a RecyclerView, one card per record, and decides what each
 * card shows from the record's fields and from the role stored in SessionManager, which is read
 * again on every bind. onCreateViewHolder inflates the card layout and wraps it in
 * WaybillViewHolder, which looks up every child view once. onBindViewHolder then fills text, tag
 * colors, visibility and click handlers for the record at that position. Cards are reused, so each
 * conditional view is set to shown or gone in every branch. Most taps go by position to the
 * listener given to setOnItemClick, while the details and receipt-upload taps open screens through
 * router functions.
 */
package app.waybill.adapter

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
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openLookDocumentsActivity
import com.brimerio.ghy.bq.router.path.openReceiptUploadActivity
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

/**
 * The list is kept by reference, so getItemCount and onBindViewHolder read whatever it holds at
 * call time. driverId only decides whether captains get the receipt-upload button.
 */
class WaybillListAdapter(var context: Context,var driverId: String?,private var waybills: MutableList<WaybillListModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // The list must be non-null, because a null list throws here as soon as RecyclerView asks
        // for the count.
        return waybills!!.size
    }

    /**
     * Every child view is looked up once, when the card is inflated, so repeated binds of a
     * recycled card reuse these references.
     */
    inner class WaybillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val tagOneIv: TextView = itemView.findViewById(R.id.tag_one_tv)
        val tagTwoIv: TextView = itemView.findViewById(R.id.tag_two_tv)
        val tagThreeIv: TextView = itemView.findViewById(R.id.tag_three_tv)
        val tagFourIv: TextView = itemView.findViewById(R.id.tag_four_tv)

        val goodsInfoTv: TextView = itemView.findViewById(R.id.goods_info_tv)
        val amountInfoTv: TextView = itemView.findViewById(R.id.amount_info_tv)
        val payeeIv: ImageView = itemView.findViewById(R.id.payee_Iv)

        val carNumberTv: TextView = itemView.findViewById(R.id.car_info_tv)

        val payeeTv: TextView = itemView.findViewById(R.id.payee_tv)

        val leaderInfoLayout: ConstraintLayout = itemView.findViewById(R.id.leader_info_layout)
        val carTextTv: TextView = itemView.findViewById(R.id.car_text_tv)
        val driverNameTextTv: TextView = itemView.findViewById(R.id.driver_name_text_tv)
        val phoneTextTv: TextView = itemView.findViewById(R.id.phone_text_tv)

        val agentInfoLayout: ConstraintLayout = itemView.findViewById(R.id.agent_info_layout)
        val publishTimeTextTv: TextView = itemView.findViewById(R.id.publish_time_text_tv)
        val orderTextTv: TextView = itemView.findViewById(R.id.order_text_tv)
        val waybillOrderTextTv: TextView = itemView.findViewById(R.id.waybill_order_text_tv)

        val salesmanLayout: ConstraintLayout = itemView.findViewById(R.id.salesman_layout)
        val salesmanTextTv: TextView = itemView.findViewById(R.id.salesman_text_tv)

        val lookDetailsLayout: ConstraintLayout = itemView.findViewById(R.id.look_details_layout)
        val mileageNumberTv: TextView = itemView.findViewById(R.id.mileage_number_tv)
        val waybillAmountTv: TextView = itemView.findViewById(R.id.waybill_amount_tv)

        val wayInfoLayout: ConstraintLayout = itemView.findViewById(R.id.way_info_layout)
        val mileageLayout: LinearLayout = itemView.findViewById(R.id.mileage_layout)
        val waybillAmountLayout: ConstraintLayout = itemView.findViewById(R.id.waybill_amount_layout)
        val accidentTv: TextView = itemView.findViewById(R.id.accident_tv)
        val lineTwo: View = itemView.findViewById(R.id.line_view_two)
        val backReceiptUploadTv: TextView = itemView.findViewById(R.id.back_receipt_upload_tv)
        val revokeTv: TextView = itemView.findViewById(R.id.revoke_tv)

        val agentWayInfoLayout: ConstraintLayout = itemView.findViewById(R.id.agent_way_info_layout)

        val yuTv: TextView = itemView.findViewById(R.id.yu_tv)
        val receiveOrderTv: TextView = itemView.findViewById(R.id.receive_order_tv)
        val refuseOrderTv: TextView = itemView.findViewById(R.id.refuse_order_tv)

        val customerTv: TextView = itemView.findViewById(R.id.customer_tv)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = waybills?.get(position)
        // The cast holds because onCreateViewHolder only ever returns WaybillViewHolder.
        with(holder as WaybillViewHolder) {
            // For type 2, two spans color the name and the bracketed type value differently. For
            // example, shipperName "ABC" and type value "X" give "ABC(X)", with the first span
            // over 0..3 and the second over 3..6. shipperName must be non-null here, or the !!
            // below throws.
            if (item?.transportOrderType == 2){
                var text = "${item?.shipperName}(${item?.transportOrderTypeValue})"
                val spannableString = SpannableString(text)
                var colorSpan =
                    ForegroundColorSpan(Color.parseColor("#e6000000"))
                spannableString.setSpan(colorSpan,0,item?.shipperName?.length!!,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                var colorSpanOne =
                    ForegroundColorSpan(Color.parseColor("#409eff"))
                spannableString.setSpan(colorSpanOne,item?.shipperName?.length!!,text.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                companyTv.text = spannableString
            }else{
                companyTv.text = item?.shipperName
            }
            tagOneIv.text = item?.statusValue
            // Each status maps to one text color and background pair. Any status not listed,
            // including null, falls to the grey pair.
            when(item?.status){
                0,1,5 ->{
                    tagOneIv.setTextColor(Color.parseColor("#00B578"))
                    tagOneIv.setBackgroundResource(R.drawable.tag_bg_ebffef);
                }
                2 ->{
                    tagOneIv.setTextColor(Color.parseColor("#FF8B02"))
                    tagOneIv.setBackgroundResource(R.drawable.tag_bg_fff7dc);
                }
                3 ->{
                    tagOneIv.setTextColor(Color.parseColor("#409EFF"))
                    tagOneIv.setBackgroundResource(R.drawable.tag_bg_e0f0ff);
                }
                4 ->{
                    tagOneIv.setTextColor(Color.parseColor("#7432FF"))
                    tagOneIv.setBackgroundResource(R.drawable.tag_bg_f0eaff);
                }
                6,7,8,9 ->{
                    tagOneIv.setTextColor(Color.parseColor("#F56C6C"))
                    tagOneIv.setBackgroundResource(R.drawable.tag_bg_fef0f0);
                }
                12 ->{
                    tagOneIv.setTextColor(Color.WHITE)
                    tagOneIv.setBackgroundResource(R.drawable.tag_bg_ff751a);
                }
                else ->{
                    tagOneIv.setTextColor(Color.parseColor("#909399"))
                    tagOneIv.setBackgroundResource(R.drawable.tag_bg_e9ecf1);
                }
            }

            // source 4 gets one fixed label and color set, and every other source gets the other.
            if (item?.source == 4){
                tagTwoIv.text = "竞价单"
                tagTwoIv.setTextColor(Color.parseColor("#2F54EB"))
                tagTwoIv.setBackgroundResource(R.drawable.tag_bg_f0f5ff)
            }else{
                tagTwoIv.text = "指派单"
                tagTwoIv.setTextColor(Color.parseColor("#FF6600"))
                tagTwoIv.setBackgroundResource(R.drawable.tag_bg_fff4e6)
            }
            // A non-empty cancelValue shows the fourth tag and overwrites the second tag's text
            // set just above, while its colors stay as they are.
            if (!item?.cancelValue.isNullOrEmpty()){
                tagFourIv.show()
                tagTwoIv.text = item?.cancelValue
            }else{
                tagFourIv.gone()
            }
            // String concatenation writes null parts as the text "null".
            fromTv.text = item?.loadingProvince + item?.loadingCity + item?.loadingDistrict
            // Only the province is checked. If it is empty, a fixed placeholder replaces the whole
            // destination.
            if (!item?.dischargeProvince.isNullOrEmpty()){
                toTv.text = item?.dischargeProvince + item?.dischargeCity + item?.dischargeDistrict
            }else{
                toTv.text = "待司机操作填写"
            }
            // The text is built in segments. For example, "Coal | Bulk | " plus cargoAmount 30.0
            // and unit "t" gives "Coal | Bulk | 30.0t".
            var goodsInfo = item?.cargoName +" | "+ item?.cargoTypeValue+" | "

            // Agents on cost way 2 see the carriage unit price per unit in this segment. Everyone
            // else sees the cargo amount.
            if (SessionManager.userIdentifier == UserIdentifier.AGENT && item?.cargoCalculateCostWay == 2){
                // A value equal to 0.00 is written as "0", because Double.toString would give
                // "0.0".
                if(item?.carriageUnitPrice == 0.00){
                    goodsInfo+="0元/"+item?.amountUnitValue
                }else{
                    goodsInfo+="${item?.carriageUnitPrice}元/"+item?.amountUnitValue
                }
            }else{
                if (item?.cargoAmount == 0.00){
                    goodsInfo+= "0"+item?.amountUnitValue
                }else{
                    goodsInfo+= item?.cargoAmount.toString() + item?.amountUnitValue
                }
            }
            // The price segment is added only for cost way 2, and for drivers only when
            // transportCostShow is 1. Continuing the example, a driver with bareUnitPrice 12.5
            // gets "Coal | Bulk | 30.0t | 12.5元/t".
            if (item?.cargoCalculateCostWay == 2){
                if (item?.transportCostShow == 1 || SessionManager.userIdentifier != UserIdentifier.DRIVER){
                    goodsInfo += " | "
                    // Drivers and captains always see bareUnitPrice. Other roles see
                    // carriageUnitPrice when fuelType is 0, and bareUnitPrice otherwise.
                    if (SessionManager.userIdentifier == UserIdentifier.DRIVER || SessionManager.userIdentifier == UserIdentifier.CAPTAIN){
                        if (item?.bareUnitPrice == 0.00){
                            goodsInfo += "0"
                        }else{
                            goodsInfo += item?.bareUnitPrice.toString()
                        }
                    }else{
                        if (item?.fuelType == 0){
                            if(item?.carriageUnitPrice == 0.00){
                                goodsInfo+="0"
                            }else{
                                goodsInfo+="${item?.carriageUnitPrice}"
                            }
                        }else{
                            if (item?.bareUnitPrice == 0.00){
                                goodsInfo += "0"
                            }else{
                                goodsInfo += item?.bareUnitPrice.toString()
                            }
                        }
                    }
                    goodsInfo+="元/"
                    // A null or empty unit leaves the text ending in "元/".
                    if (!item?.amountUnitValue.isNullOrEmpty()){
                        goodsInfo += item?.amountUnitValue
                    }
                }
            }
            this.goodsInfoTv.text = goodsInfo
            // This view is hidden on every bind and never filled.
            amountInfoTv.gone()

            if (item?.transportOrderType == 2){
                carNumberTv.text = "——"
            }else{
                carNumberTv.text = item?.vehiclePlate
            }

            // For source 4 the payee name always shows. Drivers get a prefixed label and no icon,
            // while other roles get the icon. For other sources drivers see neither, and other
            // roles see the name and icon.
            if (item?.source == 4){
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    payeeTv.text = " 收款人："+item?.driverName
                    payeeIv.gone()
                }else{
                    payeeTv.text = item?.driverName
                    payeeIv.show()
                }
                payeeTv.show()
            }else{
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER){
                    payeeTv.gone()
                    payeeIv.gone()
                }else{
                    payeeTv.text = item?.driverName
                    payeeTv.show()
                    payeeIv.show()
                }
            }

            // An empty plate shows a fixed placeholder instead of a blank.
            if (item?.transportOrderType == 2){
                carTextTv.text = "——"
            }else{
                if (!item?.vehiclePlate.isNullOrEmpty()){
                    carTextTv.text = item?.vehiclePlate
                }else{
                    carTextTv.text = "未指派"
                }
            }

            if (!item?.driverName.isNullOrEmpty()){
                driverNameTextTv.text = item?.driverName
            }else{
                driverNameTextTv.text = ""
            }

            if (!item?.driverPhone.isNullOrEmpty()){
                phoneTextTv.text = item?.driverPhone
            }else{
                phoneTextTv.text = ""
            }

            // The captain block fills its fields for every role, but only captains see it.
            if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN){
                leaderInfoLayout.show()
            }else{
                leaderInfoLayout.gone()
            }

            // The agent block is always hidden and cleared, so a recycled card never keeps old
            // text in it.
            agentInfoLayout.gone()
            publishTimeTextTv.text = ""
            orderTextTv.text = ""

            waybillOrderTextTv.setCopyText(item?.transportNumber)

            if (!item?.salesman.isNullOrEmpty()){
                salesmanLayout.show()
                salesmanTextTv.text = item?.salesman
            }else{
                salesmanLayout.gone()
            }
            // The handler captures this bind's item, so the details screen opens for the record
            // the card currently shows.
            lookDetailsLayout.setOnClickListener {
                openLookDocumentsActivity(
                    item?.transportOrderId,
                    item?.transportOrderType,
                    item?.cargoAmount
                )
            }


            // Agents lose the whole route block. For other roles, the nested mileage, amount and
            // receipt views are decided below.
            if (SessionManager.userIdentifier == UserIdentifier.AGENT){
                wayInfoLayout.gone()
            }else{
                wayInfoLayout.show()
                mileageLayout.show()

                // Mileage shows only when a destination province exists, which matches the
                // destination check above.
                if (!item?.dischargeProvince.isNullOrEmpty()){
                    mileageNumberTv.text = item?.transportKilometers?.formatToString()
                }else{
                    mileageNumberTv.text = "--"
                }

                // Only drivers can see the waybill amount, and only when transportCostShow is 1.
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER){
                    if (item?.transportCostShow == 1){
                        waybillAmountLayout.show()
                        waybillAmountTv.text = item?.shipperPayCost?.formatToString()
                    }else{
                        waybillAmountLayout.gone()
                    }
                }else{
                    waybillAmountLayout.gone()
                }
                if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN){
                    // The receipt button appears only for captains, only when driverId is null or
                    // empty, and only when the status is not 12.
                    if (driverId.isNullOrEmpty()){
                        if (item?.status == 12){
                            backReceiptUploadTv.gone()
                        }else{
                            backReceiptUploadTv.show()
                            val status = item?.status
                            // Statuses 2, 3 and null disable the button and grey its text. For
                            // example, status 5 enables it and uses the darker color.
                            val enable = status != null && status != 2 && status != 3
                            backReceiptUploadTv.isEnabled = enable
                            if (enable){
                                backReceiptUploadTv.setTextColor(Color.parseColor("#e6000000"))
                            }else{
                                backReceiptUploadTv.setTextColor(Color.parseColor("#66000000"))
                            }
                            backReceiptUploadTv.setOnClickListener {
                                // The receipt status passed is always "4". The last argument is
                                // true only when preWaybillStatus is 1, status is 6 and
                                // preWaybillCheckStep is not 3.
                                val receiptStatus = "4"
                                openReceiptUploadActivity(item?.transportOrderId,
                                    item?.transportOrderType,
                                    receiptStatus, item?.status,item?.cargoAmount,(item?.preWaybillStatus == 1 && item?.status == 6 && item?.preWaybillCheckStep != 3))
                            }
                        }
                    }else{
                        backReceiptUploadTv.gone()
                    }
                }else{
                    backReceiptUploadTv.gone()
                }
            }
            // When insured is true, both the accident button and the third tag show. When it is
            // false or null, both are hidden.
            if (item?.insured == true){
                accidentTv.show()
                tagThreeIv.show()
                accidentTv.setOnClickListener {
                    itemClickListener?.onItemAccidentClick(position)
                }
            }else{
                accidentTv.gone()
                tagThreeIv.gone()
            }
            // Only drivers with cancelStatus 2 get the revoke button and its divider, and statuses
            // 7 and 8 hide both even then.
            if (item?.cancelStatus == 2 && SessionManager.userIdentifier == UserIdentifier.DRIVER){
                if (item?.status == 7){
                    lineTwo.gone()
                    revokeTv.gone()
                }else if (item?.status == 8){
                    lineTwo.gone()
                    revokeTv.gone()
                }else{
                    lineTwo.show()
                    revokeTv.show()
                    revokeTv.setOnClickListener {
                        itemClickListener?.onItemWaybillCancellationClick(position)
                    }
                }
            }else{
                lineTwo.gone()
                revokeTv.gone()
            }

            if (item?.preWaybillStatus == 1){
                yuTv.show()
            }else{
                yuTv.gone()
            }

            agentWayInfoLayout.gone()

            // Each callback receives the position captured when this card was bound.
            holder.itemView.setOnClickListener {
                itemClickListener?.onItemClick(position)
            }

            // Drivers see the receive button for status 12, and refuse also shows unless
            // customizedType is 2. All other cases hide both.
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER && item?.status == 12){
                if (item?.customizedType == 2){
                    refuseOrderTv.gone()
                }else{
                    refuseOrderTv.show()
                }
                receiveOrderTv.show()
            }else{
                receiveOrderTv.gone()
                refuseOrderTv.gone()
            }
            // The handlers are attached on every bind, even while the buttons are hidden.
            refuseOrderTv.setOnClickListener {
                itemClickListener?.onItemWaybillRefuseOrderClick(position)
            }
            receiveOrderTv.setOnClickListener {
                itemClickListener?.onItemWaybillReceiveOrderTvClick(position)
            }

            // Whether the customer button shows depends only on the session flag, not on the
            // record.
            if (SessionManager.customServiceShowStatus){
                customerTv.show()
            }else{
                customerTv.gone()
            }

            customerTv.setOnClickListener {
                itemClickListener?.onItemWaybillCustomerClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the card to the parent itself, while
        // parent still supplies the layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_waybill_list,
            parent,
            false);
        return WaybillViewHolder(itemView)
    }

    /**
     * Each callback gets only the adapter position, so the receiver looks the record up in its own
     * copy of the list.
     */
    interface OnItemClickListener{
        fun onItemClick(position: Int)
        fun onItemWaybillReceiveOrderTvClick(position: Int)
        fun onItemWaybillRefuseOrderClick(position: Int)
        fun onItemWaybillCustomerClick(position: Int)
        fun onItemWaybillCancellationClick(position: Int)
        fun onItemAccidentClick(position: Int)
    }
    /**
     * Until setOnItemClick is called, the ?. calls make the forwarded taps do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Only one listener is held at a time, and each call replaces the previous one.
     */
    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }
}
