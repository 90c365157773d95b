/*
 * Shows a paged, pull-to-refresh list of withdrawal detail records for one enterprise. onCreate
 * sets up the edge-to-edge status bar, then the toolbar and refresh listeners, then the adapter,
 * and then triggers the first load. getData fetches a page of 20 on the IO dispatcher. It replaces
 * listData on page 1 and appends to it on later pages, then switches between the list and the
 * empty view. pageNum and dataModel are shared state: the refresh and load-more listeners change
 * them, and getData reads them.
 */
package com.brimerio.ghy.bq.revenue.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.incomeExpend.IncomeExpenditureApi
import com.renvenia.commonLibrary.incomeExpend.WithdrawDetailModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityWthdrawalDetailsBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import app.bill.BillListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

@Route(path = "/withdrawal/withdrawalDetails")
class WithdrawalDetailsActivity : BaseActivity<ActivityWthdrawalDetailsBinding>() {

    @Autowired(name = "pageType")
    @JvmField
    var pageType = ""

    @Autowired(name = "enterpriseId")
    @JvmField
    var enterpriseId = ""

    /**
     * 1-based page index sent to the API. It is reset to 1 on refresh, incremented on load-more,
     * and rolled back when a later-page load fails.
     */
    var pageNum = 1

    private var dataAdapter: BillListAdapter? = null
    private val listData = mutableListOf<WithdrawDetailModel>()
    /**
     * Holds the last page response; its hasNextPage decides whether load-more fetches again.
     */
    private var dataModel: ListModel<WithdrawDetailModel>? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        lifecycleScope.launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    IncomeExpenditureApi.requestWithdrawDetail(enterpriseId, pageNum, 20)
                }
                hideLoading()
                // Page 1 replaces the list and later pages append to it. For example, page 3 adds
                // up to 20 items after the 40 already held.
                if (pageNum == 1) {
                    listData.clear()
                }
                dataModel?.list?.let {
                    listData.addAll(it)
                }
                if (listData.isEmpty()) {
                    mBinding.dataRv.gone()
                    mBinding.dataEmptyTv.root.show()
                } else {
                    mBinding.dataRv.show()
                    mBinding.dataEmptyTv.root.gone()
                }
                dataAdapter?.notifyDataSetChanged()
                // Both indicators are finished whichever gesture started the load, so neither one
                // stays spinning.
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            } catch (e: BQException) {
                // Undoes the load-more increment so the next load-more retries the same page; page
                // 1 stays at 1.
                if (pageNum > 1) pageNum--
                handleException(e)
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            }
        }


    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "结算账单详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }

        mBinding.smrLayout.setOnLoadMoreListener {
            // A null dataModel, from a first load still pending or failed, counts as having no
            // next page.
            if (dataModel?.hasNextPage == true) {
                pageNum++
                getData()
            } else {
                mBinding.smrLayout.finishLoadMore()
            }
        }
    }

    private fun initData() {
        dataAdapter = BillListAdapter(this, listData)
        mBinding.dataRv.adapter = dataAdapter
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        getData()
    }

    /**
     * 全屏显示，且状态栏文字为黑色
     */
    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        // initClick runs before initData, so the toolbar and refresh listeners are set before the
        // first request is launched.
        initData()
    }

    override fun onResume() {
        super.onResume()
    }
}
