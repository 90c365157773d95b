/*
 * Lists the user's oil card accounts and sends each card on to a detail, loss-report or
 * control-list screen. onCreate sets a transparent status bar and wires the toolbar and
 * customer-service button. initData then builds the adapter over dataList and calls getData, which
 * fetches the cards on the IO dispatcher and shows either the list or the empty view. A loss tap
 * first fetches that card's loss records. If there are none, a confirm pop appears, and accepting
 * it calls updateLoss to report the card lost and then show an info pop; if records exist, the
 * loss-record screen opens instead. Network calls run in lifecycleScope behind a loading
 * indicator, and any BQException goes to handleException.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.platform.SessionManager
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilCardModel
import com.renvenia.commonLibrary.oil.OilLossInfoModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOilCardManagementBinding
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.oilcardmanagement.adapter.OilCardAdapter
import com.brimerio.ghy.bq.oilcardmanagement.pop.LossInfoPop
import com.brimerio.ghy.bq.oilcardmanagement.pop.LossPop
import com.brimerio.ghy.bq.router.path.openOilCardIncomeAndExpensesActivity
import com.brimerio.ghy.bq.router.path.openOilCardListManagementActivity
import com.brimerio.ghy.bq.router.path.openOilCardLossActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 油卡账户  */
@Route(path = "/oil/oilCardManagement")
class OilCardManagementActivity : BaseActivity<ActivityOilCardManagementBinding>() {

    /**
     * Stays null until initData runs, so the null-safe notify in getData updates nothing if a load
     * finishes before the adapter exists.
     */
    private var adapter: OilCardAdapter? = null

    /**
     * Holds the most recent card-list response; getData reads its list only after returning to the
     * main thread.
     */
    private var dataModel: ListModel<OilCardModel>? = null

    /**
     * The adapter is given this exact list instance, so it is cleared and refilled in place rather
     * than reassigned. The click callbacks index into it by adapter position.
     */
    private var dataList: MutableList<OilCardModel> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        lifecycleScope.launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    FuelRequests.requestOilCardList()
                }

                hideLoading()

                // Clearing before addAll makes a reload replace the rows instead of appending. A
                // null response or null list leaves the list empty, which then shows the empty
                // view.
                dataList.clear()
                dataModel?.list?.let { dataList.addAll(it) }

                // A full refresh is used because every row may have changed after the clear and
                // refill.
                adapter?.notifyDataSetChanged()

                if (dataList.isEmpty()) {
                    mBinding.dataRv.gone()
                    mBinding.dataEmptyTv.root.show()
                } else {
                    mBinding.dataRv.show()
                    mBinding.dataEmptyTv.root.gone()
                }
            } catch (ex: BQException) {
                handleException(ex)
            }
        }
    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener({
            finish()
        })

        // The customer-service button's visibility is read from SessionManager once, at creation,
        // and is not rechecked later.
        if (SessionManager.customServiceShowStatus) {
            mBinding.trackView.show()
        } else {
            mBinding.trackView.gone()
        }

        mBinding.trackView.setOnClickListener({
            // 客服模板类型 11：加油卡用户
            this@OilCardManagementActivity.load({ CustomerService.requestGetServiceTemplates("11") }, {
                QIYUUtils.show(this@OilCardManagementActivity, it)
            })
        })
        mBinding.toolbar.uiToolbarTitleTv.text = "油卡账户"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
    }

    private fun initData() {

        mBinding.dataRv.layoutManager = LinearLayoutManager(this@OilCardManagementActivity)
        // The callbacks below read dataList[i], so i must be a position in the same list the
        // adapter displays.
        adapter = OilCardAdapter(this@OilCardManagementActivity, dataList).apply {
            setOnItemClickListener(object : OilCardAdapter.OilCardActionListener {
                /** 收支明细  */
                override fun onItemClickListener(i: Int) {
                    // cardType and energyType are converted with toString before being passed on.
                    openOilCardIncomeAndExpensesActivity(
                        dataList[i].cardNumber,
                        dataList[i].cardType.toString(),
                        dataList[i].energyType.toString()
                    )
                }

                /** 挂失  */
                override fun onItemLossListener(i: Int) {
                    val oilCardModel = dataList[i]
                    lossCard(oilCardModel)
                }

                /** 管控列表  */
                override fun onItemOperateListener(i: Int) {
                    openOilCardListManagementActivity(dataList[i].energyType, true)
                }
            })
        }
        mBinding.dataRv.adapter = adapter
        // Loading starts only after the adapter is attached, so the notify in getData reaches the
        // RecyclerView.
        getData()
    }

    private fun lossCard(oilCardModel: OilCardModel) {
        lifecycleScope.launch {
            try {
                showLoading()
                val lossInfo: ListModel<OilLossInfoModel>? = withContext(Dispatchers.IO) {
                    // A missing cardId skips the request and yields null. That result is handled
                    // the same as having no loss records, so the confirm pop is shown.
                    val cardId = oilCardModel.cardId ?: return@withContext null
                    FuelRequests.requestOilLossInfo(cardId)
                }
                hideLoading()

                // A null list and an empty list both count as no prior loss. For example, size 0
                // shows the confirm pop, while size 2 opens the loss-record screen.
                if (lossInfo?.list == null || lossInfo.list?.size == 0) {
                    showLossPop(oilCardModel)
                } else {
                    /** 挂失记录 */
                    openOilCardLossActivity(oilCardModel.cardId)
                }

            } catch (ex: BQException) {
                handleException(ex)
            }
        }
    }

    /**
     * Setup order: window styling, then views and clicks, and finally the adapter and the first
     * load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
        initData()
    }

    /**
     * Nothing is reloaded here, so the card list is fetched only once, from onCreate, and not when
     * returning from the screens opened by this activity.
     */
    override fun onResume() {
        super.onResume()
    }


    private fun setStatusBarColor() {
        //让内容延伸到状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置状态栏背景
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff) // 透明颜色

        // 设置状态栏图标为黑色（适用于浅色背景）
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true // 设置状态栏图标为深色
    }

    fun showLossInfoPop() {
        val pop = LossInfoPop(this@OilCardManagementActivity)
        pop.setOnItemClick(object : LossInfoPop.ItemClickListener {
            // The choice made in the info pop is ignored; the pop only informs the user.
            override fun onItemClick(b: Boolean) {
            }
        })
        pop.defaultShow(this, true, false, false)
    }


    fun showLossPop(oilCardModel: OilCardModel) {
        val pop = LossPop(this@OilCardManagementActivity)
        pop.setOnItemClick(object : LossPop.ItemClickListener {
            override fun onItemClick(b: Boolean) {
                // Only a positive choice reports the card lost; a negative choice closes the flow
                // without a request.
                if (b) {
                    updateLoss(oilCardModel)
                }
            }
        })
        pop.defaultShow(this, true, false, false)
    }

    private fun updateLoss(oilCardModel: OilCardModel) {
        lifecycleScope.launch {
            try {
                showLoading()
                val sent = withContext(Dispatchers.IO) {
                    // Without a cardId no request is sent, and showLossInfoPop is skipped.
                    val cardId = oilCardModel.cardId ?: return@withContext false
                    // The response value is discarded; success is inferred from the call returning
                    // without throwing.
                    FuelRequests.requestReportOilCardLost(cardId)
                    true
                }
                hideLoading()

                // Reached only when the report call was sent and returned without a BQException.
                if (sent) {
                    showLossInfoPop()
                }

            } catch (ex: BQException) {
                handleException(ex)
            }
        }
    }

    /**
     * Empty; it is still called from onCreate before initClick.
     */
    private fun initView() {}
}
