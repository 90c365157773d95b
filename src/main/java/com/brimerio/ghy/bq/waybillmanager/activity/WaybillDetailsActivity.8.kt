package com.brimerio.ghy.bq.waybillmanager.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.platform.SessionManager
import app.waybill.adapter.GoodsInfoAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.AgentWaybillDetailModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWaybillDetailsBinding
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

@Route(path = "/waybill/detail")
class WaybillDetailsActivity : BaseActivity<ActivityWaybillDetailsBinding>() {
    private var agentWaybillDetailModel: AgentWaybillDetailModel? = null // 代理人运单详情模型
    private var waybillDetailModel: WaybillDetail? = null  // 运单详情模型


    /**
     * When the model or phone field is null, callPhone receives an empty string.
     */
    private fun callLoadingContact(view: View) = callPhone(this, agentWaybillDetailModel?.loadingContactsPhone ?: "")

    /**
     * 卸货联系人拨打电话
     */
    private fun callDischargeContact(view: View) = callPhone(this, agentWaybillDetailModel?.dischargeContactsPhone ?: "")

    /**
     * 司机拨打电话
     */
    private fun callDriver(view: View) = callPhone(this, agentWaybillDetailModel?.driverPhone ?: "")


    private fun callShipper(view: View) = callPhone(this, agentWaybillDetailModel?.shipperPhone ?: "")

    /**
     * 装货地址联系人拨打电话
     */
    private fun callLoadingAddressContact(view: View) {
        // Only the first loading address is dialed. A null model or list gives callPhone an empty
        // string, while an empty list throws IndexOutOfBoundsException.
        callPhone(this, waybillDetailModel?.loadingAddress?.get(0)?.loadingContactsPhone ?: "")
    }

    /**
     * 卸货地址联系人拨打电话
     */
    private fun callDischargeAddressContact(view: View) {
        // Same rule as the loading contact: only the first discharge address is dialed, and an
        // empty list throws.
        callPhone(this, waybillDetailModel?.dischargeAddress?.get(0)?.dischargeContactsPhone ?: "")
    }

    private fun onLoadingNavigationClick(view: View) = showNavigationPop(true)

    private fun onDischargeNavigationClick(view: View) = showNavigationPop(true)

    private fun onLoadingNavigationDismiss(view: View) = showNavigationPop(false)

    private fun onDischargeNavigationDismiss(view: View) = showNavigationPop(false)

    /**
     * 设置货物信息
     */
    private fun setGoodsInfo() {
        // Both models are passed and either may be null, so the adapter has to handle whichever
        // one is missing.
        mBinding.waybillGoodsLayout.goodsDataRv.adapter = GoodsInfoAdapter(this,
            waybillDetailModel,
            agentWaybillDetailModel,
            waybillDetailModel?.cargo)
        mBinding.waybillGoodsLayout.goodsDataRv.layoutManager = LinearLayoutManager(this)
    }

    private fun setRemark() {
        // Agents read the remark from the agent model and other users read it from the waybill
        // model. A null or empty remark hides the whole remark layout.
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            if (agentWaybillDetailModel?.remark.isNullOrEmpty()) {
                gone(mBinding.remarkLayout.root)
            } else {
                show(mBinding.remarkLayout.root)
                mBinding.remarkLayout.remarkTextTv.text = agentWaybillDetailModel?.remark
            }
        } else {
            if (waybillDetailModel?.remark.isNullOrEmpty()) {
                gone(mBinding.remarkLayout.root)
            } else {
                show(mBinding.remarkLayout.root)
                mBinding.remarkLayout.remarkTextTv.text = waybillDetailModel?.remark
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    private fun setStatusBarColor() {
        // 使用 WindowCompat 实现沉浸式效果
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏颜色为透明以实现沉浸式
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        // 获取 WindowInsetsController 并设置浅色状态栏图标
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // The status bar is transparent over the content, so dark icons are requested to keep them
        // visible on a light background.
        windowInsetsController.isAppearanceLightStatusBars = true
    }
}
