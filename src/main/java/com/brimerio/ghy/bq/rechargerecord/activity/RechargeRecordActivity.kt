/*
 * Shows the agent's account balance and a paged list of recharge records, and routes the user to
 * add a bank card, view the bound card or recharge. onCreate sets up the status bar, wires the
 * clicks, then starts two independent coroutines: one loads the balance, the other loads page
 * pageNum into dataList. Whether bankCardId is null drives both the label text set in setBalance
 * and the destination of both buttons. Pull-to-refresh resets pageNum to 1. Load-more advances
 * pageNum only while the last response reports hasNextPage.
 */
package com.brimerio.ghy.bq.rechargerecord.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.rechargerecord.RechargeRecordAdapter
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.rechargeRecord.AgentBalanceDetailModel
import com.renvenia.commonLibrary.rechargeRecord.RechargeRecordModel
import com.renvenia.commonLibrary.rechargeRecord.RechargeRecordRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityRechargeRecordBinding
import com.brimerio.ghy.bq.rechargerecord.pop.RechargeBingBankTipsPop
import com.brimerio.ghy.bq.router.path.openAddBankActivity
import com.brimerio.ghy.bq.router.path.openMineBankActivity
import com.brimerio.ghy.bq.router.path.openRechargeActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/withdrawal/rechargeRecord")
class RechargeRecordActivity : BaseActivity<ActivityRechargeRecordBinding>() {

    // 页码
    private var pageNum = 1
    private var dataModel: ListModel<RechargeRecordModel>? = null
    private var dataList  = mutableListOf<RechargeRecordModel>()
    private var adapter:RechargeRecordAdapter?=null

    private var agentBalanceDetailModel: AgentBalanceDetailModel? = null

    private fun getData(){
        lifecycleScope.launch {
            // 代理商账户资金
            try {
                showLoading()
                // If the request throws BQException, control jumps to handleException, so
                // hideLoading and setBalance are skipped and the balance views keep their previous
                // text.
                agentBalanceDetailModel = withContext(Dispatchers.IO) {
                    RechargeRecordRepository.requestAgentBalance()
                }
                hideLoading()
                setBalance()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun getDataList(){
        // Each request asks for 10 records of page pageNum.
        val model = PageListRequestModel(pageNum, 10, 0)
        lifecycleScope.launch {
            // 代理商充值记录列表
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    RechargeRecordRepository.requestRechargeRecordList(model)
                }
                // Only page 1 replaces the list; later pages append. For example, with 20 records
                // shown after two pages, a refresh resets pageNum to 1, clears the list and shows
                // the 10 new records.
                if (pageNum == 1){
                    dataList.clear()
                }
                // A response with a null model or list appends nothing, so an empty first page
                // falls through to the empty-state branch below.
                dataList.addAll(dataModel?.list?: mutableListOf())
                hideLoading()
                // Since adapter is nullable, the redraw only happens once initData has created it
                // before the first request.
                adapter?.notifyDataSetChanged()
                if (dataList.isEmpty()){
                    mBinding.dataRv.gone()
                    mBinding.dataEmptyTv.root.show()
                }else{
                    mBinding.dataRv.show()
                    mBinding.dataEmptyTv.root.gone()
                }
            } catch (e: BQException) {
                // A failed load-more rolls the page back. From page 2, pageNum becomes 3, the
                // request fails and it drops back to 2, so the next load-more asks for page 3
                // again.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // These run after both success and a caught failure, stopping whichever refresh or
            // load-more indicator is active.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    private fun initView() {
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "充值记录"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.lookBankTv.setOnClickListener {
            // A null bankCardId, including while the balance is still loading or after it failed,
            // is treated as no card bound.
            if (agentBalanceDetailModel?.bankCardId == null){
                openAddBankActivity("add")
            }else{
                openMineBankActivity("recharge")
            }
        }
        mBinding.rechargeTv.setOnClickListener {
            // Recharging without a bound card shows a tip whose confirm button opens the add-card
            // flow; its cancel button only closes it.
            if (agentBalanceDetailModel?.bankCardId == null){
                showRechargeBingBankTipsPop()
            }else{
                openRechargeActivity()
            }
        }
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getDataList()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // dataModel holds only the most recent response. If no page has loaded yet, the check
            // is false and load-more just ends.
            if (dataModel?.hasNextPage == true){
                pageNum++
                getDataList()
            }else{
                mBinding.smrLayout.finishLoadMore()
            }
        }
    }

    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        // dataList is handed to the adapter here, before either request is started.
        adapter = RechargeRecordAdapter(this, dataList)
        mBinding.dataRv.adapter = adapter
        getData()
        getDataList()
        getBrokerMessageListBase()
    }

    private fun setBalance(){
        // The button label chosen here matches the bankCardId check that lookBankTv's click
        // handler uses.
        mBinding.balanceAmountTv.text = agentBalanceDetailModel?.balance
        if (agentBalanceDetailModel?.bankCardId == null){
            mBinding.lookBankTv.text = "添加充值银行卡"
        }else{
            mBinding.lookBankTv.text = "查看充值银行卡"
        }
    }

    /**
     *    状态栏透明，且为亮模式
     */
    private fun setStatusBarColor() {
        // 让布局内容延伸到状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置状态栏为透明
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 设置状态栏为亮模式（状态栏的图标和文字为黑色）
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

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

    fun showRechargeBingBankTipsPop(){
        RechargeBingBankTipsPop(this).apply {
            setOnItemClick(object : RechargeBingBankTipsPop.OnItemClickListener {
                override fun onItemClick(confirm: Boolean) {
                    // A false confirm value falls through without any action.
                    if (confirm) openAddBankActivity("add")
                }
            })
        }.defaultShow(this, true)
    }

}
