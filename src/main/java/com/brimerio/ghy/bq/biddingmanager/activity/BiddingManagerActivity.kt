/*
 * Shows a paged, filterable list of bidding entries. One shared BiddingListRequestModel holds the
 * status filter, search number and page. Every trigger (first load, pull-to-refresh, load-more,
 * search, tab switch, return from details) edits that model and passes it to requestBiddingPaging.
 * That method fetches through BiddingRepository inside load, closes the refresh layout's spinners,
 * then replaces the adapter data on page 1 or appends it on later pages. Tapping a row opens the
 * details screen for a result, and a RESULT_OK return reloads from page 1.
 */
package com.brimerio.ghy.bq.biddingmanager.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.bidding.BiddingListRequestModel
import com.renvenia.commonLibrary.bidding.BiddingRepository
import com.google.android.material.tabs.TabLayout
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.biddingmanager.adapter.BiddingManagerAdapter
import com.brimerio.ghy.bq.databinding.ActivityBiddingManagerBinding
import com.brimerio.ghy.bq.router.path.openBiddingManagerDetailsActivityForResult
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

@Route(path = "/tenders/biddingManager")
class BiddingManagerActivity : BaseActivityWithBinding<ActivityBiddingManagerBinding>() {
    /**
     * Request code that onActivityResult checks to tell a return from the details screen apart
     * from other results.
     */
    private val BIDDINGMANAGERDETAILS_CODE = 1
    /**
     * Shared query state, edited in place and never replaced; it starts on status 0 (the first
     * tab), page 1 and ten items per page.
     */
    private var requestModel = BiddingListRequestModel(biddingStatus = 0, pageNum = 1, pageSize = 10)
    private var isLoadMore = true// load-more requests further pages from the first load onward
    /**
     * Each pair holds the status code sent as biddingStatus and the tab label. List order is tab
     * order, so a selected tab position indexes straight into this list.
     */
    private val tabItems = arrayListOf(
        Pair(0, "全部"),
        Pair(3, "招标未开启"),
        Pair(4, "招标中"),
        Pair(5, "招标完成"),
        Pair(2, "招标作废")
    )
    /**
     * A row click passes that item's id to the details screen, started for a result so
     * onActivityResult can refresh the list.
     */
    private val pagerAdapter = BiddingManagerAdapter().apply {
        setStatusItemClickListener {
            openBiddingManagerDetailsActivityForResult(
                this@BiddingManagerActivity,
                BIDDINGMANAGERDETAILS_CODE,
                it.id
            )
        }
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "super.onActivityResult(requestCode, resultCode, data)",
            "com.brimerio.ghy.bq.base.BaseActivityWithBinding"
        )
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from details reloads; resetting the page makes the response
        // replace the list instead of appending to it.
        if (resultCode == RESULT_OK && requestCode == BIDDINGMANAGERDETAILS_CODE) {
            requestModel.pageNum = 1
            requestBiddingPaging(requestModel)
        }
    }

    override fun operationAction() {
        // Pull-to-refresh turns paging back on and restarts at page 1, keeping the current status
        // and search filters.
        mBinding.smartRl.setOnRefreshListener {
            isLoadMore = true
            requestModel.pageNum = 1
            requestBiddingPaging(requestModel)
        }
        mBinding.smartRl.setOnLoadMoreListener {
            if (isLoadMore) {
                // The page number goes up before the request: after pages 1 and 2 have loaded,
                // pageNum becomes 3 and its items are appended.
                requestModel.pageNum = requestModel.pageNum + 1
                requestBiddingPaging(requestModel)
            } else {
                // When paging is off, no request is made to close the load-more spinner, so it is
                // ended here at once.
                mBinding.smartRl.finishLoadMore()
            }
        }
        mBinding.searchTv.setOnClickListener {
            val biddingNum = mBinding.biddingNumLlEt.text.toString()
            // An empty box is rejected with a toast, so a search can never clear the filter;
            // clearing happens in afterTextChanged.
            if (TextUtils.isEmpty(biddingNum)) {
                toast("请输入搜索内容")
                return@setOnClickListener
            }
            requestModel.pageNum = 1
            // biddingNumber stays on the request model, so later tab changes and refreshes keep
            // this search. Emptying the box clears it.
            requestModel.biddingNumber = biddingNum
            requestBiddingPaging(requestModel)
        }
        mBinding.tayTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.e("TAG========>", "onTabSelected: " + tab?.text)
                tab?.customView?.findViewById<TextView>(R.id.tabName)
                    ?.setTextColor(Color.parseColor("#ff8629"))
                requestModel.pageNum = 1
                // Reads the position from the TabLayout rather than from the tab argument; for
                // example, position 2 sends status 4.
                requestModel.biddingStatus =
                    tabItems[mBinding.tayTab.selectedTabPosition].first
                requestBiddingPaging(requestModel)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tabName)
                    ?.setTextColor(Color.parseColor("#909399"))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        mBinding.biddingNumLlEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val editKey = mBinding.biddingNumLlEt.text.toString()
                // Keeps the stored search in step with the box, so the next request after emptying
                // it is unfiltered, though no reload is started here.
                if (editKey.isEmpty()) requestModel.biddingNumber = ""
                // The clear button's visibility follows whether the box has text. Its click
                // empties the box, which runs this watcher again and clears biddingNumber.
                mBinding.orderIv.isVisibility {
                    (editKey.length > 0).apply {
                        if (this)
                            mBinding.orderIv.setOnClickListener {
                                mBinding.biddingNumLlEt.setText("")
                            }
                    }
                }
            }
        })
    }

    override fun operationData() {
        requestBiddingPaging(requestModel)
    }

    override fun operationView() {
        super.operationView()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "招标管理"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.advanceRv.adapter = pagerAdapter
        mBinding.advanceRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        // Limits typing to ASCII letters and digits.
        mBinding.biddingNumLlEt.keyListener =
            DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
        // Builds one custom tab per tabItems entry; only index 0 starts highlighted, which matches
        // the initial biddingStatus of 0.
        tabItems.forEachIndexed { index, it ->
            val tab = mBinding.tayTab.newTab()
            val custom = LayoutInflater.from(this).inflate(
                R.layout.tab_bidding_item,
                mBinding.tayTab,
                false
            )
            custom.findViewById<TextView>(R.id.tabName).apply {
                text = it.second
                setTextColor(if (index == 0) Color.parseColor("#ff8629") else Color.parseColor("#909399"))
            }
            tab.customView = custom
            mBinding.tayTab.addTab(tab)
        }
    }

    private fun requestBiddingPaging(param: BiddingListRequestModel) {
        load({ BiddingRepository.requestBiddingPaging(param) }, {
            // Both spinners are closed in this callback, because the same handler serves refresh,
            // load-more and plain reloads.
            mBinding.smartRl.apply {
                finishRefresh()
                finishLoadMore()
            }
            // A null list leaves the adapter untouched, but the empty-state check below still
            // runs.
            it.list?.let {
                // Reads pageNum from the shared model, which is the same object that every shown
                // caller passes as param.
                when (requestModel.pageNum) {
                    1 -> pagerAdapter.setData(it.toMutableList())
                    else -> pagerAdapter.addData(it.toMutableList())
                }
            }
            // The empty-state view depends on the adapter's total data, so an empty later page
            // keeps the earlier rows visible.
            if (pagerAdapter.dataList.size <= 0) {
                mBinding.advanceRv.gone()
                mBinding.dataEmptyTv.root.show()
            } else {
                mBinding.advanceRv.show()
                mBinding.dataEmptyTv.root.gone()
            }
        })
    }
}
