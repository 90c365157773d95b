/*
 * Shows a centred notice before an order is submitted and colours its second line red. While the
 * popup is open, the confirm button stays locked during a roughly five-second countdown. A
 * coroutine on the IO dispatcher drives the countdown and changes the button only on the main
 * thread. When the user answers, the choice goes to the listener as true or false and the popup is
 * dismissed.
 */
package com.brimerio.ghy.bq.mailingreceipt.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class MailingReceiptSubmitPop(context: Context) : CenterPopupView(context) {
    private var titleView: TextView? = null
    private var okButton: TextView? = null
    private var cancelButton: TextView? = null

    // 5 秒倒计时，期间确定按钮不可点击
    @SuppressLint("SetTextI18n")
    fun countDown(): Job {
        val id = CoroutineScope(Dispatchers.IO).launch {
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                val time = end - System.currentTimeMillis()
                // The remaining milliseconds are rounded half-up to whole seconds. For example,
                // 4999 ms becomes 4.999, which rounds to 5, so the label reads 确定(5).
                val tim = BigDecimal(time.toDouble() / 1000).setScale(0, RoundingMode.HALF_UP)
                withContext(Dispatchers.Main) {
                    okButton?.text = "确定($tim)"
                    okButton?.setTextColor(Color.parseColor("#a8abb2"))
                    okButton?.isClickable = false
                }
                delay(1_000)
                // This can be true only if the deadline passed between the loop check and
                // computing time. In that case the button is restored at once.
                if (time <= 0) {
                    withContext(Dispatchers.Main) {
                        okButton?.text = "确定"
                        okButton?.setTextColor(Color.parseColor("#FF8629"))
                        okButton?.isClickable = true

                    }
                    break
                }
            }
            // Runs after the loop ends, so the button is re-enabled once the five seconds are
            // over.
            withContext(Dispatchers.Main) {
                okButton?.text = "确定"
                okButton?.setTextColor(Color.parseColor("#FF8629"))
                okButton?.isClickable = true
            }
        }
        return id
    }

    // 4.必须实现的方法
    override fun getImplLayoutId(): Int {
        return R.layout.pop_receipt_upload
    }

    // 5. 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    override fun onCreate() {
        super.onCreate()
        titleView = findViewById(R.id.title_tv)
        okButton = findViewById(R.id.ok_tv)
        cancelButton = findViewById(R.id.cancel_tv)
        val str = "下单后快递费用将从运单中扣减运费\n线下支付不享受优惠价格，无需向快递员支付快递费用！！！"
        val ssb = SpannableString(str)
        // The first line has 16 characters, so index 16 is the newline. The span covers indices 17
        // to 43, which is the whole second line, and the full string length is 44.
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#EB2829")),
            17,
            44,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        titleView?.text = ssb
        okButton?.setTextColor(Color.parseColor("#FF8629"))
        // setOnClickListener below makes the view clickable. However, the countdown's first
        // main-thread update runs only after onCreate returns, so the button still ends up locked.
        countDown()
        okButton?.setOnClickListener { onOkClick(it) }
        cancelButton?.setOnClickListener { onCancelClick(it) }

    }

    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true)
        this.dismiss()
    }

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false)
        this.dismiss()
    }

    private var itemClickListener: ItemClickListener? = null

    fun setOnItemClick(onItemClick: ItemClickListener) {
        this.itemClickListener = onItemClick
    }

    interface ItemClickListener {
        fun onItemClick(type: Boolean)
    }
}
