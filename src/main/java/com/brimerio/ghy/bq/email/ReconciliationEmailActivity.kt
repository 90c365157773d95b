/*
 * Lets the user pick a start time, an end time and an email address, then asks the billing
 * settlement service to send a reconciliation email for that range. When the screen loads, it asks
 * for the remaining cooldown. A positive value starts a countdown that keeps the send button
 * disabled, and any other value enables the button. A successful send starts a 60-second countdown
 * through the same timer. Both pickers read the chosen times in mStartTime and mEndTime to keep
 * the start from falling after the end, and onDestroy cancels the shared timer.
 */
package com.brimerio.ghy.bq.email

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.billing.BillingSettlementService
import com.renvenia.commonLibrary.user.SettlementBillEmailRequestModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityReconciliationEmailBinding
import com.brimerio.ghy.bq.utils.BqCountDownTimer
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.showYMDHM
import com.brimerio.ghy.bq.utils.toast
import app.numeric.InputValidator
import java.util.Calendar
import java.util.Date
import com.github.gzuliyujiang.wheelpicker.DatimePicker

@Route(path = "/withdrawal/reconciliationEmail")
class ReconciliationEmailActivity : BaseActivityWithBinding<ActivityReconciliationEmailBinding>() {
    /**
     * Shared by both pickers, the default "now" text and the millisecond parsing. Stored times
     * therefore hold year, month, day, hour and minute, with no seconds.
     */
    val TIME_PATTERN = "yyyy-MM-dd HH:mm"
    /**
     * Stays empty until a time is picked. The send request is built from these fields as they
     * stand, so an unpicked range goes out as empty strings.
     */
    var mStartTime = ""
    var mEndTime = ""

