/*
 * Shows the details of one oil-card transfer. onCreate sets up the status bar and toolbar, then
 * getData builds a request from the two routed string fields. The request is sent off the main
 * thread, and setUI fills the screen from the first entry of the response. Both strings must
 * already hold numeric text when onCreate runs, because getData parses them before any request
 * starts.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.mailingReceipt.ExpressAddressModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.TradeHistoryConsumptionListModel
import com.renvenia.commonLibrary.oil.TradeHistoryConsumptionListRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOilCardTransferAccountsDetailsBinding
import com.brimerio.ghy.bq.oilcardmanagement.adapter.OilCardAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

@Route(path = "/oil/OilCardTransferAccountsDetails")
class OilCardTransferAccountsDetailsActivity : BaseActivity<ActivityOilCardTransferAccountsDetailsBinding>() {

    private var dataList: MutableList<ExpressAddressModel> = mutableListOf()
    private var adapter: OilCardAdapter? = null

    @JvmField
    @Autowired(name = "identifyNumber")
    var identifyNumber: String = ""

    @JvmField
    @Autowired(name = "incomeExpenditureType")
    var incomeExpenditureType: String = ""

    /**
     * Holds the latest response; setUI reads only the first element of its list.
     */
    private var dataModel: ListModel<TradeHistoryConsumptionListModel>? = null

    /**
     * The in-flight request. It is cancelled before a new launch and in onDestroy, so a late
     * result does not update views of a destroyed activity.
     */
    private var dataJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        dataJob?.cancel()
        super.onDestroy()
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        mBinding.toolbar.uiToolbarTitleTv.text = "转账详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
    }

    private fun initData() {
        getData()

    }

    private fun getData() {

        // toLong and toInt throw NumberFormatException for empty or non-numeric text, including
        // the "" defaults. This happens here, before the loading indicator appears.
        val requestModel = TradeHistoryConsumptionListRequestModel(
            1,
            10,
            true,
            identifyNumber.toLong(),
            incomeExpenditureType.toInt()
        )

        dataJob?.cancel()
        // This scope is not tied to the activity lifecycle, which is why dataJob is cancelled
        // explicitly. Main is used so that showLoading, hideLoading and setUI touch views on the
        // UI thread.
        dataJob = CoroutineScope(Dispatchers.Main).launch {

            try {
                // 显示加载框
                showLoading()
                // Runs the blocking request on IO and resumes on Main with its result. A
                // BQException thrown here skips hideLoading and setUI and goes to the catch block.
                val result = withContext(Dispatchers.IO) {
                    FuelRequests.requestTradeHistoryConsumptionList(requestModel)
                }
                // 数据返回后，隐藏加载
                dataModel = result
                hideLoading()
                setUI()
            } catch (e: BQException) {
                // 出错时处理异常
                handleException(e)
            }
        }
    }

    private fun setStatusBarColor() {
        // 设置状态栏字体颜色为黑色
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = androidx.core.content.ContextCompat.getColor(
            this,
            R.color.color_00ffffff
        ) // 设置为透明以保持你的背景颜色
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true // 设置状态栏字体颜色为黑色
    }

    @SuppressLint("SetTextI18n")
    private fun setUI() {
        // An empty list, a null model or a null list makes every field below null.
        val firstData = dataModel?.list?.firstOrNull()

        mBinding.payTypeTextTv.text = firstData?.transactionTypeValue
        // Only incomeExpenditureType 1 selects the receiving labels and a "+" prefix. For example,
        // an amount of 50 shows "+50", while type 2 shows "-50" under the paying labels.
        if (firstData?.incomeExpenditureType == 1) {
            mBinding.payOilCardTitleTv.text = "收款油卡"
            mBinding.payTimeTitleTv.text = "收款时间"
            mBinding.payAmountTitleTv.text = "收款金额（元）"
            mBinding.payAmountTextTv.text = "+"+firstData.expenseAmount
        }else{
            mBinding.payOilCardTitleTv.text = "付款油卡"
            mBinding.payTimeTitleTv.text = "付款时间"
            mBinding.payAmountTitleTv.text = "付款金额（元）"
            mBinding.payAmountTextTv.text = "-"+firstData?.expenseAmount.toString()
        }
        mBinding.payOilCardTextTv.text = firstData?.cardNumber
        mBinding.oilCardTypeTextTv.text = firstData?.cardTypeValue
        mBinding.payTimeTextTv.text = firstData?.expenseDate

        // Name and phone are joined with no separator, and a null part becomes empty. For example,
        // name "X" with a null phone shows "X".
        mBinding.transferPersonTextTv.text = "${firstData?.payeeUserName ?: ""}${firstData?.payeeUserPhone ?: ""}"

        mBinding.transferOilCardTextTv.text = firstData?.payeeCardNumber

        // The transfer time reuses expenseDate, so it always matches payTimeTextTv.
        mBinding.transferTimeTextTv.text = firstData?.expenseDate

    }
}
