/*
 * Binds withdraw-detail records to the rows of a bill list in a RecyclerView. onCreateViewHolder
 * inflates one row layout and wraps it in a BillViewHolder, which looks up every child view once.
 * onBindViewHolder then fills that holder from the item at the position. A row marked as history
 * shows only a label; any other row shows order info with a copy button. After that, every row
 * gets its amounts, addresses, plate, payment type and status. The payment type depends on the
 * user identity held by SessionManager.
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

import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.incomeExpend.WithdrawDetailModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

import app.platform.SessionManager

import kotlin.math.abs

/**
 * 包含：历史账单、已生成账单、待生成账单
 */
class BillListAdapter(
    var context: Context,
    private var items: MutableList<WithdrawDetailModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as zero rows, so binding never runs against it.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.get(position)
        // The cast holds because onCreateViewHolder only ever returns BillViewHolder.
        holder as BillViewHolder

        // A transport number of "-1" marks a history row, so the order block is hidden and only
        // the history label shows.
        if (item?.transportNumber == "-1") {
            //历史
            holder.historyTv.show()
            holder.orderInfoLayout.gone()
        } else {
            holder.historyTv.gone()
            holder.orderInfoLayout.show()

            // The listener captures the item bound now, so each tap copies that row's transport
            // number; a later bind replaces the listener.
            holder.copyIv.setOnClickListener {
                val cm =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                //参数理解：cm代表ClipboardManager类，label：标签，自己定义，用了cm这个类后会在系统的剪切板中显示，再就是text就是需要copy的内容
                //ClipData.newPlainText这个方法提供了一个可以让有任意类型文字的剪切板的接口
                var cd: ClipData =
                    ClipData.newPlainText("label", item?.transportNumber)
                //这个方法可以把我们拷贝的内容放到cd里面
                cm.setPrimaryClip(cd)
                //这个类似于Toast提示内容,源码中也有很多的showToast
                toast("复制成功！")
            }
            holder.orderNumberTv.text = item?.transportNumber
        }

        //结算金额
        if (item?.settlementAmount != null && item?.settlementAmount != 0.0) {
            // The sign is handled by the prefix and the absolute value is formatted. For example,
            // -12.5 gives amt 12.5, a "-" prefix and the first color; 8.0 gives a "+" prefix.
            var amt = item?.settlementAmount?.let { abs(it) }
            if (item?.settlementAmount!! < 0) {
                holder.orderMoneyNumberTv.setTextColor(Color.parseColor("#F56C6C"))
                holder.orderMoneyNumberTv.text = "-￥${amt?.formatToString()}"
            } else {
                holder.orderMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"))
                holder.orderMoneyNumberTv.text = "+￥${amt?.formatToString()}"
            }
        } else {
            // Both null and exactly 0.0 end up here and show a plain zero amount.
            holder.orderMoneyNumberTv.text = "+￥0"
        }
        //燃料金额
        if (item != null && item.fuelAmount != null && item.fuelAmount!!.isNotEmpty()) {
            var amt = item.fuelAmount ?: abs("0.0".toDouble())
            // The fuel line takes its sign and color from settlementAmount, not from its own
            // value. So settlement -3.0 with fuel "20" shows "-￥20", and a null settlement counts
            // as positive.
            if ((item.settlementAmount ?: 0.0) < 0) {
                holder.otherMoneyNumberTv.setTextColor(Color.parseColor("#F56C6C"))
                holder.otherMoneyNumberTv.text = "-￥$amt"
            } else {
                holder.otherMoneyNumberTv.setTextColor(Color.parseColor("#e6000000"))
                holder.otherMoneyNumberTv.text = "+￥$amt"
            }
            if (item.energyType == null || item.energyType?.length == 0) {
                holder.otherMoneyNumberTextTv.text = ""
            } else {
                holder.otherMoneyNumberTextTv.text = item.energyType
            }
            // The fuel views and the order amount label are shown only when a non-empty fuel
            // amount exists; otherwise all three are hidden.
            holder.orderMoneyNumberTextTv.show()
            holder.otherMoneyNumberTv.show()
            holder.otherMoneyNumberTextTv.show()
        } else {
            holder.orderMoneyNumberTextTv.gone()
            holder.otherMoneyNumberTv.gone()
            holder.otherMoneyNumberTextTv.gone()
        }
        //装卸地
        holder.fromTv.text = item?.loadingAddress
        holder.toTv.text = item?.dischargeAddress
        //车牌
        holder.carNumberTv.text = item?.vehiclePlate
        // For agents the text is "服务费用-" plus the settle type, whether or not a subject is set.
        if(SessionManager.userIdentifier == UserIdentifier.AGENT){
            if (item?.subject.isNullOrEmpty()) {
                holder.payTypeTv.text = "服务费用-${item?.settleTypeStr}"
            } else {
                holder.payTypeTv.text = "服务费用-${item?.settleTypeStr}"
            }
        }else {
            // Other users see only the settle type when the subject is null or empty, and
            // "subject-settleType" otherwise.
            if (item?.subject.isNullOrEmpty()) {
                holder.payTypeTv.text = item?.settleTypeStr
            } else {
                holder.payTypeTv.text = "${item?.subject}-${item?.settleTypeStr}"
            }
        }

        //订单状态（1-已生成结算单，其他为待生成结算单）
        if (item != null && item.settlementStatus != null && item.settlementStatus == 1) {
            // Only a status of exactly 1 counts as a generated bill and shows the settlement pay
            // time. Null or any other value shows the pending label with the create time.
            holder.orderStatusTv.text = "已生成账单"
            holder.orderStatusTv.setTextColor(Color.parseColor("#606266"))
            holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_settlement_bg)

            holder.timeTv.text = item?.settlementPayTime
        } else {
            holder.orderStatusTv.text = "待生成账单"
            holder.orderStatusTv.setTextColor(Color.parseColor("#ED7B00"))
            holder.orderStatusTv.setBackgroundResource(R.drawable.order_status_no_settlement_bg)
            holder.timeTv.text = item?.createTime
        }

        //隐藏状态信息
        holder.orderStatusTv.visibility = View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        var v = LayoutInflater.from(parent.context).inflate(R.layout.item_bill_amount, parent, false)
        return BillViewHolder(v)
    }

    /**
     * Caches the row's child views once per inflated layout so that each rebind reuses them
     * instead of searching the tree.
     */
    inner class BillViewHolder : RecyclerView.ViewHolder {
        val historyTv: TextView
        val orderInfoLayout: ConstraintLayout

        val fromTv: TextView
        val toTv: TextView
        val arriveIv: ImageView
        val orderNumberTv: TextView
        val carNumberTv: TextView
        val orderStatusTv: TextView
        val payTypeTv: TextView
        val orderMoneyNumberTv: TextView
        val orderMoneyNumberTextTv: TextView
        val otherMoneyNumberTv: TextView
        val otherMoneyNumberTextTv: TextView
        val timeTv: TextView
        val copyIv: ImageView

        constructor(itemView: View) : super(itemView) {
            historyTv = itemView.findViewById(R.id.history_tv)
            orderInfoLayout = itemView.findViewById(R.id.order_info_layout)

            fromTv = itemView.findViewById(R.id.form_tv)
            toTv = itemView.findViewById(R.id.to_tv)
            arriveIv = itemView.findViewById(R.id.arrive_iv)
            orderNumberTv = itemView.findViewById(R.id.order_number_tv)
            carNumberTv = itemView.findViewById(R.id.car_number_tv)
            orderStatusTv = itemView.findViewById(R.id.order_status_tv)
            payTypeTv = itemView.findViewById(R.id.pay_type_tv)
            orderMoneyNumberTv = itemView.findViewById(R.id.order_money_number_tv)
            orderMoneyNumberTextTv = itemView.findViewById(R.id.order_money_number_text_tv)
            otherMoneyNumberTv = itemView.findViewById(R.id.other_money_number_tv)
            otherMoneyNumberTextTv = itemView.findViewById(R.id.other_money_number_text_tv)
            timeTv = itemView.findViewById(R.id.time_tv)
            copyIv = itemView.findViewById(R.id.copyIv)
        }
    }
}
