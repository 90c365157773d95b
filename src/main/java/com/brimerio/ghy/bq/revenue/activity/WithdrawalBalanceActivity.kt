/*
 * Shows the details of one withdrawal record that reaches the screen as a JSON string through the
 * route "/withdrawal/withdrawalBalance". onCreate styles the status bar, sets up the toolbar, then
 * runs initData, which decodes withdrawRecordModelStr into withdrawRecordModel and fills the bound
 * views from it. The record's status picks the status icon and end-state texts. Each optional
 * value (actual amount, fee, paying bank) shows or hides its value view and its title view
 * together. A blank string leaves the model null, so the status falls into the pending branch and
 * every optional row is hidden.
 */
package com.brimerio.ghy.bq.revenue.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordModel
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWithdrawalBalanceBinding
import com.brimerio.ghy.bq.utils.gone
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show
import kotlinx.serialization.decodeFromString
import kotlin.jvm.JvmField

@Route(path = "/withdrawal/withdrawalBalance")
class WithdrawalBalanceActivity : BaseActivity<ActivityWithdrawalBalanceBinding>() {

    /**
     * Raw JSON of the record, filled from the "withdrawRecordModel" extra. It stays empty when no
     * extra is given, and then initData skips decoding.
     */
    @Autowired(name = "withdrawRecordModel")
    @JvmField
    var withdrawRecordModelStr: String  = ""

    /**
     * Decoded form of withdrawRecordModelStr, set only by initData. It stays null if the string is
     * empty.
     */
    private var withdrawRecordModel: WithdrawRecordModel? = null

    private fun initView(){

    }

    private fun initClick(){
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        // Clears the toolbar title and switches the toolbar to black text and a black back icon
        // for this screen.
        mBinding.toolbar.uiToolbarTitleTv.text = ""
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(com.brimerio.ghy.bq.R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(com.brimerio.ghy.bq.R.mipmap.icon_back_black)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initData(){
        if (intent != null){
            if (!TextUtils.isEmpty(withdrawRecordModelStr)){
                // Malformed JSON makes decodeFromString throw a SerializationException, which
                // propagates out of initData and onCreate.
                withdrawRecordModel =
                    JsonHolder.json.decodeFromString<WithdrawRecordModel>(withdrawRecordModelStr)
            }
        }

        val toBankText: String = withdrawRecordModel?.incomeBankName ?: ""
        val bankCardEndingNumberNumber: String = withdrawRecordModel?.bankCardEndingNumber ?: ""
        // Both parts must be non-empty for the bank suffix to appear. For example, "X Bank" and
        // "1234" give "账单结算-到 X Bank（1234）", while either part missing gives just "账单结算".
        if (toBankText.isNotEmpty() && bankCardEndingNumberNumber.isNotEmpty()){
            mBinding.toBankTextTv.text = "账单结算-到 ${toBankText}（$bankCardEndingNumberNumber）"
        }else{
            mBinding.toBankTextTv.text = "账单结算"
        }
        mBinding.amountTv.text = withdrawRecordModel?.amount
        mBinding.withdrawalStartTimeTv.text = withdrawRecordModel?.withdrawTime

        val status = withdrawRecordModel?.status
        // A status of 1 means success and 2 means failure. Any other value, including null from a
        // missing model, takes the last branch, which leaves withdrawalEndStatusTv and
        // withdrawalEndTimeTv unset.
        if (status == 1) {
            mBinding.withdrawalStatusIv.setImageResource(com.brimerio.ghy.bq.R.mipmap.icon_withdrawal_status_success)
            mBinding.withdrawalEndStatusTv.text = "到账"
            mBinding.withdrawalEndTimeTv.text = withdrawRecordModel?.statusTime
            gone(mBinding.withdrawalFailureReasonTv)
            gone(mBinding.withdrawalFailureReasonTitleTv)
        } else if (status == 2) {
            mBinding.withdrawalStatusIv.setImageResource(com.brimerio.ghy.bq.R.mipmap.icon_withdrawal_status_fail)
            mBinding.withdrawalEndStatusTv.text = "结算失败"
            mBinding.withdrawalEndTimeTv.text = withdrawRecordModel?.statusTime
            show(mBinding.withdrawalFailureReasonTv)
            show(mBinding.withdrawalFailureReasonTitleTv)
            mBinding.withdrawalFailureReasonTv.text = withdrawRecordModel?.remark
        } else {
            // Pending: success icon tinted grey
            val drawable: Drawable? = getDrawable(com.brimerio.ghy.bq.R.mipmap.icon_withdrawal_status_success)
            // SRC_ATOP keeps the icon's shape and replaces its colours with grey.
            drawable?.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP)
            mBinding.withdrawalStatusIv.setImageDrawable(drawable)
            gone(mBinding.withdrawalFailureReasonTv)
            gone(mBinding.withdrawalFailureReasonTitleTv)
        }
        mBinding.withdrawalAmountNumberTv.text = "￥${ withdrawRecordModel?.amount}"


        val actualAmount = withdrawRecordModel?.actualAmount
        // The actual-amount row is shown only for a non-null, non-empty string. For example,
        // "98.00" shows "￥98.00".
        if (!actualAmount.isNullOrEmpty()){
            show(mBinding.withdrawalRealityAmountNumberTv)
            show(mBinding.withdrawalRealityAmountNumberTitleTv)
            mBinding.withdrawalRealityAmountNumberTv.text = "￥${withdrawRecordModel?.actualAmount }"
        }else{
            gone(mBinding.withdrawalRealityAmountNumberTv)
            gone(mBinding.withdrawalRealityAmountNumberTitleTv)
        }

        val fee = withdrawRecordModel?.fee
        if (!fee.isNullOrEmpty() && fee.toDouble() != 0.0){
            show(mBinding.withdrawalCommissionTv)
            show(mBinding.withdrawalCommissionTitleTv)
            mBinding.withdrawalCommissionTv.text = "￥${withdrawRecordModel?.fee }"
        }else{
            gone(mBinding.withdrawalCommissionTv)
            gone(mBinding.withdrawalCommissionTitleTv)
        }

        mBinding.withdrawalApplyTimeTv.text = withdrawRecordModel?.withdrawTime
        mBinding.withdrawalTimeTv.text = withdrawRecordModel?.statusTime

        // The paying bank row is hidden when the model or its spendingBankName is null or empty.
        if (!withdrawRecordModel?.spendingBankName.isNullOrEmpty()){
            show(mBinding.withdrawalBankTitleTv)
            show(mBinding.withdrawalBankNameTv)
            mBinding.withdrawalBankNameTv.text = withdrawRecordModel?.spendingBankName
        }else{
            gone(mBinding.withdrawalBankNameTv)
            gone(mBinding.withdrawalBankTitleTv)
        }

        // The order number view is filled with enterpriseId through setCopyText.
        mBinding.withdrawalOrderNumberTv.setCopyText(withdrawRecordModel?.enterpriseId)

    }

    private fun setStatusBarColor() {
        // Lets content draw under the status bar. Light-status-bar appearance then asks the system
        // for dark status icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, com.brimerio.ghy.bq.R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * initData reads withdrawRecordModelStr, so that field must already hold the extra by the time
     * onCreate reaches initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()

    }

}
