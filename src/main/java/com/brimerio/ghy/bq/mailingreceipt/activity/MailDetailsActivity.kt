/*
 * Shows the details of a mailed receipt and lets the user cancel it while it is still awaiting
 * pickup. onCreate styles the status bar, sets up the toolbar and attaches the list adapter, then
 * getData fetches the detail on the IO dispatcher and setUI fills the views from it.
 * expressDetailModel and dataList are the shared state: setUI refills dataList, which the adapter
 * also holds. Cancelling goes from the button through a confirmation popup to
 * deleteMailingReceipt, which returns RESULT_OK and closes the screen. Both requests run in
 * mainScope, which onDestroy cancels.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.mailingReceipt.ExpressDetailModel
import com.renvenia.commonLibrary.mailingReceipt.ExpressRouteItemModel
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityMailingDetailsBinding
import com.brimerio.ghy.bq.mailingreceipt.pop.DeleteMailingReceiptPop
import com.brimerio.ghy.bq.utils.copyStr
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import adapter.LogisticsInfoAdapter
import flutter.FlutterNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fields below keep their defaults (-1 or an empty string) unless a value with the matching
 * name is injected for this route.
 */
@Route(path = "/mailingReceipt/mailDetails")
class MailDetailsActivity : BaseActivity<ActivityMailingDetailsBinding>() {
    //取消邮寄时提交的id
    @JvmField
    @Autowired(name = "id")
    var id = -1L

    //状态
    @JvmField
    @Autowired(name = "status")
    var status = -1

    //寄件单据id
    @JvmField
    @Autowired(name = "expressOrderId")
    var expressOrderId = ""

    //运输单号
    @JvmField
    @Autowired(name = "transportNumber")
    var transportNumber = ""

    //运输单id
    @JvmField
    @Autowired(name = "transportOrderId")
    var transportOrderId = ""

    //寄回单据详情实体
    private var expressDetailModel: ExpressDetailModel? = null
    /**
     * Bound to dataList in initData, so refreshing the list means changing dataList in place and
     * notifying this adapter.
     */
    private var adapter: LogisticsInfoAdapter? = null
    /**
     * Runs on the main thread, so code after each withContext can touch views; it is cancelled in
     * onDestroy so a pending request does not resume into a destroyed screen.
     */
    private val mainScope = MainScope()

    //寄回单据详情流程列表
    private var dataList: MutableList<ExpressRouteItemModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        // initData comes last because getData leads to setUI, which notifies the adapter that
        // initData attaches.
        initData()
    }

    /*..........................点击事件...............................*/

    /**
     * 点击事件
     */
    private fun initClick() {
        /*............返回键...............*/
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "邮寄回单详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        /*..........取消....................*/
        mBinding.cancelMailTv.setOnClickListener {

        }
    }

    /*..............................接口请求..............................*/

    /**
     * 请求数据初始化
     */
    private fun initData() {
        // The list is attached before the request, so it shows empty until the detail arrives or
        // if the request fails.
        val layoutManager = LinearLayoutManager(this)
        mBinding.dataRv.layoutManager = layoutManager
        adapter = LogisticsInfoAdapter(this, dataList)
        mBinding.dataRv.adapter = adapter
        getData()
    }

    private fun getData() {
        // Only BQException is caught and passed to handleException; in that case setUI never runs
        // and the screen keeps its layout defaults.
        mainScope.launch {
            try {
                showLoading()
                expressDetailModel = withContext(Dispatchers.IO) {
                    // The detail is looked up by expressOrderId, so an empty id is sent as is.
                    MailingReceiptRepository.requestExpressDetail(expressOrderId)
                }
                hideLoading()
                setUI()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 取消邮寄回单
     */
    private fun deleteMailingReceipt() {
        mainScope.launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    // The Long id is sent as text, e.g. 123 becomes "123"; the default gives "-1".
                    MailingReceiptRepository.requestCancelExpress(id.toString())
                }
                hideLoading()
                // Returns the incoming intent with RESULT_OK so the opener can tell the cancel
                // succeeded.
                setResult(RESULT_OK, intent)
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /*...........................设置UI显示数据......................................*/
    /**
     * 设置状态栏颜色
     */
    private fun setStatusBarColor() {
        // 内容延伸到状态栏下方，并使用透明状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A transparent colour, combined with the line above, lets the layout draw behind the
        // status bar.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 设置深色状态栏文字（黑色文字）
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true
    }

    /**
     * 设置UI
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setUI() {
        //状态:1:待取件;2:运送中;3:派送中;4:已签收;5:已取消
        when (status) {
            // The label comes from the status passed in, not from the fetched detail; any value
            // outside 1 to 5 leaves statusTv unchanged.
            1 -> {
                mBinding.statusTv.text = "待取件"
            }

            2 -> {
                mBinding.statusTv.text = "运送中"
            }

            3 -> {
                mBinding.statusTv.text = "派送中"
            }

            4 -> {
                mBinding.statusTv.text = "已签收"
            }

            5 -> {
                mBinding.statusTv.text = "已取消"
            }
        }

        mBinding.fromTv.text = expressDetailModel?.senderCity
        mBinding.toTv.text = expressDetailModel?.recipientCity
        //待取件状态显示取消单据按钮,其余状态均不显示取消单据按钮
        if (status == 1) {
            mBinding.cancelMailTv.show()
        } else {
            mBinding.cancelMailTv.gone()
        }
        // Replaces the listener set in initClick, so the popup can only be opened after a
        // successful fetch.
        mBinding.cancelMailTv.setOnClickListener {
            showDeleteMailingReceiptPop()
        }

        //快递单号
        mBinding.trackingNumberTextTv.text = expressDetailModel?.expressNumber
        //运输单号
        mBinding.courierFeeAmountTextTv.text = transportNumber
        // The row shows transportNumber, but the Flutter page receives transportOrderId with
        // waybillType 1 and isFromYJHD true.
        mBinding.courierFeeAmountDetailsTv.setOnClickListener {
            FlutterNavigator.jumpFlutterPager(
                "flutter_waybill_detail", mutableMapOf<String, Any>().apply {
                    put("waybillNumber", transportOrderId)
                    put("waybillType", 1)
                    put("isFromYJHD", true)
                }
            )
        }
        //复制快递单号
        mBinding.trackingNumberCopyTv.setOnClickListener {
            // A null express number makes the left side null, and null == true is false, so no
            // toast appears; the toast also needs copyStr to return true.
            if (expressDetailModel?.expressNumber?.let { copyStr(it) } == true) {
                toast("复制成功！")
            }
        }
        // Clearing first makes each call replace the entries instead of appending; a null route
        // list leaves the list empty.
        dataList.clear()
        expressDetailModel?.getExpressRouteList()?.let { dataList.addAll(it) }
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no coroutine resumes once teardown has begun.
        mainScope.cancel()
        super.onDestroy()
    }

    /*.......................................删除弹窗..................................................*/

    /**
     * 删除弹窗
     */
    fun showDeleteMailingReceiptPop() {
        // A new popup is built on every tap.
        val deleteMailingReceiptPop = DeleteMailingReceiptPop(this)
        deleteMailingReceiptPop.setOnItemClick(object :
            DeleteMailingReceiptPop.ItemClickListener {
            override fun onItemClick(isSure: Boolean) {
                // Only a confirmed choice starts the cancel request; false does nothing.
                if (isSure) deleteMailingReceipt()
            }
        })
        deleteMailingReceiptPop.defaultShow(this, true, false, false)
    }
}
