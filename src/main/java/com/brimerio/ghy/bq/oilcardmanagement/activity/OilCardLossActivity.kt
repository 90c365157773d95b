/*
 * Shows the loss-report and reissue records for the card named by the injected cardId. initData
 * attaches a RecyclerView adapter backed by dataList and then calls getData. getData fetches the
 * records on the IO dispatcher, refills dataList in place on the main thread and notifies the
 * adapter. Tapping any row opens a LossInfoPop bottom popup.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilLossInfoModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOilCardLossBinding
import com.brimerio.ghy.bq.oilcardmanagement.adapter.OilCardLossAdapter
import com.brimerio.ghy.bq.oilcardmanagement.pop.LossInfoPop
import com.brimerio.ghy.bq.utils.defaultShow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmField

/**
 *  Describe:  挂失/补卡
 */
@Route(path = "/oil/oilCardLoss")
class OilCardLossActivity : BaseActivity<ActivityOilCardLossBinding>() {
    private var adapter: OilCardLossAdapter? = null
    /**
     * The adapter holds this same list instance, so it is cleared and refilled rather than
     * reassigned; a new list would not reach the adapter.
     */
    private var dataList: MutableList<OilLossInfoModel> = mutableListOf()
    /**
     * The most recent response from requestOilLossInfo; it stays null until the first request
     * returns.
     */
    private var dataModel: ListModel<OilLossInfoModel>? = null

    /**
     * Set from the "cardId" intent extra and sent as the request key in getData.
     */
    @Autowired(name = "cardId")
    @JvmField
    var cardId: String = ""     // 油卡id

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { this.finish() }
        mBinding.toolbar.uiToolbarTitleTv.text = "挂失/补卡"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
    }

    /**
     * The adapter is attached before getData runs, so the notifyDataSetChanged call after loading
     * reaches it.
     */
    private fun initData() {
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
        adapter = OilCardLossAdapter(this, dataList)
        adapter?.setOnItemClickListener(object : OilCardLossAdapter.LossItemClickListener() {
            // Every row opens the same popup; the tapped position is not passed on.
            override fun onItemClickListener(position: Int) {
                showLossInfoPop()
            }

        })
        mBinding.dataRv.adapter = adapter
        getData()
    }

    /**
     * Runs on the main dispatcher so the loading indicator and the list update happen on the UI
     * thread; only the network call itself is moved to IO.
     */
    private fun getData() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                dataModel = withContext(Dispatchers.IO) {
                    FuelRequests.requestOilLossInfo(cardId = cardId)
                }
                hideLoading()
                // Clears first so a new fetch replaces the old rows. A null model or a null list
                // leaves the list empty, and the adapter still shows that empty state.
                dataList.clear()
                dataModel?.let {
                    val list = it.list
                    if (list != null) {
                        dataList.addAll(list)
                    }
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    private fun setStatusBarColor() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A new instance is given to each popup that showLossInfoPop creates.
     */
    class LossInfoPopClickListener(): LossInfoPop.PopClickListener(){
        override fun onCancelBtnClickListener() {
        }

        override fun onConfirmBtnClickListener(preSaleAmount: String?) {

        }

    }

    /**
     * Builds a fresh popup on every tap and shows it through defaultShow with dragging turned off.
     */
    fun showLossInfoPop() {
        val lossInfoPop = LossInfoPop(this)
        lossInfoPop.setOnItemClick(LossInfoPopClickListener())
        lossInfoPop.defaultShow(this, true, false, false, enableDrag = false)
    }
}
