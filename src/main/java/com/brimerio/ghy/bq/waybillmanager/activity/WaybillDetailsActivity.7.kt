package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import app.platform.SessionManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {
    private var isCancel = false//托运单是否撤销中
    internal var waybillDetailModel: WaybillDetail? = null//数据
    internal var agentWaybillDetailModel: AgentWaybillDetailModel? = null
    internal var appleStatus = 0

    @SuppressLint("SetTextI18n")
    private fun setDetails() {
        // Agents read agentWaybillDetailModel. Every other identity reads waybillDetailModel.
        if (SessionManager.getUserIdentifier() == UserIdentifier.AGENT) {
            //代办
            //航线
            val from = agentWaybillDetailModel?.loadingProvince + agentWaybillDetailModel?.loadingCity +
                    agentWaybillDetailModel?.loadingDistrict
            mBinding.navigationView.fromTv.text = from


            // A null or empty discharge province shows the placeholder, clears the full address,
            // shows "--公里" and hides the destination navigation.
            if (agentWaybillDetailModel?.dischargeProvince.isNullOrEmpty()) {
                mBinding.navigationView.toTv.text = "请在起运页面填写地址"
                mBinding.navigationView.toAllAddressTv.text = ""
                mBinding.navigationView.mileageTv.text = "--公里"
                gone(mBinding.navigationView.toNavigationLl)
            } else {
                val to = agentWaybillDetailModel?.dischargeProvince + agentWaybillDetailModel?.dischargeCity +
                        agentWaybillDetailModel?.dischargeDistrict
                mBinding.navigationView.toTv.text = to
                mBinding.navigationView.toAllAddressTv.text = agentWaybillDetailModel?.dischargeAddress
                mBinding.navigationView.mileageTv.text = (agentWaybillDetailModel?.transportKilometers?.let { formatToString(it) }) + "公里"
                show(mBinding.navigationView.toNavigationLl)
            }

            //托运人和收货人
            val fromPerson = agentWaybillDetailModel?.loadingContactsName?.takeIf{ it.isNotEmpty() } ?: ""
            mBinding.telView.goodsGetNameTv.text = fromPerson
            val toPerson = agentWaybillDetailModel?.dischargeContactsName?.takeIf{ it.isNotEmpty() } ?: ""
            mBinding.telView.unloadNameTv.text = toPerson

            mBinding.telView.goodsGetIv.setOnClickListener {
                this.onGoodsGetClick(it)
            }
            mBinding.telView.unloadTelIv.setOnClickListener {
                this.onUnloadTelClick(it)
            }

            val driverName = agentWaybillDetailModel?.driverName?.takeIf{ it.isNotEmpty() } ?: ""
            mBinding.telView.driverNameTv.text = driverName
            // The owner name stays blank when either the discharge contact name or the shipper
            // enterprise name is empty, not only the latter.
            val ownerName = if (agentWaybillDetailModel?.dischargeContactsName.isNullOrEmpty() || agentWaybillDetailModel?.shipperEnterpriseName.isNullOrEmpty()) {
                ""
            } else {
                agentWaybillDetailModel?.shipperEnterpriseName
            }

            mBinding.telView.ownerNameTv.text = ownerName

            mBinding.telView.driverTelIv.setOnClickListener {
                this.onDriverTelClick(it)
            }
            mBinding.telView.ownerTelIv.setOnClickListener {
                this.onOwnerTelClick(it)
            }

            // The agent layout shows goods and driver/owner rows and hides the from/to row. The
            // other branch does the reverse.
            gone(mBinding.telView.fromToLayout)
            show(mBinding.telView.goodsLayout)
            show(mBinding.telView.driverOwnerLayout)
        } else {
            // Only the first loading entry is shown. A non-null loadingAddress must hold at least
            // one entry, or get(0) throws.
            val from = waybillDetailModel?.loadingAddress?.get(0)?.loadingProvince + waybillDetailModel?.loadingAddress?.get(0)?.loadingCity +
                    waybillDetailModel?.loadingAddress?.get(0)?.loadingDistrict
            mBinding.navigationView.fromTv.text = from
            mBinding.navigationView.fromAllAddressTv.text = waybillDetailModel?.loadingAddress?.get(0)?.loadingAddress
            //有一些卸货地址为空的托运单
            if ((waybillDetailModel?.dischargeAddress != null && waybillDetailModel?.dischargeAddress?.isNotEmpty() == false) ||
                waybillDetailModel?.dischargeAddress?.get(0)?.dischargeProvince.isNullOrEmpty()
            ) {
                mBinding.navigationView.toTv.text = "请在起运页面填写地址"
                mBinding.navigationView.toAllAddressTv.text = ""
                mBinding.navigationView.mileageTv.text = "--公里"
                gone(mBinding.navigationView.toNavigationLl)
            } else {
                val to = waybillDetailModel?.dischargeAddress?.get(0)?.dischargeProvince + waybillDetailModel?.dischargeAddress?.get(0)?.dischargeCity +
                        waybillDetailModel?.dischargeAddress?.get(0)?.dischargeDistrict
                mBinding.navigationView.toTv.text = to
                mBinding.navigationView.toAllAddressTv.text = waybillDetailModel?.dischargeAddress?.get(0)?.dischargeAddress
                mBinding.navigationView.mileageTv.text = (waybillDetailModel?.transportKilometers?.let { formatToString(it) }) + "公里"
                show(mBinding.navigationView.toNavigationLl)

            }

            //托运人和收货人

            val fromPerson = waybillDetailModel?.loadingAddress?.get(0)?.loadingContactsName?.takeIf{ it.isNotEmpty() } ?: ""
            mBinding.telView.fromPersonNameTv.text = fromPerson

            // Both branches set the enabled flag and the icon together, so the call button and its
            // image always agree.
            val toPerson = if (waybillDetailModel?.dischargeAddress == null || waybillDetailModel?.dischargeAddress?.isEmpty() == true) {
                mBinding.telView.toPersonTelIv.isEnabled = false
                mBinding.telView.toPersonTelIv.setImageResource(R.mipmap.phone_call_disable)
                ""
            } else {
                // A discharge entry with no contact name shows an empty name and a disabled call
                // button, the same as having no discharge entry at all.
                if (waybillDetailModel?.dischargeAddress?.get(0)?.dischargeContactsName.isNullOrEmpty()) {
                    mBinding.telView.toPersonTelIv.isEnabled = false
                    mBinding.telView.toPersonTelIv.setImageResource(R.mipmap.phone_call_disable)
                    ""
                } else {
                    mBinding.telView.toPersonTelIv.isEnabled = true
                    mBinding.telView.toPersonTelIv.setImageResource(R.mipmap.phone_call)
                    waybillDetailModel?.dischargeAddress?.get(0)?.dischargeContactsName
                }
            }
            mBinding.telView.toPersonNameTv.text = toPerson

            mBinding.telView.fromPersonTelIv.setOnClickListener {
                this.onFromPersonTelClick(it)
            }
            mBinding.telView.toPersonTelIv.setOnClickListener {
                this.onToPersonTelClick(it)
            }
            show(mBinding.telView.fromToLayout)
            gone(mBinding.telView.goodsLayout)
            gone(mBinding.telView.driverOwnerLayout)
        }
        mBinding.navigationView.fromNavigationIv.setOnClickListener { view ->
            this.onFromNavigationIconClick(view) }
        mBinding.navigationView.fromNavigationTv.setOnClickListener {
            this.onFromNavigationTextClick(it)
        }
        mBinding.navigationView.toNavigationIv.setOnClickListener {
           this.onToNavigationIconClick(it)
        }
        mBinding.navigationView.toNavigationTv.setOnClickListener {
            this.onToNavigationTextClick(it)
        }
        // Elvis binds tighter than ==, so a null cancelValue compares as "" and leaves isCancel
        // unchanged. Nothing here resets it to false. The flag is read from waybillDetailModel
        // even in the agent branch.
        if (waybillDetailModel?.cancelValue ?: "" == "撤销中") {
            isCancel = true
        }
        // isCancel is settled before these section setters run.
        setTag()
        setGoodsInfo()
        setRemark()
        setWaybillOrderInfo()
        setWaybillDianzi()
        setBottomUI()
        // Only appleStatus values 2, 3 and 4 open a popup. 2 and 4 share one popup with false and
        // true, and any other value shows nothing.
        if(appleStatus == 2){
            showChangeDeviceWaitOrFailPop(false)
        }else if(appleStatus == 3){
            showChangeDeviceTipsPop()
        }else if(appleStatus == 4){
            showChangeDeviceWaitOrFailPop(true)
        }
    }

}
