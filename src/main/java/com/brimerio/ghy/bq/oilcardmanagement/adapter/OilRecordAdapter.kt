/*
 * Shows oil card income and expenditure records as RecyclerView rows, and gives the first row of
 * each run of equal dateTime values a date header with totals fetched in the background.
 * onCreateViewHolder inflates item_income_and_expenses, and OilRecordViewHolder looks up its views
 * once. onBindViewHolder then chooses the row variant, status text and visible buttons from each
 * record's type codes. loadTotals requests the history for one dateTime, filtered by the
 * constructor's cardNumber, energyType and status, and writes the sums into the header. Taps are
 * forwarded by position to the OnRecordActionListener set through setOnItemClickListener.
 */
package com.brimerio.ghy.bq.oilcardmanagement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilIncomeExpendHistoryModel
import com.renvenia.commonLibrary.oil.OilIncomeExpendHistoryRequestModel
import com.renvenia.networkManager.BQException
import com.bumptech.glide.Glide
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.getFuelUnit
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.show
import app.numeric.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null records list is treated as zero rows. context must be a BaseActivity, because loadTotals
 * casts it to one when a request fails. status only decides the expendType filter sent with the
 * totals request.
 */
class OilRecordAdapter(
    var context: Context,
    val cardNumber: String,
    val status: Int,
    val energyType: String,
    private var records: List<OilIncomeExpendHistoryModel>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and every callback goes through ?., so
     * taps before then do nothing.
     */
    private var listener: OnRecordActionListener? = null

    /**
     * Each callback receives the adapter position captured when the row was bound, not a record,
     * so the receiver must look the record up in its own copy of the list.
     */
    interface OnRecordActionListener {
        fun onItemClickListener(position: Int)
        fun onItemCallPhoneListener(position: Int)
        fun onItemOrderRefundListener(position: Int)
        fun onItemSelectDateListener(position: Int)
    }

    /**
     * 查询出账入账的收入支出请求
     */
    @SuppressLint("SetTextI18n")
    private fun loadTotals(dateTime: String, incomeTv: TextView, expenditureTv: TextView) {
        // Status 2 sends "1" and status 3 sends "2". Any other status leaves the filter as an
        // empty string.
        var expendType = ""
        when (status) {
            2 -> {
                expendType = "1"
            }
            3 -> {
                expendType =   "2"
            }
        }
        // The same dateTime is passed as both the second and third arguments, followed by the
        // fixed values 1 and 999999.
        val requestModel =
            OilIncomeExpendHistoryRequestModel(
                cardNumber,
                dateTime,
                dateTime,
                energyType,
                expendType,
                1,
                999999
            )


        (incomeTv.tag as? Job)?.cancel()
        // The Job is stored on incomeTv's tag so the cancel just above can stop an earlier request
        // when the recycled view is bound to another header. The fetch runs on IO and the
        // TextViews are written back on Main.
        incomeTv.tag = CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    FuelRequests.requestOilIncomeExpendHistoryList(requestModel)
                }
                // Both sums are kept as strings and added through CommonUtils.calculateAdd,
                // starting from "0.0". An item with a null expenseAmount adds 0.0.
                var expend = "0.0"
                var income = "0.0"
                response.list?.let {
                    for (item in it) {
                        val expenditureType = item.incomeExpenditureType
                        val expenseAmount = item.expenseAmount?:0.0
                        // Only incomeExpenditureType 2 counts as expenditure; 1, any other code,
                        // and null all go to income. For example, items (2, 10.5), (1, 3.0) and
                        // (null, 2.0) add 10.5 to expend, and 3.0 and 2.0 to income.
                        if (expenditureType != null) {
                            if (expenditureType == 2) {
                                expend =
                                    CommonUtils.calculateAdd(expend, expenseAmount.toString())
                            } else {
                                income =
                                    CommonUtils.calculateAdd(income, expenseAmount.toString())
                            }
                        } else {
                            income =
                                CommonUtils.calculateAdd(income, expenseAmount.toString())
                        }
                    }
                }


                // These lines are reached only after the whole list is summed, so a failed request
                // leaves the header showing whatever text it had before.
                incomeTv.text = "收入￥$income"
                expenditureTv.text = "支出￥$expend"
            } catch (e:BQException) {

                // Only BQException is caught here, and other exceptions leave the coroutine
                // uncaught. The log includes the request URL, body and error message when
                // realError is present.
                BqLog.e(
                    "networkManager ===> handleException: ",
                    e.message ?: "",
                    "requestUrl: ${e.realError?.requestUrl ?: ""} " +
                                                             " requestBody: ${e.realError?.requestBody ?: ""} " +
                                                             "errorMsg: ${e.realError?.errorMsg ?: ""} ")
                // The failure is handed to errorHandle on the hosting activity. A context that is
                // not a BaseActivity throws ClassCastException at this cast.
                e.errorHandle(context as BaseActivity<*>)
            }
        }
    }

    /**
     * Holds views for both row variants and for the date header. onBindViewHolder shows or hides
     * each of them on every bind.
     */
    inner class OilRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusTv: TextView = itemView.findViewById(R.id.order_status_tv)
        val reasonTv: TextView = itemView.findViewById(R.id.reason_tv)
        val callPhoneTv: TextView = itemView.findViewById(R.id.call_phone_tv)
        val applyRefundTv: TextView = itemView.findViewById(R.id.apply_refund_tv)
        val gotoHexiaoTv: TextView = itemView.findViewById(R.id.goto_hexiao_tv)
        val amountTv: TextView = itemView.findViewById(R.id.amount_tv)
        val nameTv: TextView = itemView.findViewById(R.id.name_tv)
        val addressTv: TextView = itemView.findViewById(R.id.address_tv)
        val oilTypeIv: ImageView = itemView.findViewById(R.id.oil_type_iv)
        val oilNameTv: TextView = itemView.findViewById(R.id.oil_name_tv)
        val oilPriceTv: TextView = itemView.findViewById(R.id.oil_price_tv)
        val oilNumberTv: TextView = itemView.findViewById(R.id.oil_number_tv)
        val timeTv: TextView = itemView.findViewById(R.id.time_tv)
        val infoView: ConstraintLayout = itemView.findViewById(R.id.info_view)
        val topView: ConstraintLayout = itemView.findViewById(R.id.top_view)
        val downIv: ImageView = itemView.findViewById(R.id.down_iv)
        val dateTv: TextView = itemView.findViewById(R.id.date_tv)
        val incomeTv: TextView = itemView.findViewById(R.id.income_tv)
        val expensesTv: TextView = itemView.findViewById(R.id.expenses_tv)
        val discountTv: TextView = itemView.findViewById(R.id.discount_tv)
        val statusIv: ImageView = itemView.findViewById(R.id.status_iv)
    }

    fun setOnItemClickListener(onItemClickListener: OnRecordActionListener) {
        listener = onItemClickListener
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never called with a null records
        // list.
        return records?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder returns nothing but OilRecordViewHolder.
        holder as OilRecordViewHolder
        val item = records?.get(position)
        // Expenditure with transactionType 5 uses the station layout. The same test is repeated
        // further down to pick the status display.
        if (item?.incomeExpenditureType == 2 && item.transactionType == 5) {
            holder.statusIv.setImageResource(R.mipmap.icon_zhichu)
            holder.amountTv.setTextColor(Color.parseColor("#e6000000"))
            holder.amountTv.text = "¥${item.expenseAmount}"

            holder.nameTv.text = item.stationName
            holder.addressTv.text = item.address
            holder.addressTv.setTextColor(Color.parseColor("#909399"))
            show(holder.addressTv)
            Glide.with(context)
                .load(item.supplierLogo).override(300, dp2px(20f).toInt()).fitCenter()
                .into(holder.oilTypeIv)
            holder.oilNameTv.text = item.oilNumber
            // getFuelUnit is applied to oilNumber to get the unit suffix. A null oilNumber prints
            // the literal text null in both the price and the quantity.
            holder.oilPriceTv.text = "¥${item.gunPrice}/${item.oilNumber?.let { getFuelUnit(it) }}"
            holder.oilNumberTv.text = "${item.quantity}${item.oilNumber?.let { getFuelUnit(it) }}"
            show(holder.infoView)
        } else {
            // In the non-station variant, type 1 gets the income icon and amount colour. Every
            // other type, including null, gets the expenditure style.
            if (item?.incomeExpenditureType == 1) {
                holder.amountTv.setTextColor(Color.parseColor("#fa8c16"))
                holder.statusIv.setImageResource(R.mipmap.icon_shouru)
            } else {
                holder.amountTv.setTextColor(Color.parseColor("#e6000000"))
                holder.statusIv.setImageResource(R.mipmap.icon_zhichu)
            }
            holder.amountTv.text = "¥${item?.expenseAmount}"
            var transactionTypeValue = item?.transactionTypeValue

            // For transactionType 3 the waybill number is appended with a dash, so a label L and
            // waybill W show as "L-W".
            if (item?.transactionType == 3){
                transactionTypeValue= "${transactionTypeValue}-${item.waybillNumber}"
            }

            holder.nameTv.text = transactionTypeValue
            // Settlement types 1, 2, 3 and 5 each have their own colour. Any other value,
            // including null, gets grey.
            val color= when(item?.waybillSettlementType){
                1 -> "#00C838"
                2 -> "#E8840E"
                5 -> "#D02156"
                3 -> "#0050C8"
                else ->"#cccccc"
            }
            holder.addressTv.setTextColor(Color.parseColor(color))
            // The settlement line is shown only when a name exists. Visibility is set both ways
            // because the row may have been recycled from a station row where it was visible.
            if (!item?.waybillSettlementTypeName.isNullOrEmpty()){
                show(holder.addressTv)
            }else{
                gone(holder.addressTv)
            }
            holder.addressTv.text = item?.waybillSettlementTypeName
            gone(holder.infoView)
        }



        // Every status branch sets all four of callPhoneTv, gotoHexiaoTv, applyRefundTv and
        // reasonTv. This is needed so a recycled row does not keep buttons from its previous
        // record.
        if (item?.incomeExpenditureType == 2 && item.transactionType == 5) {
            when (item.status) {
                1 -> {
                    holder.statusTv.setTextColor(Color.parseColor("#FFA108E7"))
                    gone(holder.callPhoneTv)
                    gone(holder.gotoHexiaoTv)
                    gone(holder.applyRefundTv)
                    gone(holder.reasonTv)
                    holder.statusTv.text = "支付中"
                }

                2 -> {
                    holder.statusTv.setTextColor(Color.parseColor("#FF626F86"))
                    gone(holder.callPhoneTv)
                    // In status 2, showVerificationCertificate 2 switches both the label and the
                    // go-to button. The refund button shows either way.
                    if (item.showVerificationCertificate == 2) {
                        show(holder.gotoHexiaoTv)  // 显示去核销按钮
                        holder.statusTv.text = "待核销"
                    } else {
                        gone(holder.gotoHexiaoTv)
                        holder.statusTv.text = "已完成"
                    }
                    show(holder.applyRefundTv)
                    gone(holder.reasonTv)
                }

                4 -> {
                    holder.statusTv.setTextColor(Color.parseColor("#FFF15454"))
                    // Statuses 4 and 3 show the statusValue text from the record itself rather
                    // than a fixed label.
                    holder.statusTv.text = item.statusValue
                    gone(holder.callPhoneTv)
                    gone(holder.gotoHexiaoTv)
                    gone(holder.applyRefundTv)
                    gone(holder.reasonTv)
                }

                5 -> {
                    holder.statusTv.setTextColor(Color.parseColor("#FFE69100"))
                    gone(holder.callPhoneTv)
                    gone(holder.gotoHexiaoTv)
                    gone(holder.applyRefundTv)
                    gone(holder.reasonTv)
                    holder.statusTv.text = "待审核"
                }

                6 -> {
                    holder.statusTv.setTextColor(Color.parseColor("#FF0A47FF"))
                    gone(holder.callPhoneTv)
                    gone(holder.gotoHexiaoTv)
                    gone(holder.applyRefundTv)
                    gone(holder.reasonTv)
                    holder.statusTv.text = "退单中"
                }

                3 -> {
                    holder.statusTv.setTextColor((Color.parseColor("#FFF15454")))
                    holder.statusTv.text = item.statusValue
                    gone(holder.callPhoneTv)
                    gone(holder.gotoHexiaoTv)
                    gone(holder.applyRefundTv)
                    gone(holder.reasonTv)
                }

                7 -> {  // 审核不通过
                    holder.statusTv.setTextColor(Color.parseColor("#FFF15454"))
                    show(holder.callPhoneTv)
                    gone(holder.gotoHexiaoTv)
                    gone(holder.applyRefundTv)
                    show(holder.reasonTv)
                    holder.statusTv.text = "退单不通过"
                    // This is the only status that shows the reason line and the call button. A
                    // null remark leaves the text after the colon empty.
                    holder.reasonTv.text = "不通过原因：${item.remark ?: ""}"
                }

                8 -> {
                    holder.statusTv.setTextColor((Color.parseColor("#FF05B367")))
                    gone(holder.callPhoneTv)
                    gone(holder.gotoHexiaoTv)
                    gone(holder.applyRefundTv)
                    gone(holder.reasonTv)
                    holder.statusTv.text = "已退单"
                }

                else -> {
                    // Any status not listed above, including null, shows the same fixed completed
                    // label as the non-station rows.
                    holder.statusTv.setTextColor(Color.parseColor("#FF626F86"))
                    holder.statusTv.text = "已完成"
                    gone(holder.callPhoneTv)
                    gone(holder.gotoHexiaoTv)
                    gone(holder.applyRefundTv)
                    gone(holder.reasonTv)
                }
            }
        } else {
            Log.d(
                "TAG",
                "onBindViewHolder: ${item?.incomeExpenditureType} ${item?.transactionType} ${item?.status} ${holder.statusTv.visibility}"
            )
            // Rows outside the station case always show the completed label and hide all action
            // buttons, whatever their status.
            holder.statusTv.setTextColor(Color.parseColor("#FF626F86"))
            holder.statusTv.text = "已完成"
            gone(holder.callPhoneTv)
            gone(holder.gotoHexiaoTv)
            gone(holder.applyRefundTv)
            gone(holder.reasonTv)
        }

        // The discount line appears only for a non-null amount above zero. A null or zero amount
        // hides it.
        if (item?.discountAmount != null) {
            if ((item.discountAmount ?: 0.0) > 0) {
                val text = "享优惠${item.discountAmount ?: 0.0}元"
                val stringSpan = SpannableString(text)
                val span: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#ffff751a"))
                // The prefix is three characters and the suffix is one, so only the number is
                // coloured. For example, a discount of 5.0 gives a seven-character text, and the
                // span from 3 to 6 covers "5.0".
                stringSpan.setSpan(span, 3, text.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.discountTv.text = stringSpan
                show(holder.discountTv)

            } else {
                gone(holder.discountTv)
            }
        } else {
            gone(holder.discountTv)
        }

        holder.timeTv.text = item?.expenseDate
        // Each listener captures the position from this bind. The go-to button below reports
        // through onItemClickListener, the same as tapping the whole row.
        holder.itemView.setOnClickListener {
            listener?.onItemClickListener(position)
        }
        holder.callPhoneTv.setOnClickListener {
            listener?.onItemCallPhoneListener(position)
        }
        holder.gotoHexiaoTv.setOnClickListener {
            listener?.onItemClickListener(position)
        }
        holder.applyRefundTv.setOnClickListener {
            listener?.onItemOrderRefundListener(position)
        }
        // Both the arrow and the date text open date selection for this row.
        holder.downIv.setOnClickListener {
            listener?.onItemSelectDateListener(position)
        }
        holder.dateTv.setOnClickListener {
            listener?.onItemSelectDateListener(position)
        }
        if (position == 0) {  // 第一条数据固定显示
            show(holder.topView)
            // The totals request runs again on every bind of a header row, including when it
            // scrolls back into view.
            item?.dateTime?.let { loadTotals(it, holder.incomeTv, holder.expensesTv) }
        } else {
            val same =
                item?.dateTime == records?.get(position - 1)?.dateTime  // 判断时间内是否有变化有变化展示时间的头部 全部一样的时间就不显示 时间改变就显示
            if (!same) { // 账单时间改变，展示时间内的收入支出
                show(holder.topView)
                item?.dateTime?.let { loadTotals(it, holder.incomeTv, holder.expensesTv) }
            } else {
                gone(holder.topView)
            }
        }
        // dateTime needs at least two dash-separated parts, and the second must parse as an
        // integer, or this throws. toInt drops leading zeros, so a month part "07" prints as 7. If
        // dateTime is null, the current year and month are used.
        val dateTime = item?.dateTime?.split("-")
        val year = dateTime?.get(0)?.toInt() ?: DatimeEntity.now().date.year
        val month = dateTime?.get(1)?.toInt() ?: DatimeEntity.now().date.month
        holder.dateTv.text = "${year}年$month" + "月"

    }

    /**
     * Every row uses the same layout. viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OilRecordViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_income_and_expenses, parent, false)
        )
    }
}
