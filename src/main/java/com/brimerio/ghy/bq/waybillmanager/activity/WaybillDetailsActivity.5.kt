package com.brimerio.ghy.bq.waybillmanager.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import kotlin.jvm.JvmField

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {


    @Autowired(name = "isOtherApp")
    @JvmField
    var isOtherApp: Boolean = false

    @Autowired(name = "driverId")
    @JvmField
    var driverId: String? = null

    @Autowired(name = "pageType")
    @JvmField
    var pageType: String? = null




    private var isCancel = false

    private var waybillDetailModel: WaybillDetail? = null
    private var agentWaybillDetailModel: AgentWaybillDetailModel? = null








    /**
     * The blocks below override one another in order, so their order matters. The other-app block
     * hides waybillTipsTv after the driver block may have shown it, and the status-2 block then
     * replaces both with the Qy views. The bottom-view checks near the end read visibilities set
     * earlier here, so they must run last.
     */
    private fun setBottomUI() {
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            // The bottom bar shows only when the relevant model has a non-null status and the page
            // was not opened as "selectWaybill". Later branches may still hide it but never show
            // it again.
            if (agentWaybillDetailModel?.status != null && pageType != "selectWaybill") {
                mBinding.bottomView.show()
            } else {
                mBinding.bottomView.gone()
            }
        } else {
            if (waybillDetailModel?.status != null && pageType != "selectWaybill") {
                mBinding.bottomView.show()
            } else {
                mBinding.bottomView.gone()
            }
        }

        mBinding.waybillElectronTv.setOnClickListener { v ->
            onElectronClick(v)
        }
        // Only the value 2 hides the button. A null model or a null field leaves it shown.
        if (waybillDetailModel?.showElectronicWaybill == 2) {
            mBinding.waybillElectronTv.gone()
        } else {
            mBinding.waybillElectronTv.show()
        }
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            // For drivers, one button carries both actions. Status 2 labels it for departure,
            // status 3 for arrival, and each rebinds the click handler. setOnClickListener
            // replaces the previous handler, so repeated calls do not stack.
            when (waybillDetailModel?.status) {
                2 -> {
                    mBinding.waybillDepartureReachTv.show()
                    mBinding.waybillDepartureReachTv.text = "起运"
                    mBinding.waybillTipsTv.show()
                    mBinding.waybillDepartureReachTv.setOnClickListener { v ->
                        onStartTransportClick(v)
                    }
                }

                3 -> {
                    mBinding.waybillDepartureReachTv.text = "到达"
                    mBinding.waybillDepartureReachTv.show()
                    mBinding.waybillTipsTv.gone()
                    mBinding.waybillDepartureReachTv.setOnClickListener { v ->
                        onArriveClick(v)
                    }
                }

                12 -> {
                    mBinding.waybillDepartureReachTv.gone()
                    mBinding.waybillTipsTv.show()
                }

                else -> {
                    mBinding.waybillDepartureReachTv.gone()
                    mBinding.waybillTipsTv.gone()
                }
            }
        } else {
            mBinding.waybillDepartureReachTv.gone()
            mBinding.waybillTipsTv.gone()
        }
        if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            // A captain may change the car number only for type 2 with no driverId. An empty
            // string counts as absent, the same as null.
            if (waybillDetailModel?.type == 2 && driverId.isNullOrEmpty()) {
                mBinding.waybillUpdateCarNumberTv.show()
            } else {
                mBinding.waybillUpdateCarNumberTv.gone()
            }
        } else if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            if (agentWaybillDetailModel?.type == 3) {
                if (driverId.isNullOrEmpty()) {
                    mBinding.waybillUpdateCarNumberTv.show()
                } else {
                    mBinding.waybillUpdateCarNumberTv.gone()
                }
            } else {
                mBinding.waybillUpdateCarNumberTv.gone()
            }
        } else {
            mBinding.waybillUpdateCarNumberTv.gone()
        }
        mBinding.waybillUpdateCarNumberTv.setOnClickListener { v ->
            onUpdateCarNumberClick(v)
        }
        if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            // Captains see the receipt button for every status except 2, 3 and 4, including a null
            // status.
            when (waybillDetailModel?.status) {
                2 -> {
                    mBinding.waybillLookReceiptTv.gone()
                }

                3 -> {
                    mBinding.waybillLookReceiptTv.gone()
                }

                4 -> {
                    mBinding.waybillLookReceiptTv.gone()
                }

                else -> {
                    mBinding.waybillLookReceiptTv.show()
                }
            }
        } else {
            mBinding.waybillLookReceiptTv.gone()
        }
        mBinding.waybillLookReceiptTv.setOnClickListener { v ->
            onLookReceiptClick(v)
        }
        // This block can hide waybillTipsTv that the driver branch just showed.
        if (isOtherApp) {
            mBinding.otherAppView.show()
            mBinding.waybillTipsTv.gone()
        } else {
            mBinding.otherAppView.gone()
        }
        // Driver at status 2 swaps in the Qy variants. The agreement section shows whether or not
        // the page came from another app.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER && waybillDetailModel?.status == 2) {
            if (isOtherApp) {
                mBinding.otherAppViewQy.show()
                mBinding.waybillTipsTvQy.gone()
                mBinding.agreementSection.show()
            } else {
                mBinding.otherAppViewQy.gone()
                mBinding.waybillTipsTvQy.show()
                mBinding.agreementSection.show()
            }
            mBinding.otherAppView.gone()
            mBinding.waybillTipsTv.gone()
        } else {
            mBinding.otherAppViewQy.gone()
            mBinding.waybillTipsTvQy.gone()
            mBinding.agreementSection.gone()
        }
        // A cancelled waybill keeps these buttons visible but greys them out. Setting isEnabled to
        // false also blocks their clicks.
        if (isCancel) {
            mBinding.waybillLookReceiptTv.setBackgroundResource(R.drawable.waybill_details_no_enable_bg)
            mBinding.waybillDepartureReachTv.setBackgroundResource(R.drawable.waybill_details_no_enable_bg)
            mBinding.waybillUpdateCarNumberTv.setBackgroundResource(R.drawable.waybill_details_no_enable_btn_bg)
        } else {
            mBinding.waybillLookReceiptTv.setBackgroundResource(R.drawable.waybill_details_departuew_reach_bg)
            mBinding.waybillDepartureReachTv.setBackgroundResource(R.drawable.waybill_details_departuew_reach_bg)
            mBinding.waybillUpdateCarNumberTv.setBackgroundResource(R.drawable.waybill_details_orther_btn_bg)
        }
        mBinding.waybillLookReceiptTv.isEnabled = !isCancel
        mBinding.waybillDepartureReachTv.isEnabled = !isCancel
        mBinding.waybillUpdateCarNumberTv.isEnabled = !isCancel

        // Driver at status 12 gets the receive/refuse layout instead of the regular operations.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER && waybillDetailModel?.status == 12) {
            mBinding.waybillOperationLayout.gone()
            mBinding.orderOperationLayout.show()
            when (waybillDetailModel?.customizedType) {
                // Only customizedType 1 or 2 hides refuse. Other values leave its current
                // visibility unchanged.
                1,2 -> {
                    mBinding.waybillRefuseOrderTv.gone()
                }
            }
        } else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            if (waybillDetailModel?.status == 12) {
                mBinding.bottomView.gone()
            } else {
                // Without the custom service flag, the bar hides only when no departure or tips
                // view is visible and the electronic waybill is hidden. Otherwise the visibility
                // set at the top stands.
                if (SessionManager.customServiceShowStatus) {
                    mBinding.waybillOperationLayout.show()
                    mBinding.orderOperationLayout.gone()
                } else {
                    if (mBinding.waybillDepartureReachTv.visibility == android.view.View.GONE &&
                        mBinding.waybillTipsTv.visibility == android.view.View.GONE &&
                        waybillDetailModel?.showElectronicWaybill == 2) {
                        mBinding.bottomView.gone()
                    }
                }
            }
        } else if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            if (agentWaybillDetailModel?.status == 12) {
                mBinding.bottomView.gone()
            } else {
                if (SessionManager.customServiceShowStatus) {
                    mBinding.waybillOperationLayout.show()
                    mBinding.orderOperationLayout.gone()
                } else {
                    // This branch reads showElectronicWaybill from waybillDetailModel, not from
                    // agentWaybillDetailModel.
                    if (mBinding.waybillDepartureReachTv.visibility == android.view.View.GONE &&
                        mBinding.waybillTipsTv.visibility == android.view.View.GONE &&
                        waybillDetailModel?.showElectronicWaybill == 2) {
                        mBinding.bottomView.gone()
                    }
                }
            }
        } else {
            if (SessionManager.customServiceShowStatus) {
                mBinding.waybillOperationLayout.show()
                mBinding.orderOperationLayout.gone()
            } else {
                if (mBinding.waybillDepartureReachTv.visibility == android.view.View.GONE &&
                    mBinding.waybillTipsTv.visibility == android.view.View.GONE &&
                    waybillDetailModel?.showElectronicWaybill == 2) {
                    mBinding.bottomView.gone()
                }
            }
        }

        mBinding.waybillReceiveOrderTv.setOnClickListener { v ->
            onReceiveOrderClick(v)
        }
        mBinding.waybillRefuseOrderTv.setOnClickListener { v ->
            onRefuseOrderClick(v)
        }
    }
}
