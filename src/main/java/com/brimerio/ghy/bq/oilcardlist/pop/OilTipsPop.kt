/*
 * Shows a centered tip dialog with the given text. Its confirm button stays disabled for about
 * three seconds while its label counts down, and confirming passes a toggle flag to a listener.
 * onCreate binds the views, fills in info and starts countDown. countDown runs on a background
 * coroutine and switches to the main thread for each change to the button. The flag starts true
 * and flips on each tap of the image. Tapping the button passes the flag's current value to the
 * listener set by setOnItemClick, then dismisses the dialog.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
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

class OilTipsPop(context: Context, val info: String) : CenterPopupView(context) {

    private var okButton: TextView? = null
    private var infoTextView: TextView? = null
    private var noTipsImage: ImageView? = null
    /**
     * True goes with the agreement_normal image and false with the agreement_select image, and
     * onNoTipsClick keeps the two in step.
     */
    private var agreed = true

    interface OnItemClickListener {
        fun onItemClick(select: Boolean)
    }

    private var itemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_oil_tips
    }

    override fun onCreate() {
        super.onCreate()
        okButton = findViewById(R.id.ok_tv)
        okButton?.setOnClickListener(::onOkClick)
        infoTextView = findViewById(R.id.info_tv)
        infoTextView?.text = info
        noTipsImage = findViewById(R.id.no_tips_iv)
        noTipsImage?.setImageResource(R.mipmap.agreement_normal)
        noTipsImage?.setOnClickListener(::onNoTipsClick)
        countDown()
    }

    private fun onOkClick(v: View) {
        // The call is null-safe, so with no listener set the dialog still closes.
        itemClickListener?.onItemClick(agreed)
        dismiss()
    }

    private fun onNoTipsClick(v: View) {
        agreed = !agreed
        if (agreed) {
            noTipsImage?.setImageResource(R.mipmap.agreement_normal)
        } else {
            noTipsImage?.setImageResource(R.mipmap.agreement_select)
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.itemClickListener = onItemClick
    }

    /**
     * Example: with 2999 ms left, 2.999 rounds HALF_UP to 3, so the label reads 3s. About a second
     * later it reads 2s and then 1s, after which the loop condition fails.
     */
    fun countDown(): Job = CoroutineScope(Dispatchers.IO).launch {
        val waitTime = 3000L
        val startTime = System.currentTimeMillis()
        val endTime = startTime + waitTime

        while (System.currentTimeMillis() < endTime) {
            val timeRemaining = endTime - System.currentTimeMillis()
            val timeRemainingInSeconds = BigDecimal(timeRemaining / 1000.0).setScale(0, RoundingMode.HALF_UP)

            // 在主线程更新UI
            withContext(Dispatchers.Main) {
                okButton?.apply {
                    text = "确定(" + timeRemainingInSeconds + "s)"
                    isEnabled = false
                }
            }
            delay(1000)
            if (timeRemaining <= 0) {
                // 在主线程更新UI
                withContext(Dispatchers.Main) {
                    okButton?.apply {
                        text = "确定"
                        isEnabled = true
                    }
                }
                break
            }
        }
        // This runs after the loop exits, so the button always ends up enabled with the plain
        // label.
        withContext(Dispatchers.Main) {
            okButton?.apply {
                text = "确定"
                isEnabled = true
            }
        }
    }
}
