package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.TransportTrusteeshipStatusRequestModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import app.platform.SessionManager
import app.waybill.adapter.ElectronicReceiptAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {

    private var switchValue: Boolean = false

    private var waybillDetailModel: WaybillDetail? = null
    private var agentWaybillDetailModel: AgentWaybillDetailModel? = null



    /**
     * 设置电子回单
     */
    @SuppressLint("SetTextI18n")
    private fun setWaybillDianzi() {
        // The electronic receipt section is shown only for AGENT users and hidden for everyone
        // else.
        if (SessionManager.getUserIdentifier() === UserIdentifier.AGENT) {
            mBinding.waybillDianziLayout.root.show()

            val settlementAgentIncomeList = agentWaybillDetailModel?.settlementAgentIncomeList
            // Only a non-null empty list hides the list; a null list still shows it and passes
            // null to the adapter.
            if (settlementAgentIncomeList != null && settlementAgentIncomeList.isEmpty()) {
                mBinding.waybillDianziLayout.dianziDataRv.gone()
            } else {
                mBinding.waybillDianziLayout.dianziDataRv.show()


                mBinding.waybillDianziLayout.dianziDataRv.adapter = ElectronicReceiptAdapter(
                    this,
                    agentWaybillDetailModel?.settlementAgentIncomeList
                )


                mBinding.waybillDianziLayout.dianziDataRv.layoutManager =
                    LinearLayoutManager(this)
            }
        } else {
            mBinding.waybillDianziLayout.root.gone()
        }



        // This runs for every user type; with no model or no cost loaded, the total reads "0".
        mBinding.waybillDianziLayout.dianziTotalAmountTv.text = agentWaybillDetailModel?.agentAllAdvanceCost?.toString() ?: 0.toString()

    }

    /**
     * Sends the driver trusteeship status chosen by switchValue: true maps to 2, false to 1.
     */
    private fun setTransportationCustodyChange() {
        val driverTransportTrusteeshipStatus = if (switchValue) 2 else 1
        // Falls back to order id "0" when no detail has been loaded.
        val transportOrderId = waybillDetailModel?.transportOrderId ?: "0"
        val model = TransportTrusteeshipStatusRequestModel(
            driverTransportTrusteeshipStatus, transportOrderId
        )
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The request runs on IO, while the loading view and toast stay on Main.
                withContext(Dispatchers.IO) {

                    TrusteeshipDriverStatusRequest(
                        this@WaybillDetailsActivity,
                        model
                    )
                }
                hideLoading()

                toast((if (switchValue) "关闭" else "开启") + "成功！")

                // The new status is stored only after the request succeeds, and before
                // getTransportCustody runs.
                waybillDetailModel?.driverTransportTrusteeshipStatus = driverTransportTrusteeshipStatus
                getTransportCustody()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


}
