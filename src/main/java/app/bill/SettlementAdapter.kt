/*
 * Drives a RecyclerView that shows one of two lists: settlement bills or withdrawal records. The
 * billSettle flag picks which list getItemCount and getItemViewType read, and onCreateViewHolder
 * then inflates a matching layout. onBindViewHolder branches on the holder's class and fills or
 * hides each view from the model's fields. setData and setSettlementData replace either list
 * whatever mode is active, and setBillSettle switches modes. Each of these three calls
 * notifyDataSetChanged so every visible row is rebound.
 */
package app.bill

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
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
import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openWithdrawalBalanceActivity
import com.brimerio.ghy.bq.router.path.openWithdrawalDetailsActivity
import com.brimerio.ghy.bq.utils.formatToTwoString
import com.brimerio.ghy.bq.utils.gone
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

import kotlin.math.absoluteValue

import kotlinx.serialization.serializer

/**
 * The context is used only to get the clipboard service when a bill's transport number is copied.
 */
class SettlementAdapter(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Bill rows, read only while billSettle is true; replaced as a whole by setData.
     */
    private var bills: MutableList<BillSettleModel> = mutableListOf()
    /**
     * Withdrawal rows, read only while billSettle is false; replaced as a whole by
     * setSettlementData.
     */
    private var settlements: MutableList<WithdrawRecordModel> = mutableListOf()
    /**
     * Starts true, so the adapter shows bills until setBillSettle(false) is called.
     */
    private var billSettle: Boolean = true

    /**
     * Changing the mode changes the view type of every row, so the full refresh lets RecyclerView
     * create holders of the new type instead of binding the old ones.
     */
    fun setBillSettle(billSettle: Boolean) {
        this.billSettle = billSettle
        notifyDataSetChanged()
    }

    /**
     * An empty active list still reports one row, so a single placeholder item is shown. For
     * example, with billSettle true and no bills the count is 1, and onBindViewHolder takes its
     * bills.isEmpty() branch to show dataEmptyTv.
     */
    override fun getItemCount(): Int {
        return if (billSettle) {
            if (bills.isEmpty()) {
                1
            } else {
                bills.size
            }
        } else {
            if (settlements.isEmpty()) {
                1
            } else {
                settlements.size
            }
        }
    }

    /**
     * The type depends only on the mode and never on position, so all rows in one mode share one
     * layout, the empty placeholder included.
     */
    override fun getItemViewType(position: Int): Int {
        return if (billSettle) TYPE_BILL else TYPE_REVENUE
    }

    /**
     * Suppresses the lint warning about building displayed text by concatenation, which both
     * branches below do throughout.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, not by position or view type.
        if (holder is RevenueViewHolder) {
            // Only the single placeholder row reaches here, since getItemCount returns 1 for an
            // empty list.
            if (settlements.isEmpty()) {
                holder.dataEmptyTv.show()
                holder.itemData.gone()
            } else {
                holder.dataEmptyTv.gone()
                holder.itemData.show()
                // Safe because position is below settlements.size whenever the list is non-empty.
                val settlement = settlements[position]
                // Withdrawal rows never use the history label, and hiding it on every bind keeps a
                // recycled view from showing it.
                holder.historyTv.gone()
                //结算金额
                if (settlement.amount.isNullOrEmpty()) {
                    // Text colour is set in both branches so a recycled view always gets it.
                    holder.orderMoneyNumberTv.setTextColor(Color.parseColor("#F56C6C"))
                    holder.orderMoneyNumberTv.text = "-¥0"
                } else {
                    holder.orderMoneyNumberTv.setTextColor(Color.parseColor("#F56C6C"))
                    // The amount string is shown as stored, unformatted, with a minus prefix; a
                    // null or empty amount shows as zero.
                    holder.orderMoneyNumberTv.text = "-¥" + settlement.amount
                }
                //银行卡号
                if (settlement.enterpriseId == null || settlement.enterpriseId!!.contains("ZDTX")) {
                    // A null enterpriseId, or one containing the "ZDTX" marker, gets the fixed
                    // history label. The same test hides the status here, and the account info and
                    // details links further down.
                    holder.orderBankInfoTv.text = "历史结算金额转可结算账单金额"
                } else {
                    // Without a card ending number only the plain freight settlement label is
                    // shown.
                    if (settlement.bankCardEndingNumber.isNullOrEmpty()) {
                        holder.orderBankInfoTv.text = "运费结算"
                    } else {
                        holder.orderBankInfoTv.text =
                            "运费结算-到银行（" + settlement.bankCardEndingNumber + " ）"
                    }
                }
                //状态
                holder.orderStatusTv.text = settlement.statusStr
                // Hidden status text is still set above, so it is correct if a later bind shows
                // the view again.
                if (settlement.enterpriseId == null || settlement.enterpriseId!!.contains("ZDTX")) {
                    holder.orderStatusTv.gone()
                } else {
                    holder.orderStatusTv.show()
                }
                holder.timeTv.text = settlement.statusTime
                // Colour and background are reset on every bind so a recycled view never keeps the
                // previous row's style. Codes 3 and 4 share a style, and any code not listed falls
                // to the else branch.
                when (settlement.status) {
                    2 -> {
                        holder.orderStatusTv.setTextColor(Color.parseColor("#C73636"))
                        holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg)
                    }

                    3, 4 -> {
                        holder.orderStatusTv.setTextColor(Color.parseColor("#FA8C16"))
                        holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg)
                    }

                    else -> {
                        holder.orderStatusTv.setTextColor(Color.parseColor("#007A45"))
                        holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg)
                    }
                }
                // A remark containing "LSTX" hides the details link even when enterpriseId would
                // show it; otherwise the link follows the same enterpriseId test as the account
                // info link.
                if (settlement.remark != null && settlement.remark!!.indexOf("LSTX") != -1) {
                    holder.orderDetailsTv.gone()
                } else if (settlement.enterpriseId != null && settlement.enterpriseId!!.indexOf("ZDTX") == -1) {
                    holder.orderDetailsTv.show()
                } else {
                    holder.orderDetailsTv.gone()
                }
                if (settlement.enterpriseId != null && settlement.enterpriseId!!.indexOf("ZDTX") == -1) {
                    holder.accountInfoTv.show()
                } else {
                    holder.accountInfoTv.gone()
                }
                // Listeners are set again on each bind so the lambda captures this row's
                // settlement and not one from an earlier bind of the recycled holder.
                holder.accountInfoTv.setOnClickListener {
                    // The serializer is looked up from the inferred WithdrawRecordModel type, so
                    // the click throws a SerializationException unless the model is serializable
                    // or registered in the module.
                    val json = JsonHolder.getJson()
                    openWithdrawalBalanceActivity(
                        json.encodeToString(
                            serializer = json.serializersModule.serializer(),
                            value = settlement
                        )
                    )
                }
                holder.orderDetailsTv.setOnClickListener {
                    // The enterpriseId is passed through unchecked; the link is visible only when
                    // it is non-null and lacks the "ZDTX" marker.
                    openWithdrawalDetailsActivity(settlement.enterpriseId, "3")
                }

            }
        } else if (holder is BillViewHolder) {
            if (bills.isEmpty()) {
                holder.dataEmptyTv.show()
                holder.itemData.gone()
            } else {
                holder.dataEmptyTv.gone()
                holder.itemData.show()
                // Safe because position is below bills.size whenever the list is non-empty.
                val bill = bills[position]
                // A transport number of "-1" marks a history row: the history label replaces the
                // whole order info block, and no copy listener is set.
                if (bill.transportNumber.equals("-1")) {
                    holder.historyTv.show()
                    holder.orderInfoLayout.gone()
                } else {
                    holder.historyTv.gone()
                    holder.orderInfoLayout.show()
                    holder.copyIv.setOnClickListener {
                        // The transport number is copied to the clipboard as plain text, then a
                        // toast confirms the copy.
                        val clipboard: ClipboardManager =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData =
                            ClipData.newPlainText("label", bill.transportNumber)
                        clipboard.setPrimaryClip(clip)
                        toast("复制成功！")
                    }
                    holder.orderNumberTv.text = bill.transportNumber
                }
                //账单金额
                if (bill.settlementAmount.isNullOrEmpty()) {
                    holder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"))
                    holder.orderMoneyNumberTv.text = "+¥0"
                } else {
                    val absSettlementAmount = bill.settlementAmount?.toDouble()?.absoluteValue
                    if (bill.settlementAmount!!.toDouble() < 0) {
                        holder.orderMoneyNumberTv.setTextColor(Color.parseColor("#C73636"))
                        holder.orderMoneyNumberTv.text = "-¥" + "${absSettlementAmount?.formatToTwoString()}"
                    } else {
                        holder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"))
                        holder.orderMoneyNumberTv.text = "+¥" + "${absSettlementAmount?.formatToTwoString()}"
                    }
                }
                //加油金额
                if (bill.fuelAmount == null || bill.fuelAmount == 0.0) {
                    holder.orderMoneyNumberTextTv.gone()
                    holder.otherMoneyNumberTv.gone()
                    holder.otherMoneyNumberTextTv.gone()
                } else {
                    val absFuelAmount = bill.fuelAmount?.toDouble()?.absoluteValue
                    // The fuel line takes its sign and colour from settlementAmount, not from the
                    // fuel amount. A missing or non-numeric settlement counts as 0.0 and so as
                    // positive; for example settlement "-30" with fuel 20.0 shows the fuel as
                    // negative.
                    if ((bill.settlementAmount?.toDoubleOrNull() ?: 0.0) < 0) {
                        holder.otherMoneyNumberTv.setTextColor(Color.parseColor("#C73636"))
                        holder.otherMoneyNumberTv.text = "-¥" + "${absFuelAmount?.formatToTwoString()}"
                    } else {
                        holder.otherMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"))
                        holder.otherMoneyNumberTv.text = "+¥" + "${absFuelAmount?.formatToTwoString()}"
                    }
                    if (bill.energyType.isNullOrEmpty()) {
                        // Set to an empty string explicitly so a recycled view does not keep the
                        // previous row's fuel type.
                        holder.otherMoneyNumberTextTv.text = ""
                    } else {
                        holder.otherMoneyNumberTextTv.text = "${bill.energyType}"
                    }
                    holder.orderMoneyNumberTextTv.show()
                    holder.otherMoneyNumberTv.show()
                    holder.otherMoneyNumberTextTv.show()
                }
                holder.fromTv.text = bill.loadingAddress
                holder.toTv.text = bill.dischargeAddress
                holder.carNumberTv.text = bill.vehiclePlate
                // Agent users always see the fixed service fee prefix before the settle type;
                // other users see the subject in front only when it is present.
                if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                    if (bill.subject.isNullOrEmpty()) {
                        holder.payTypeTv.text = "服务费用" + "-" + bill.settleTypeStr
                    } else {
                        holder.payTypeTv.text = "服务费用" + "-" + bill.settleTypeStr
                    }
                } else {
                    if (bill.subject.isNullOrEmpty()) {
                        holder.payTypeTv.text = bill.settleTypeStr
                    } else {
                        holder.payTypeTv.text = bill.subject + "-" + bill.settleTypeStr
                    }
                }
                //该订单的支付状态,(1==结算成功  2==结算失败 3=结算中  4=未结算)
                holder.orderStatusTv.show()
                when (bill.withdrawStatus) {
                    1 -> {
                        holder.orderStatusTv.setTextColor(Color.parseColor("#007A45"))
                        holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg)
                        holder.orderStatusTv.text = "结算成功"
                    }
                    2 -> {
                        holder.orderStatusTv.setTextColor(Color.parseColor("#C73636"))
                        holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg)
                        holder.orderStatusTv.text = "结算失败"
                    }
                    3 -> {
                        holder.orderStatusTv.setTextColor(Color.parseColor("#ED7235"))
                        holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg)
                        holder.orderStatusTv.text = "结算中"
                    }
                    4 -> {
                        holder.orderStatusTv.setTextColor(Color.parseColor("#7F7F80"))
                        holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg)
                        holder.orderStatusTv.text = "未结算 "
                    }
                    else -> holder.orderStatusTv.gone()
                }
                // Only settlementStatus 1 shows the pay time; every other value, null included,
                // shows the creation time.
                when (bill.settlementStatus) {
                    1 -> holder.timeTv.text = bill.settlementPayTime
                    else -> holder.timeTv.text = bill.createTime
                }
            }
        }
    }

    /**
     * Any view type other than TYPE_REVENUE, including TYPE_BILL, inflates the bill layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == TYPE_REVENUE) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_revenue_info, parent, false)
            holder = RevenueViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_bill_amount, parent, false)
            holder = BillViewHolder(view)
        }
        return holder
    }


    /**
     * A null list clears the bills, which leaves one placeholder row in bill mode. The list is
     * copied into the adapter's own list, so later changes to the caller's list are not shown.
     */
    fun setData(list: List<BillSettleModel>?) {
        // Logs the current mode before the swap and the new size after it.
        BqLog.e("当前获取的集合....." + billSettle + "$$$$$$11111")
        bills.clear()
        bills.addAll(list ?: mutableListOf())
        BqLog.e("当前获取的集合....." + bills.size + "$$$$$$11111")
        notifyDataSetChanged()
    }

    /**
     * Mirrors setData for withdrawal records: null clears the list, and the refresh runs even
     * while bills are shown.
     */
    fun setSettlementData(list: List<WithdrawRecordModel>?) {
        BqLog.e("当前获取的集合....." + billSettle + "$$$$$$$22222")
        settlements.clear()
        settlements.addAll(list ?: mutableListOf())
        BqLog.e("当前获取的集合....." + settlements.size + "$$$$$$$22222")
        notifyDataSetChanged()
    }


    /**
     * Looks up each view once at creation so binding does not search the layout again; dataEmptyTv
     * and itemData are swapped for the placeholder row.
     */
    inner class RevenueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val historyTv: TextView = itemView.findViewById(R.id.history_tv)
        val orderStatusTv: TextView = itemView.findViewById(R.id.order_status_tv)
        val orderBankInfoTv: TextView = itemView.findViewById(R.id.order_bank_info_tv)
        val orderMoneyNumberTv: TextView = itemView.findViewById(R.id.order_money_number_tv)
        val timeTv: TextView = itemView.findViewById(R.id.time_tv)
        val accountInfoTv: TextView = itemView.findViewById(R.id.account_info_tv)
        val orderDetailsTv: TextView = itemView.findViewById(R.id.order_details_tv)
        val dataEmptyTv: View = itemView.findViewById(R.id.data_empty_tv)
        val itemData: ConstraintLayout = itemView.findViewById(R.id.item_data)
    }

    /**
     * Holds the bill layout's views, found once at creation; orderInfoLayout is the block swapped
     * out for historyTv on history rows.
     */
    inner class BillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
     * The two view types returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        const val TYPE_BILL = 0
        const val TYPE_REVENUE = 1
    }

}
