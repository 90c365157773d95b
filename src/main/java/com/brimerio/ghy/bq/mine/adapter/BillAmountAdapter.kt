/*
 * Renders a list of bill settlements in a RecyclerView, with two row layouts chosen by the
 * session's user identifier. AGENT users get a compact row with the order number, amount, fee type
 * and time. Everyone else gets a fuller row that adds route addresses, vehicle plate, a fuel or
 * energy amount, a status badge and a copy-to-clipboard button. setData replaces the backing list
 * and redraws everything. An empty list still yields one row, which bind switches to the
 * empty-data view. onCreateViewHolder and onBindViewHolder must agree on the identifier so that
 * the holder casts match.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.platform.SessionManager

import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.billing.BillSettleModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToTwoString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

import kotlin.math.absoluteValue

/**
 * The context is only used here to look up the clipboard system service when a transport number is
 * copied.
 */
class BillAmountAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the adapter's own copy of the rows; only setData changes it.
     */
    private var items = mutableListOf<BillSettleModel>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type is cast from the same identifier check that onCreateViewHolder used, so
        // the identifier must not change while this adapter's holders are alive, or the cast
        // throws ClassCastException.
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            val viewHolder = holder as AgentBillViewHolder
            // With no items, getItemCount reports 1 and the only position is 0, so items[position]
            // is never read on this path.
            if (items.size == 0) {
                show(viewHolder.dataEmptyTv)
                gone(viewHolder.itemData)
            } else {
                val itemBill = items[position]
                gone(viewHolder.dataEmptyTv)
                show(viewHolder.itemData)
                // A transport number of "-1" marks a row with no order, which shows the history
                // label instead of the order number.
                if (itemBill.transportNumber == "-1") {
                    show(viewHolder.historyTv)
                    gone(viewHolder.orderNumberTv)
                } else {
                    gone(viewHolder.historyTv)
                    show(viewHolder.orderNumberTv)
                    viewHolder.orderNumberTv.setCopyText(itemBill.transportNumber)
                }
                // For example, "-12.5" gives amount 12.5, takes the negative branch with the
                // highlight color, and shows "-￥" plus formatToTwoString(12.5). A null or empty
                // amount falls through to the fixed "+￥0" text.
                if (!itemBill.settlementAmount.isNullOrEmpty()) {
                    val amount = itemBill.settlementAmount?.toDouble()?.absoluteValue
                    if (itemBill.settlementAmount?.toDouble()!! < 0) {
                        viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#F56C6C"));
                        viewHolder.orderMoneyNumberTv.text = "-￥${amount?.formatToTwoString()}"
                    } else {
                        viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"));
                        viewHolder.orderMoneyNumberTv.text = "+￥${amount?.formatToTwoString()}"
                    }
                } else {
                    viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"));
                    viewHolder.orderMoneyNumberTv.text = "+￥0";
                }
                if (itemBill.subject.isNullOrEmpty()) {
                    viewHolder.payTypeTv.text = "服务费用-${itemBill.settleTypeStr}"
                } else {
                    viewHolder.payTypeTv.text = "服务费用-${itemBill.settleTypeStr}"
                }
                // A settlementStatus of 1 shows the pay time; any other value, including null,
                // shows the creation time.
                if (itemBill.settlementStatus == 1) {
                    viewHolder.timeTv.text = "付款时间：${itemBill.settlementPayTime}"
                } else {
                    viewHolder.timeTv.text = "付款时间：${itemBill.createTime}"
                }

            }


        } else {
            val viewHolder = holder as BillAmountViewHolder
            if (items.size == 0) {
                show(viewHolder.dataEmptyTv)
                gone(viewHolder.itemData)
            } else {
                gone(viewHolder.dataEmptyTv)
                show(viewHolder.itemData)
                val itemBill = items[position]
                // Same "-1" sentinel as the agent row, but here it hides the whole order info
                // block (route, plate, copy button).
                if (itemBill.transportNumber == "-1") {
                    show(viewHolder.historyTv)
                    gone(viewHolder.orderInfoLayout)
                } else {
                    gone(viewHolder.historyTv)
                    show(viewHolder.orderInfoLayout)
                    // The listener is set again on every bind so that a recycled holder copies the
                    // current row's transport number, not the one it was first bound to.
                    viewHolder.copyIv.setOnClickListener {
                        copyTransportNumber(itemBill,it)
                    }
                    viewHolder.orderNumberTv.text = itemBill.transportNumber
                }

                // Same sign handling as the agent row: the absolute value is shown, and the prefix
                // and color depend on whether the parsed amount is below zero.
                if (!itemBill.settlementAmount.isNullOrEmpty()) {
                    val amount = itemBill.settlementAmount?.toDouble()?.absoluteValue
                    if (itemBill.settlementAmount?.toDouble()!! < 0) {
                        viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#F56C6C"));
                        viewHolder.orderMoneyNumberTv.text = "-￥${amount?.formatToTwoString()}"
                    } else {
                        viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"));
                        viewHolder.orderMoneyNumberTv.text = "+￥${amount?.formatToTwoString()}"
                    }
                } else {
                    viewHolder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"));
                    viewHolder.orderMoneyNumberTv.text = "+￥0";
                }
                // Both null and 0.0 hide the fuel line together with its two labels, so a zero
                // fuel amount is never shown.
                if (itemBill.fuelAmount != null && itemBill.fuelAmount != 0.0) {
                    // For example, fuelAmount 20.0 with settlementAmount "-30" shows "-￥" plus
                    // formatToTwoString(20.0). An unparsable or missing settlement amount counts
                    // as 0.0 and gives "+".
                    val amount = itemBill.fuelAmount?.toDouble()?.absoluteValue
                    // The sign of the settlement amount decides the sign shown for the fuel amount
                    if ((itemBill.settlementAmount?.toDoubleOrNull() ?: 0.0) < 0) {
                        viewHolder.otherMoneyNumberTv.setTextColor(Color.parseColor("#F56C6C"));
                        viewHolder.otherMoneyNumberTv.text = "-￥${amount?.formatToTwoString()}"
                    } else {
                        viewHolder.otherMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"));
                        viewHolder.otherMoneyNumberTv.text = "+￥${amount?.formatToTwoString()}"
                    }
                    // fuelType 5 uses a fixed label, and any other type uses energyType, with a
                    // null energyType shown as empty text.
                    viewHolder.otherMoneyNumberTextTv.text =
                        if (itemBill.fuelType == 5) "油卡金额" else itemBill.energyType ?: ""
                    // The main amount's caption is shown only when a second amount line is
                    // present.
                    show(viewHolder.orderMoneyNumberTextTv)
                    show(viewHolder.otherMoneyNumberTv)
                    show(viewHolder.otherMoneyNumberTextTv)
                } else {
                    gone(viewHolder.orderMoneyNumberTextTv)
                    gone(viewHolder.otherMoneyNumberTv)
                    gone(viewHolder.otherMoneyNumberTextTv)
                }
                viewHolder.fromTv.text = itemBill.loadingAddress

                viewHolder.toTv.text = itemBill.dischargeAddress
                viewHolder.carNumberTv.text = itemBill.vehiclePlate

                // Without a subject, only settleTypeStr is shown; otherwise the two are joined
                // with a hyphen.
                if (itemBill.subject.isNullOrEmpty()) {
                    viewHolder.payTypeTv.text = itemBill.settleTypeStr
                } else {
                    viewHolder.payTypeTv.text =
                        "${itemBill.subject}-${itemBill.settleTypeStr}"
                }

                // The lambda's Boolean result is handed to isVisibility. The badge text, color and
                // background are only set when billStatusStr is non-empty, and the lambda returns
                // false otherwise.
                viewHolder.orderStatusTv.isVisibility {
                    if (!TextUtils.isEmpty(itemBill.billStatusStr)) {
                        viewHolder.orderStatusTv.text = "${itemBill.billStatusStr ?: ""}"
                        viewHolder.orderStatusTv.setTextColor(Color.parseColor("#606266"));
                        viewHolder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg);
                        true
                    } else {
                        false
                    }
                }


                // Unlike the agent row, the time is shown without a label prefix.
                if (itemBill.settlementStatus == 1) {
                    viewHolder.timeTv.text = itemBill.settlementPayTime
                } else {
                    viewHolder.timeTv.text = itemBill.createTime
                }

            }
        }

    }

    /**
     * Copies the row's transport number as plain text and shows a confirmation toast; only the
     * non-agent row's copy button calls it.
     */
    private fun copyTransportNumber(itemBill: BillSettleModel, view: View) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's "label" is a description stored with the clip, not pasted content.
        val clip = ClipData.newPlainText("label", itemBill.transportNumber)
        clipboard.setPrimaryClip(clip)
        toast("复制成功！")
    }


    /**
     * Picks the layout from the current user identifier; viewType is ignored, so every holder made
     * while the identifier stays the same has the same type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bill_amount_agent, parent, false)
            AgentBillViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bill_amount, parent, false)
            BillAmountViewHolder(view)
        }
    }

    // An empty list still shows one row holding the empty-data view
    override fun getItemCount(): Int {
        return if (items.size == 0) {
            1;
        } else {
            items.size
        }
    }

    /**
     * Holds the views of the non-agent row, looked up once when the holder is created so bind does
     * not search the layout again.
     */
    inner class BillAmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val historyTv: TextView = itemView.findViewById(R.id.history_tv)
        val orderInfoLayout: ConstraintLayout = itemView.findViewById(R.id.order_info_layout)
        val fromTv: TextView = itemView.findViewById(R.id.form_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val arriveIv: ImageView = itemView.findViewById(R.id.arrive_iv)
        val orderNumberTv: TextView = itemView.findViewById(R.id.order_number_tv)
        val carNumberTv: TextView = itemView.findViewById(R.id.car_number_tv)
        val orderStatusTv: TextView = itemView.findViewById(R.id.order_status_tv)
        val payTypeTv: TextView = itemView.findViewById(R.id.pay_type_tv)
        val orderMoneyNumberTv: TextView = itemView.findViewById(R.id.order_money_number_tv)
        val orderMoneyNumberTextTv: TextView = itemView.findViewById(R.id.order_money_number_text_tv)
        val otherMoneyNumberTv: TextView = itemView.findViewById(R.id.other_money_number_tv)
        val otherMoneyNumberTextTv: TextView = itemView.findViewById(R.id.other_money_number_text_tv)
        val timeTv: TextView = itemView.findViewById(R.id.time_tv)
        val dataEmptyTv: View = itemView.findViewById(R.id.data_empty_tv)
        val itemData: ConstraintLayout = itemView.findViewById(R.id.item_data)
        val copyIv: ImageView = itemView.findViewById(R.id.copyIv)
    }

    /**
     * Holds the smaller agent row, which has no route, plate, fuel, status or copy views.
     */
    inner class AgentBillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val historyTv: TextView = itemView.findViewById(R.id.history_tv)
        val orderNumberTv: TextView = itemView.findViewById(R.id.order_number_tv)
        val payTypeTv: TextView = itemView.findViewById(R.id.pay_type_tv)
        val orderMoneyNumberTv: TextView = itemView.findViewById(R.id.order_money_number_tv)
        val timeTv: TextView = itemView.findViewById(R.id.time_tv)
        val dataEmptyTv: View = itemView.findViewById(R.id.data_empty_tv)
        val itemData: ConstraintLayout = itemView.findViewById(R.id.item_data)
    }

    /**
     * Copies the given elements into the internal list, so the caller's list object is not kept. A
     * null list clears the rows, and the adapter then shows the single empty-data row.
     */
    fun setData(list: MutableList<BillSettleModel>?) {
        items.run {
            clear()
            addAll(list ?: arrayListOf())
        }
        // The whole list is redrawn because the old and new contents are not compared.
        notifyDataSetChanged()
    }
}
