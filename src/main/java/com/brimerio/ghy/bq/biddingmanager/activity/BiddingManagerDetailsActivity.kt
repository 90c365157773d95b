/*
 * Shows one bidding record, fetched by the routed id, and lets the user submit a price for it.
 * operationData requests the detail, and the result is posted into dataLv. The observer registered
 * in operationAction hands each value to refreshUi, which fills and shows or hides the rows based
 * on bidding status, type and flags. Submitting checks the typed price and sends it; on success it
 * sets isNeedRefresh, so goBack returns RESULT_OK to the opening screen.
 */
package com.brimerio.ghy.bq.biddingmanager.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.bidding.BiddingDetailModel
import com.renvenia.commonLibrary.bidding.BiddingRepository
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityBiddingManagerDetailsBinding
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.utils.isLessEqualZero
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import kotlin.jvm.JvmField

@Route(path = "/tenders/biddingManagerDetails")
class BiddingManagerDetailsActivity :
    BaseActivityWithBinding<ActivityBiddingManagerDetailsBinding>() {

    @JvmField
    @Autowired(name = "id")
    var id: String? = null

    /**
     * Becomes true only after a price is accepted by the server, and it is never reset.
     */
    private var isNeedRefresh: Boolean = false
    /**
     * Detail requests post here. Because the observer is added in operationAction, refreshUi runs
     * for the latest value even if it arrived before the observer was registered.
     */
    private var dataLv: MutableLiveData<BiddingDetailModel> = MutableLiveData()

    override fun operationView() {
        super.operationView()
        // Draws the content behind the status bar. Setting light status bars then picks dark
        // status bar icons, which stay readable over the light header.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            goBack()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "招标详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Shared by the toolbar back icon, the success view's back text and the system back action.
     * Without a submission, finish leaves the default cancelled result.
     */
    private fun goBack() {
        if (isNeedRefresh) {
            setResult(RESULT_OK, Intent())
        }
        finish()
    }

    override fun operationAction() {
        super.operationAction()
        dataLv.observe(this) {
            refreshUi(it)
        }
        mBinding.successBackTv.setOnClickListener {
            goBack()
        }
        mBinding.commitBtn.setOnClickListener {
            onSubmit()
        }
        onBackPressed(true) {
            goBack()
        }
    }

    private fun onSubmit() {
        val data = mBinding.biddingStatusInputContentEt.text.toString()
        if (TextUtils.isEmpty(data)) {
            toast("请输入竞标价格！")
            return
        }
        val value = try {
            data.toDouble()
        } catch (e: Exception) {
            0.0
        }
        if (value.isLessEqualZero()) {
            toast("输入竞标价格不能小于等于0")
            return
        }
        requestReverseBiddingOrderPrice(value, id ?: "")
    }

    private fun refreshUi(it: BiddingDetailModel) {
        mBinding.biddingNumber.setContentStr(it.biddingNumber)
        mBinding.biddingStartTime.setContentStr(it.biddingStartTime)
        mBinding.biddingEndTime.setContentStr(it.biddingEndTime)
        mBinding.cargoName.setContentStr(it.cargoName)
        // A value of 1 picks the whole-vehicle label; any other value picks the unit-price label.
        mBinding.cargoCalculateCostWay.setContentStr(if (it.cargoCalculateCostWay == 1) "整车" else "单价")
        mBinding.biddingStatus.setContentStr(it.biddingStatusValue)
        // Each isVisibility block fills its row and returns whether that row should show.
        mBinding.tonLoss.isVisibility {
            val have = !TextUtils.isEmpty(it.tonLossValue)
            if (have) {
                // A tonLossType of 1 means a percentage. For example, a value of "0.5" shows as
                // "0.5%", and any other type shows the bare number with a different title.
                mBinding.tonLoss.setTitleStr("合理亏吨${if (it.tonLossType == 1) "" else "数量"}：")
                mBinding.tonLoss.setContentStr("${it.tonLossValue}${if (it.tonLossType == 1) "%" else ""}")
            }
            return@isVisibility have
        }
        mBinding.interceptBiddingPrice.isVisibility {
            val showInterceptPrice = it.interceptShow == 1
            if (showInterceptPrice) mBinding.interceptBiddingPrice.setContentStr(it.interceptBiddingPrice?.toString())
            return@isVisibility showInterceptPrice
        }
        mBinding.bidderPrice.isVisibility {
            val showBidderPrice = it.biddingType == 2
            if (showBidderPrice) mBinding.bidderPrice.setContentStr(
                if (it.successfulBidderPrice.isGreaterZero()) "${it.successfulBidderPrice ?: "--"}元" else "暂时无人出价"
            )
            return@isVisibility showBidderPrice
        }
        mBinding.navigationView.setFromStr("${it.loadingProvince}${it.loadingCity}${it.loadingDistrict}")
        mBinding.navigationView.setFromDesStr(it.loadingAddress)
        mBinding.navigationView.setToStr("${it.dischargeProvince}${it.dischargeCity}${it.dischargeDistrict}")
        mBinding.navigationView.setToDesStr(it.dischargeAddress)
        // Example: status 5 with a lastBidPrice of "100" shows a read-only row holding 100. Status
        // 5 with no last price hides the row.
        mBinding.biddingStatusInput.isVisibility {
            // Shown while bidding is open (4), or when closed (5) with a previous bid to display
            val is4or5 =
                it.biddingStatus == 4 || (it.biddingStatus == 5 && !it.lastBidPrice.isNullOrEmpty())
            if (is4or5) {
                mBinding.biddingStatusInputTitleTv.text =
                    if (it.biddingType == 1) "一口价(不含税)：" else "反向竞价(不含税)："
                // Input is editable only when bidding is not disabled and not closed
                if (it.biddingDisabled != true && (it.biddingStatus != 5 || it.lastBidPrice.isNullOrEmpty()) && it.biddingStatus != 5) {
                    mBinding.biddingStatusInputContentEt.setFocusable(true)
                    mBinding.biddingStatusInputContentEt.setTextColor(
                        resources.getColor(
                            R.color.color_e6000000
                        )
                    )
                } else {
                    mBinding.biddingStatusInputContentEt.setFocusable(false)
                    // Removing the key listener blocks typing even if the field later gains focus.
                    mBinding.biddingStatusInputContentEt.setKeyListener(null)
                    mBinding.biddingStatusInputContentEt.setTextColor(Color.parseColor("#909399"))
                }
                mBinding.biddingStatusInputContentEt.setHint("请输入价格")
                // Pre-fills the field with the user's last bid, so the row also shows that bid
                // when it is read-only.
                mBinding.biddingStatusInputContentEt.setText(it.lastBidPrice)
            }
            return@isVisibility is4or5
        }
        // Uses the same rule as the input row, so the divider shows and hides with it.
        mBinding.inputBottomLine.isVisibility {
            val is4or5 =
                it.biddingStatus == 4 || (it.biddingStatus == 5 && !it.lastBidPrice.isNullOrEmpty())
            return@isVisibility is4or5
        }
        mBinding.phone.isVisibility {
            val hasPhone = !it.phone.isNullOrEmpty()
            if (hasPhone) {
                mBinding.phone.setContentStr(it.phone)
            }
            return@isVisibility hasPhone
        }
        mBinding.commitBtn.isVisibility {
            // biddingDisabled must be exactly false, so a null flag hides the button.
            val isWaitToBuy = it.biddingStatus == 4 && it.biddingDisabled == false
            return@isVisibility isWaitToBuy
        }
    }

    override fun operationData() {
        super.operationData()
        requestBiddingDetail(id ?: "")
    }


    /**
     * load runs the repository call and passes its result to the second block. postValue is
     * allowed from any thread.
     */
    private fun requestBiddingDetail(id: String) {
        load({
            BiddingRepository.requestBiddingDetail(id)
        }, {
            dataLv.postValue(it)
        })
    }

    private fun requestReverseBiddingOrderPrice(biddingPrice: Double, reverseBiddingId: String) {
        loadEmpty({
            BiddingRepository.requestReverseBiddingOrderPrice(biddingPrice, reverseBiddingId)
        }, {
            // The success overlay then offers goBack, which reports RESULT_OK because of this
            // flag.
            isNeedRefresh = true
            mBinding.successCl.show()
        })
    }

}
