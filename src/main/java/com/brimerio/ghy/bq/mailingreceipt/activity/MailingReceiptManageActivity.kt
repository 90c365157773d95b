/*
 * Shows the mailing-receipt screen: six pages of receipt lists under matching tabs, a bottom
 * confirm bar and a customer-service entry. onCreate makes the status bar transparent, builds the
 * pages, wires the toolbar and buttons, then starts one rate request. That request shows the
 * bottom bar only when the returned active value equals 1.0. The request's job is stored in
 * rateJob and cancelled in onDestroy.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.networkManager.BQException
import com.google.android.material.tabs.TabLayoutMediator
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityMailingReceiptManageBinding
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.mailingreceipt.fragment.MailingReceiptListFragment
import com.brimerio.ghy.bq.router.path.openSelectWaybillActivity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import adapter.ReceiptFragmentAdapter
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/mailingReceipt/mailingReceiptManage")
class MailingReceiptManageActivity : BaseActivity<ActivityMailingReceiptManageBinding>() {

    private val fragmentList = mutableListOf<MailingReceiptListFragment>()
    /**
     * Tab labels are looked up by page position, so this list must keep the same order and length
     * as the fragments added in initView.
     */
    private val titleList = mutableListOf("全部", "待取件", "运送中", "派送中", "已签收", "已取消")
    /**
     * Kept so onDestroy can cancel the request, because the scope it runs in is not tied to the
     * activity lifecycle.
     */
    private var rateJob: Job? = null

    /**
     * 获取数据
     */
    private fun getData() {
        rateJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The request runs on the IO dispatcher, and the result comes back on Main so the
                // views can be changed.
                val expressRate = withContext(Dispatchers.IO) {
                    MailingReceiptRepository.requestExpressRate()
                }
                hideLoading()
                // The value is compared as a Double: 1.0 shows the bottom bar, and any other value
                // such as 0.0 or 2.0 hides it.
                if (expressRate.active == 1.toDouble()) {
                    mBinding.bottomView.show()
                } else {
                    mBinding.bottomView.gone()
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun initClick(){
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        // The flag is read once at creation, so changes later in the session do not show or hide
        // the entry.
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }

        mBinding.trackView.setOnClickListener {
            // The template request's result reaches the second lambda as it and is passed to
            // QIYUUtils.show.
            load({
                CustomerService.requestGetServiceTemplates("16")
            }, {
                QIYUUtils.show(this, it)
            })
        }

        mBinding.toolbar.uiToolbarTitleTv.text = "邮寄回单"

        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)

        mBinding.mailingReceiptOkTv.setOnClickListener {
            openSelectWaybillActivity()
        }
    }

    private fun initData() {
        getData()
    }

    private fun initView() {
        fragmentList.apply {
            // The first page gets null and each later page at position p gets p, in the same order
            // as titleList.
            add(MailingReceiptListFragment.newInstance(null))
            add(MailingReceiptListFragment.newInstance(1))
            add(MailingReceiptListFragment.newInstance(2))
            add(MailingReceiptListFragment.newInstance(3))
            add(MailingReceiptListFragment.newInstance(4))
            add(MailingReceiptListFragment.newInstance(5))
        }
        mBinding.viewPager2.adapter = ReceiptFragmentAdapter(this, fragmentList)

        // The adapter is set just above, before the mediator is attached.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            tab.text = titleList[position]
        }.attach()
    }

    private fun setStatusBarColor() {
        // The content draws behind the system bars, the status bar is given a transparent color,
        // and its icons are set to dark for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        val isLightStatusBar = true
        windowInsetsController.isAppearanceLightStatusBars = isLightStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        // The views are set up before getData runs, because its result changes bottomView.
        initView()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // The request is cancelled before super.onDestroy, so no result reaches the views after
        // the activity is gone.
        rateJob?.cancel()
        super.onDestroy()
    }
}
