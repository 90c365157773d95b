/*
 * Binds a list of AgentWaybillListModel entries into RecyclerView rows inflated from
 * item_waybill_list. onCreateViewHolder inflates each row and wraps it in WaybillViewHolder, which
 * looks up the child views once; onBindViewHolder then reads one model and the current
 * SessionManager identity to set texts, colored spans, visibility and click handlers. Because
 * holders are recycled, most visibility and text decisions set both outcomes, so a row never keeps
 * state from the waybill it showed before. Clicks go through the companion functions, which open
 * router screens with fields of the bound waybill.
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
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.AgentWaybillListModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openLookDocumentsActivity
import com.brimerio.ghy.bq.router.path.openReceiptUploadActivity
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.router.path.openWaybillFreightSpiltActivity
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show

/**
 * The waybills list is a public var held by reference. When it is replaced or changed, the usual
 * RecyclerView notify calls are needed before the view queries the adapter again.
 */
class AgentWaybillListAdapter(context: Context, var waybills: MutableList<AgentWaybillListModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context

    init {
        this.context = context
    }
    /**
     * Requires waybills to be non-null whenever the RecyclerView asks for the count; the !! throws
     * otherwise. An empty list gives zero rows and no binds.
     */
    override fun getItemCount(): Int {
        return waybills!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position always comes from the range reported by getItemCount, so get() stays in
        // bounds while the list is unchanged between notify calls.
        val waybill = waybills?.get(position)
        // The cast holds because onCreateViewHolder is the only factory here and always returns a
        // WaybillViewHolder.
        val viewHolder = holder as WaybillViewHolder

          // yuTv is shown only when preWaybillStatus is exactly 1. A null waybill or any other
          // value hides it.
          if (waybill?.preWaybillStatus == 1) {
            viewHolder.yuTv.show()
        } else {
            viewHolder.yuTv.gone()
        }
        // Type 2 orders get the shipper name followed by the type label in parentheses, with the
        // two parts in different colors; every other type shows the plain name.
        if (waybill?.transportOrderType == 2) {
                 val shipperNameType="${waybill?.shipperName}(${waybill?.transportOrderTypeValue})"
                val spannableString =
                    SpannableString(shipperNameType)
                val foregroundColorSpan1 =
                    ForegroundColorSpan(android.graphics.Color.parseColor("#e6000000"))
                spannableString.setSpan(
                    foregroundColorSpan1,
                    0,
                    waybill?.shipperName?.length!!,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val foregroundColorSpan2 =
                    ForegroundColorSpan(android.graphics.Color.parseColor("#409eff"))
                // The second span starts one past the name, skipping the "(". For name "ABC" and
                // label "X", the text "ABC(X)" is 6 long: span one covers 0..3 ("ABC") and span
                // two covers 4..6 ("X)"). Both lengths use !!, so a null shipperName throws in
                // this branch.
                spannableString.setSpan(
                    foregroundColorSpan2,
                    waybill?.shipperName?.length!! + 1,
                    shipperNameType.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                viewHolder.companyTv.text = spannableString
            }else {
                viewHolder.companyTv.text = waybill?.shipperName
            }

            // Statuses are grouped into text color and background pairs. Any status not listed,
            // including null, falls to the grey default in else.
            when (waybill?.status) {
                0, 1, 5 -> {
                    viewHolder.tagOneIv.setTextColor(Color.parseColor("#00B578"))
                    viewHolder.tagOneIv.setBackgroundResource(R.drawable.tag_bg_ebffef)
                }
                2 -> {
                    viewHolder.tagOneIv.setTextColor(Color.parseColor("#FF8B02"))
                    viewHolder.tagOneIv.setBackgroundResource(R.drawable.tag_bg_fff7dc)
                }
                3 -> {
                    viewHolder.tagOneIv.setTextColor(Color.parseColor("#409EFF"))
                    viewHolder.tagOneIv.setBackgroundResource(R.drawable.tag_bg_e0f0ff)
                }
                4 -> {
                    viewHolder.tagOneIv.setTextColor(Color.parseColor("#7432FF"))
                    viewHolder.tagOneIv.setBackgroundResource(R.drawable.tag_bg_f0eaff)
                }
                6, 7, 8, 9 -> {
                    viewHolder.tagOneIv.setTextColor(Color.parseColor("#F56C6C"))
                    viewHolder.tagOneIv.setBackgroundResource(R.drawable.tag_bg_fef0f0)
                }
                12 -> {
                    viewHolder.tagOneIv.setTextColor(Color.WHITE)
                    viewHolder.tagOneIv.setBackgroundResource(R.drawable.tag_bg_ff751a)
                }
                else -> {
                    viewHolder.tagOneIv.setTextColor(Color.parseColor("#909399"))
                    viewHolder.tagOneIv.setBackgroundResource(R.drawable.tag_bg_e9ecf1)
                }
            }

            viewHolder.tagOneIv.text = waybill?.statusValue
            // The fixed label is written on every bind, before the cancel check. A row that showed
            // a cancel text earlier gets the label back, because the check below may overwrite
            // tagTwoIv's text.
            viewHolder.tagTwoIv.text = "指派单"
            viewHolder.tagTwoIv.setTextColor(Color.parseColor("#FF6600"))
            viewHolder.tagTwoIv.setBackgroundResource(R.drawable.tag_bg_fff4e6)

            // A non-empty cancelValue both reveals tagFourIv and replaces tagTwoIv's text. An
            // empty or null cancelValue hides tagFourIv and leaves the fixed label.
            if (waybill?.cancelValue?.isNotEmpty() == true) {
                viewHolder.tagFourIv.show()
                viewHolder.tagTwoIv.text = waybill.cancelValue
            } else {
                viewHolder.tagFourIv.gone()
            }

            // Province, city and district are joined with no separator for both the loading and
            // the discharge address.
            viewHolder.fromTv.text = "${waybill?.loadingProvince}${waybill?.loadingCity}${waybill?.loadingDistrict}"
            viewHolder.toTv.text = "${waybill?.dischargeProvince}${waybill?.dischargeCity}${waybill?.dischargeDistrict}"
            val goodsInfoText = "${waybill?.cargoName} | ${waybill?.cargoTypeValue} | "

            // Agents viewing a per-unit-priced waybill (cargoCalculateCostWay 2) see the unit
            // price as the third part. Everyone else sees the cargo amount with its unit.
            val goodsInfoType = if (SessionManager.userIdentifier == UserIdentifier.AGENT && waybill?.cargoCalculateCostWay == 2) {
                // The zero check writes "0" instead of Kotlin's Double text "0.0". A price of 0.0
                // gives "…| 0元/unit", while 12.5 gives "…| 12.5元/unit".
                if(waybill?.carriageUnitPrice == 0.0) {
                    goodsInfoText + "0元/${waybill?.amountUnitValue}"
                } else {
                    goodsInfoText + "${waybill?.carriageUnitPrice}元/${waybill?.amountUnitValue}"
                }
            } else {
                if(waybill?.cargoAmount == 0.0) {
                    goodsInfoText + "0${waybill?.amountUnitValue}"
                } else {
                    goodsInfoText + "${waybill?.cargoAmount}${waybill?.amountUnitValue}"
                }

            }

            var goodsInfo = goodsInfoType
            // Per-unit pricing appends the unit price to the goods line when it is not already shown
            if (waybill?.cargoCalculateCostWay == 2 && SessionManager.userIdentifier != UserIdentifier.AGENT) {
                // For a non-agent with way 2, the result is the amount line plus the price. Amount
                // 30.0, unit "t" and price 120.5 give "name | type | 30.0t | 120.5元/t". The unit
                // suffix is added only when it is non-empty.
                val goodsInfoText2 = "$goodsInfoType | "
                goodsInfo = if(waybill?.carriageUnitPrice == 0.0) {
                    "${goodsInfoText2}0"
                } else {
                    "${goodsInfoText2}${waybill?.carriageUnitPrice}"
                }
                goodsInfo += "元/"
                if (!waybill?.amountUnitValue.isNullOrEmpty()) {
                    goodsInfo += waybill?.amountUnitValue
                }
            }
            viewHolder.goodsInfoTv.text = goodsInfo

            // Contains three amounts, each followed by "元". The fixed text between the first two
            // amounts and between the last two is 10 characters each, which the span offsets below
            // depend on.
            val cost = "预付 ${waybill?.transportAdvanceCost?.formatToString()}元/车 |  结付 ${waybill?.transportSettleCost?.formatToString()}元/车 |  佣金 ${waybill?.fullCommission?.formatToString()}元"
            val costSpannableString = SpannableString(cost)
            // Highlight each amount together with its following currency character
            val costForegroundColorSpan1 = ForegroundColorSpan(android.graphics.Color.parseColor("#F80724"))
            // The first amount starts at index 3, after the two-character prefix and a space. The
            // end adds one to cover the following "元". With "100", the span is 3..7. All three
            // amounts are dereferenced with !!, so each must be non-null.
            costSpannableString.setSpan(costForegroundColorSpan1, 3, 4 + waybill?.transportAdvanceCost?.formatToString()?.length!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val costForegroundColorSpan2 = ForegroundColorSpan(android.graphics.Color.parseColor("#F80724"))
            // The second amount starts 10 characters after the first amount's end (3 + lenA + 10 =
            // 13 + lenA). With "100" and "50", the span is 16..19.
            costSpannableString.setSpan(costForegroundColorSpan2, 13 + waybill?.transportAdvanceCost?.formatToString()?.length!! , 14 + waybill?.transportAdvanceCost?.formatToString()?.length!! + waybill?.transportSettleCost?.formatToString()?.length!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val costForegroundColorSpan3 = ForegroundColorSpan(android.graphics.Color.parseColor("#F80724"))
            // The last amount is found by counting back from the end: it ends just before the
            // final "元", and the span runs to the string's end. With "100", "50" and "20", cost is
            // 31 long and the span is 28..31.
            costSpannableString.setSpan(costForegroundColorSpan3, cost.length - 1 - waybill?.fullCommission?.formatToString()?.length!!, cost.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            viewHolder.amountInfoTv.text = costSpannableString

            // The amount line is built for every role but is visible only to agents.
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                viewHolder.amountInfoTv.show()
            } else {
                viewHolder.amountInfoTv.gone()
            }

             // Type 2 orders show a dash instead of a plate. Other types show vehiclePlate as
             // given, even when it is empty.
             if (waybill?.transportOrderType == 2) {
                viewHolder.carNumberTv.text = "——"
            } else {
                viewHolder.carNumberTv.text = waybill?.vehiclePlate

            }

            viewHolder.payeeTv.show()
            viewHolder.payeeTv.text = waybill?.driverName
            viewHolder.payeeIv.show()
            // Same dash rule as above. Here an empty or null plate falls back to a fixed label
            // instead of blank text.
            if (waybill?.transportOrderType == 2) {
                viewHolder.carTextTv.text = "——"
            } else {
                if (waybill?.vehiclePlate?.isNotEmpty() == true) {
                    viewHolder.carTextTv.text = waybill?.vehiclePlate
                } else {
                    viewHolder.carTextTv.text = "未指派"
                }
            }
            // Cleared on every bind, so a recycled row never shows an earlier driver's phone or
            // name.
            viewHolder.phoneTextTv.text = ""
            viewHolder.driverNameTextTv.text = ""

            // Each role-specific block is toggled against the current session identity, in both
            // directions, on every bind.
            if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
                viewHolder.leaderInfoLayout.show()
            } else {
                viewHolder.leaderInfoLayout.gone()
            }

            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                viewHolder.agentInfoLayout.show()
            } else {
                viewHolder.agentInfoLayout.gone()
            }

            if (waybill?.publishTime?.isNotEmpty() == true) {
                viewHolder.publishTimeTextTv.text = waybill?.publishTime
            } else {
                viewHolder.publishTimeTextTv.text = ""
            }

            // setCopyText is used only when the order number is non-empty; otherwise the text is
            // cleared. The transport number below is passed without that check.
            if (waybill?.orderNumber?.isNotEmpty() == true) {
                viewHolder.orderTextTv.setCopyText(waybill?.orderNumber)
            } else {
                viewHolder.orderTextTv.text = ""
            }

            viewHolder.waybillOrderTextTv.setCopyText(waybill?.transportNumber)

            if (waybill?.salesman?.isNotEmpty() == true) {
                viewHolder.salesmanLayout.show()
                viewHolder.salesmanTextTv.text = waybill?.salesman
            } else {
                viewHolder.salesmanLayout.gone()
            }

            // The listener captures the waybill of this bind. Rebinding the holder replaces the
            // listener, so a click always uses the row's current model.
            viewHolder.lookDetailsLayout.setOnClickListener {
                openLookDocumentsActivity(waybill?.transportOrderId, waybill?.transportOrderType,waybill?.cargoAmount)
            }
            viewHolder.wayInfoLayout.gone()

            // The insured flag toggles the accident text and tagThreeIv together. False and null
            // both hide them.
            if (waybill?.insured == true) {
                viewHolder.accidentTv.show()
                viewHolder.tagThreeIv.show()
            } else {
                viewHolder.accidentTv.gone()
                viewHolder.tagThreeIv.gone()
            }

            // Revoke is offered only to drivers, when cancelStatus is 2 and the status is neither
            // 7 nor 8. Every other case hides both the revoke text and its divider.
            if (waybill?.cancelStatus == 2 && SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                if (waybill?.status == 7 || waybill?.status == 8) {
                    viewHolder.lineTwo.gone()
                    viewHolder.revokeTv.gone()
                } else {
                    viewHolder.lineTwo.show()
                    viewHolder.revokeTv.show()
                }
            } else {
                viewHolder.lineTwo.gone()
                viewHolder.revokeTv.gone()
            }

            // The agent-only block. It fills amounts, fees, driver freight and payment status, and
            // sets up the split and receipt-upload buttons.
            if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                viewHolder.agentWayInfoLayout.show()
                 viewHolder.agentInfoLayout.show()
                viewHolder.agentWaybillAmountTv.text = waybill?.shipperPayCost?.formatToString()
                viewHolder.agentInterestTv.text =
                    "罚息金额 ${waybill?.overdueAmount?.formatToString()}元  承担利息 ${waybill?.interestAmount?.formatToString()}元"
                viewHolder.agentInterestTv.gone()
                var serverText =""
                        // The service-fee part is added only for PERSONAL identity types.
                        // Otherwise serverText stays empty, and the line starts with two spaces
                        // before the final commission.
                        if(SessionManager.getUserType() == IdentityType.PERSONAL){
                            serverText = "手续费 ${waybill?.serviceFee?.formatToString()}元"}
                viewHolder.agentCommissionTv.text = "$serverText  实际服务费 ${waybill?.finalCommission?.formatToString()}元"
                viewHolder.agentDriverWayAmountTv.text = "司机运费：${waybill?.driverFreightCost?.formatToString()}元"
                val text = "司机付款状态："
                var payStatusText = ""
                // Settlement statuses 1 to 4 append a fixed label to the prefix. Any other value,
                // or null, shows the prefix alone.
                when (waybill?.driverSettlementStatus) {
                    1 -> {
                        payStatusText = text + "已支付"
                    }
                    2 -> {
                        payStatusText = text + "未支付"
                    }
                    3 -> {
                        payStatusText = text + "部分已付"
                    }
                    4 -> {
                        payStatusText = text + "撤销"
                    }
                    else -> {
                        payStatusText = text
                    }
                }

                viewHolder.agentDriverPayStatusTv.text = payStatusText

                // The split button is shown only when splitShow is 1, interfaceAgentMode is not 1,
                // and the status is not 12. Its listener is attached only in the shown case.
                if (waybill?.splitShow == 1 && waybill?.interfaceAgentMode != 1) {
                    if ( waybill?.status != 12) {
                            viewHolder.agentSplitWaybillTv.apply {
                            show()
                            setOnClickListener {
                                onSplitWaybillClick(waybill,it)
                            }
                        }
                    } else {
                        viewHolder.agentSplitWaybillTv.gone()
                    }
                } else {
                    viewHolder.agentSplitWaybillTv.gone()
                }

                // Statuses 1, 7, 8 and 12 hide the upload button. Every other status, including
                // null, shows it, enabled or disabled as decided below.
                if (waybill?.status == 1
                    || waybill?.status == 7 || waybill?.status == 8
                    || waybill?.status == 12
                ) {
                    viewHolder.agentBackReceiptUploadTv.gone()
                } else {
                    // Receipt upload is only possible once the waybill has a status past 2 and 3
                    viewHolder.agentBackReceiptUploadTv.isEnabled = waybill?.status != null && waybill.status != 2 && waybill.status != 3
                    // The color and background follow the enabled state. Status 0 gives the green
                    // enabled style, while status 2 or a null status gives the greyed one.
                    if (viewHolder.agentBackReceiptUploadTv.isEnabled) {
                        viewHolder.agentBackReceiptUploadTv.setTextColor(Color.parseColor("#00B578"))
                        viewHolder.agentBackReceiptUploadTv.setBackgroundResource(R.drawable.agent_back_receipt_bg)
                    } else {
                        viewHolder.agentBackReceiptUploadTv.setTextColor(Color.parseColor("#66000000"))
                        viewHolder.agentBackReceiptUploadTv.setBackgroundResource(R.drawable.back_receipt_bg)
                    }

                    viewHolder.agentBackReceiptUploadTv.show()
                }
                // Attached whenever the agent block runs, even when the button is hidden or
                // disabled. A disabled view does not deliver clicks, so only enabled rows reach
                // onReceiptUploadClick.
                viewHolder.agentBackReceiptUploadTv.setOnClickListener {
                    onReceiptUploadClick(waybill,it)
                }
            }

            // A tap on any other part of the row opens the waybill details for this bind's model.
            viewHolder.itemView.setOnClickListener {
                onItemClick(waybill,it)
            }

                            // Status 12 hides the agent divider; every other status, including
                            // null, shows it.
                            if (waybill?.status == 12) {
                viewHolder.agentLineView.gone()
            } else {
                viewHolder.agentLineView.show()
            }

    }

    companion object {
        /**
         * Opens the freight split screen with a constant first argument, plus the order id and
         * cost method. The view argument is not read.
         */
        fun onSplitWaybillClick(waybill: AgentWaybillListModel?, view: View) {
            openWaybillFreightSpiltActivity(1,waybill?.transportOrderId,waybill?.cargoCalculateCostWay)
        }
        fun onReceiptUploadClick(waybill: AgentWaybillListModel?, view: View) {
            // Opens receipt upload with the order's id, type, status and amount, plus a constant
            // "4". The last flag is true only when preWaybillStatus is 1, the status is 6, and
            // preWaybillCheckStep is not 3.
            openReceiptUploadActivity(waybill?.transportOrderId, waybill?.transportOrderType,"4",waybill?.status,waybill?.cargoAmount,waybill?.preWaybillStatus == 1 && waybill?.status == 6 && waybill?.preWaybillCheckStep != 3)
        }
        fun onItemClick(waybill: AgentWaybillListModel?, view: View) {
            openWaybillDetailsActivity(transportOrderId = waybill?.transportOrderId)
        }
    }

    /**
     * A single row layout is used for every position, and viewType is ignored. The row is inflated
     * with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_waybill_list, parent, false)
        return WaybillViewHolder(view)
    }

    /**
     * Every child view is resolved once, when the holder is created, so binds only read these
     * fields. Each id must exist in item_waybill_list; findViewById would otherwise return null
     * into a non-null field and fail at construction.
     */
    inner class WaybillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val tagOneIv: TextView = itemView.findViewById(R.id.tag_one_tv)
        val tagTwoIv: TextView = itemView.findViewById(R.id.tag_two_tv)
        val tagThreeIv: TextView = itemView.findViewById(R.id.tag_three_tv)
        val tagFourIv: TextView = itemView.findViewById(R.id.tag_four_tv)
        val goodsInfoTv : TextView = itemView.findViewById(R.id.goods_info_tv)
        val amountInfoTv : TextView = itemView.findViewById(R.id.amount_info_tv)
        val carNumberTv : TextView = itemView.findViewById(R.id.car_info_tv)
        val payeeTv : TextView = itemView.findViewById(R.id.payee_tv)
        val leaderInfoLayout : ConstraintLayout= itemView.findViewById(R.id.leader_info_layout)
        val carTextTv : TextView = itemView.findViewById(R.id.car_text_tv)
        val payeeIv : ImageView = itemView.findViewById(R.id.payee_Iv)
        val driverNameTextTv : TextView = itemView.findViewById(R.id.driver_name_text_tv)
        val phoneTextTv : TextView = itemView.findViewById(R.id.phone_text_tv)
        val agentInfoLayout : ConstraintLayout = itemView.findViewById(R.id.agent_info_layout)
        val publishTimeTextTv : TextView = itemView.findViewById(R.id.publish_time_text_tv)
        val orderTextTv : TextView = itemView.findViewById(R.id.order_text_tv)
        val waybillOrderTextTv : TextView = itemView.findViewById(R.id.waybill_order_text_tv)
        val salesmanLayout : ConstraintLayout = itemView.findViewById(R.id.salesman_layout)
        val salesmanTextTv : TextView = itemView.findViewById(R.id.salesman_text_tv)
        val lookDetailsLayout : ConstraintLayout = itemView.findViewById(R.id.look_details_layout)
        val mileageNumberTv : TextView = itemView.findViewById(R.id.mileage_number_tv)
        val wayInfoLayout : ConstraintLayout = itemView.findViewById(R.id.way_info_layout)
        val mileageLayout : LinearLayout = itemView.findViewById(R.id.mileage_layout)
        val waybillAmountLayout : ConstraintLayout = itemView.findViewById(R.id.waybill_amount_layout)
        val accidentTv : TextView = itemView.findViewById(R.id.accident_tv)
        val lineTwo : View = itemView.findViewById(R.id.line_view_two)
        val backReceiptUploadTv : TextView = itemView.findViewById(R.id.back_receipt_upload_tv)
        val revokeTv : TextView = itemView.findViewById(R.id.revoke_tv)
        val agentWayInfoLayout : ConstraintLayout = itemView.findViewById(R.id.agent_way_info_layout)
        val agentWaybillAmountTv : TextView = itemView.findViewById(R.id.agent_waybill_amount_tv)
        val agentInterestTv : TextView = itemView.findViewById(R.id.agent_interest_tv)
        val agentCommissionTv : TextView = itemView.findViewById(R.id.agent_commission_tv)
        val agentDriverWayAmountTv : TextView = itemView.findViewById(R.id.agent_driver_way_amount_tv)
        val agentDriverPayStatusTv : TextView = itemView.findViewById(R.id.agent_driver_pay_status_tv)
        val agentBackReceiptUploadTv : TextView = itemView.findViewById(R.id.agent_back_receipt_upload_tv)
        val agentSplitWaybillTv : TextView = itemView.findViewById(R.id.agent_split_waybill_tv)
        val yuTv : TextView = itemView.findViewById(R.id.yu_tv)
        val receiveOrderTv : TextView = itemView.findViewById(R.id.receive_order_tv)
        val refuseOrderTv : TextView = itemView.findViewById(R.id.refuse_order_tv)
        val agentLineView : View =itemView.findViewById(R.id.agent_line_view)
    }

}