    override fun operationView() {
        super.operationView()
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_ffff8629)
        mBinding.toolbar.uiToolbarRootCl.layoutParams =
            (mBinding.toolbar.uiToolbarRootCl.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The margin is 36dp minus the status bar height. For example, 108px minus a 72px
                // bar gives a 36px top margin.
                topMargin = (resources.getDimension(R.dimen.param_36dp) - BarUtils.getStatusBarHeight()).toInt()
            }
        mBinding.toolbar.uiToolbarRootCl.setBackgroundColor(resources.getColor(R.color.color_ffff8629))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "发送对账邮件"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
    }

    override fun operationData() {
        super.operationData()
        // The success value is handed to createDownTimer, which treats it as seconds. Zero or a
        // negative number enables the button. On failure the button is disabled and shows 0
        // seconds, because outTime defaults to 0L.
        requestSettlementBillGetExpire({
            if (it > 0) {
                createDownTimer(it)
            } else {
                confirmTvState(mBinding.confirmSend, true)
            }

        }, {
            confirmTvState(mBinding.confirmSend, false)
        })
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.confirmSend.setOnClickListener {
            val email = mBinding.emailEt.text.toString()
            // An empty address and a malformed one get different toasts, and neither sends a
            // request.
            if (TextUtils.isEmpty(email)) {
                toast("请输入正确的邮箱地址")
                return@setOnClickListener
            }
            if (!InputValidator.isValidEmail(email)) {
                toast("邮箱格式错误")
                return@setOnClickListener
            }
            // The times are not checked here, only the email. On success the button is locked for
            // 60 seconds, the same way as a cooldown reported by the server.
            requestSettlementBillReconciliationEmail(
                SettlementBillEmailRequestModel(
                    mStartTime,
                    mEndTime,
                    email
                ), {
                    createDownTimer(60)
                })
        }
        mBinding.startTimeLl.setOnClickListener {
            // The picker opens at the label's current value, or at the current time when nothing
            // has been picked yet.
            var time = mBinding.startTimeTv.text.toString()
            if (TextUtils.isEmpty(time)) {
                time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(TIME_PATTERN))
            }
            val afterDate: Date? = TimeUtils.string2Date(time, TIME_PATTERN)
            val picker = DatimePicker(this)
            val datimeEntity = DatimeEntity()
            datimeEntity.setDate(DateEntity.target(afterDate))
            datimeEntity.setTime(TimeEntity.target(afterDate))
            picker.showYMDHM(showTime = datimeEntity) { result ->
                val itemTime = TimeUtils.string2Millis(result, TIME_PATTERN)
                val otherTime = TimeUtils.string2Millis(mEndTime, TIME_PATTERN)
                // The comparison only runs once an end time exists. Only a strictly later start is
                // refused, so start equal to end is accepted, and a refused pick keeps the
                // previous start.
                if (mEndTime.isNotEmpty() && itemTime > otherTime) {
                    toast("开始时间不能大于结束时间")
                } else {
                    mStartTime = result
                    mBinding.startTimeTv.text = result
                }
            }
        }
        mBinding.endTimeLl.setOnClickListener {
            var time = mBinding.endTimeTv.text.toString()
            if (TextUtils.isEmpty(time)) {
                time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(TIME_PATTERN))
            }
            val afterDate: Date? = TimeUtils.string2Date(time, TIME_PATTERN)
            val picker = DatimePicker(this)
            val datimeEntity = DatimeEntity()
            datimeEntity.setDate(DateEntity.target(afterDate))
            datimeEntity.setTime(TimeEntity.target(afterDate))
            picker.showYMDHM(showTime = datimeEntity) { result ->

                val otherTime = TimeUtils.string2Millis(mStartTime, TIME_PATTERN)
                val itemTime = TimeUtils.string2Millis(result, TIME_PATTERN)
                // This mirrors the start check. Only an end strictly earlier than the start is
                // refused, and equal times are allowed.
                if (mStartTime.isNotEmpty() && itemTime < otherTime) {
                    toast("结束时间不能小于开始时间")
                } else {
                    mEndTime = result
                    mBinding.endTimeTv.text = result

                }
            }
        }
    }

    private var bqCountDownTimer: CountDownTimer? = null
    /**
     * Any running timer is cancelled first, so two timers never write to the button at once. The
     * seconds become milliseconds, for example 60 becomes 60000, ticking every 1000 ms. Each tick
     * disables the button with the tick value, and the finish callback re-enables it.
     */
    fun createDownTimer(expireTime: Int) {
        if (bqCountDownTimer != null) {
            bqCountDownTimer?.cancel()
            bqCountDownTimer = null
        }
        bqCountDownTimer = BqCountDownTimer(
            mBinding.confirmSend,
            expireTime * 1000L,
            1000,
            { tv, l -> confirmTvState(tv, false, l) },
            { tv -> confirmTvState(tv, true) })
        bqCountDownTimer?.start()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no further tick or finish callbacks reach the button
        // after the screen is gone.
        bqCountDownTimer?.cancel()
        bqCountDownTimer = null
        super.onDestroy()
    }


    /**
     * True gives an enabled orange button reading "confirm send". False gives a disabled grey one
     * whose text puts outTime before "seconds until resend"; outTime is 0 when omitted.
     */
    private fun confirmTvState(textView: TextView, mBoolean: Boolean, outTime: Long? = 0L) {
        if (mBoolean) {
            textView.text = "确认发送"
            textView.setBackgroundColor(Color.parseColor("#FA8C16"))
        } else {
            textView.text = "${outTime}秒后重发"
            textView.setBackgroundColor(Color.parseColor("#A8ABB2"))
        }
        textView.isEnabled = mBoolean
    }

    private fun getEndTimeOfDay(currentNowTime: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = currentNowTime
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        return cal.timeInMillis
    }

    private fun getStartTimeOfDay(currentNowTime: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = currentNowTime
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        return cal.timeInMillis
    }

    private fun requestSettlementBillGetExpire(
        successCallback: (Int) -> Unit,
        failCallback: (BQException) -> Unit = {}
    ) {
        // This passes isShowLoading = false, unlike the send request, which calls loadEmpty with
        // its defaults. The success callback receives the Int cooldown.
        load({
            BillingSettlementService.requestSettlementBillGetExpire()
        }, successCallback, failCallback, isShowLoading = false)
    }

    private fun requestSettlementBillReconciliationEmail(
        settlementBillEmailRequestModel: SettlementBillEmailRequestModel,
        successCallback: () -> Unit,
        failCallback: (BQException) -> Unit = {}
    ) {
        // The success callback takes no value. The failure callback defaults to doing nothing, so
        // a failed send leaves the button as it was.
        loadEmpty({
            BillingSettlementService.requestSettlementBillReconciliationEmail(
                settlementBillEmailRequestModel
            )
        }, successCallback, failCallback)
    }
}
