/*
 * Shows the details of one receiving-account change record, identified by the "recordId" intent
 * extra. operationData fetches the record through the load helper and ChangeCollectionClient, and
 * the success lambda fills the bound text views. It also writes a sentence built from the original
 * and new accounts and styles the status view from transportStatus. operationView sets up a
 * transparent status bar with dark icons, the toolbar back button and the title.
 */
package com.brimerio.ghy.bq.changecollectionmanager.activity

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.changeCollection.ChangeCollectionClient
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityChangeCollectionDetailsBinding
import com.brimerio.ghy.bq.utils.load
import ui.style.transportStatusValStyle

@Route(path = "/changeCollection/changeCollectionDetails")

/**
 * @describe 账户变更-详情
 */
class ChangeCollectionDetailsActivity : BaseActivityWithBinding<ActivityChangeCollectionDetailsBinding>() {

    /**
     * The second lambda passed to load receives the fetched record as it, and every view update
     * happens inside it, after the request returns.
     */
    private fun requestDesData(recordId: String) {
        load({ ChangeCollectionClient.requestChangeCollectionRecordDetail(recordId) }, {
            mBinding.formTv.text = it.loadingCity
            // A null or empty discharge city shows placeholder text instead of a blank field,
            // whereas loadingCity is shown without any fallback.
            if (it.dischargeCity.isNullOrEmpty()){
                mBinding.toTv.text = "暂无"
            }else{
                mBinding.toTv.text = it.dischargeCity
            }
            mBinding.orderTimeTv.text = it.transportNumber
            mBinding.dealTimeTv.text = it.issuingTime
            mBinding.logisticsCompDesTv.text = it.shipperName
            mBinding.changePeopleTv.text = it.creator
            mBinding.changeTimeTv.text = it.createTime
            mBinding.changeContentTv.text =
                "收款账户由 " + "原账户：${it.originalAccount}" + " 变更为 " + "新账户：${it.newAccount}"
            mBinding.orderStatusDesTv.text = it.transportStatusVal
            // The displayed text comes from transportStatusVal while the styling keys on
            // transportStatus, so the two fields are read separately.
            mBinding.orderStatusDesTv.transportStatusValStyle(it.transportStatus)
        })
    }

    override fun operationData() {
        super.operationData()
        // Without this extra, no request is made and the views keep their layout defaults.
        intent?.getStringExtra("recordId")?.let {
            requestDesData(it)
        }
    }

    override fun operationView() {
        super.operationView()
        // Lets content draw behind the system bars, then makes the status bar transparent with
        // dark icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "账户变更详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
    }
}
