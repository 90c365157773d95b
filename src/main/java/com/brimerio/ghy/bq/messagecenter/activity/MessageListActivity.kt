/*
 * Shows a paged list of messages fetched through MessageRequests in a RecyclerView whose
 * NotificationAdapter shares the dataList instance. onResume and pull-to-refresh reset pageNumber
 * to 1, and load-more advances it; both then call getDetails, which replaces the list for page 1
 * and appends for later pages. Tapping an item marks it read on the server, sets its status to 0
 * locally and, for captain users, may open waybill or order details using keys found in
 * businessAttr.
 */
package com.brimerio.ghy.bq.messagecenter.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.message.AllMessageModel
import com.renvenia.commonLibrary.message.AllMessageRequestModel
import com.renvenia.commonLibrary.message.MessageRequests
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityMessageListBinding
import com.brimerio.ghy.bq.router.path.openOrderDetailsActivity
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.utils.getMap
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import app.message.ui.NotificationAdapter
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * description: 消息列表页面
 */
@Route(path = "/message/messageList")
class MessageListActivity : BaseActivity<ActivityMessageListBinding>() {

    /**
     * Page index starting at 1. Load-more increments it before requesting, and a failed request
     * rolls it back.
     */
    private var pageNumber = 1

    //通知 Adapter
    private var dataAdapter: NotificationAdapter? = null
    /**
     * Holds only the most recent page response. Load-more checks its list, so an empty or null
     * last page stops further page requests.
     */
    private var messageData: ListModel<AllMessageModel>? = null

    /**
     * The adapter receives this exact instance in initView. It must be mutated in place, because
     * reassigning it would leave the adapter showing the old list.
     */
    private var dataList: MutableList<AllMessageModel> = arrayListOf()

    @SuppressLint("NotifyDataSetChanged")
    private fun getDetails() {
        // This scope is not tied to the activity lifecycle, so the request keeps running after the
        // activity finishes.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 显示加载动画
                showLoading()
                // Requests the current page with a page size of 10. The other two arguments are
                // fixed.
                val requestModel = AllMessageRequestModel(
                    pageNumber, 10,
                    null, "7"
                )
                // The request runs on the IO dispatcher, and the result is assigned back on Main.
                messageData = withContext(Dispatchers.IO) {
                    MessageRequests.requestAllMessageList(requestModel)
                }
                // ✅ 切回主线程更新 UI
                // 隐藏加载动画
                hideLoading()
                // Page 1 replaces the list and later pages append. For example, with 20 items
                // loaded, a refresh clears them and shows only the 10 new ones.
                if (pageNumber == 1) {
                    dataList.clear()
                }
                if (messageData?.list != null) {
                    dataList.addAll(messageData?.list ?: emptyList())
                }
                // The empty view depends on the accumulated list, not on the latest page alone.
                if (dataList.size == 0) {
                    mBinding.dataRv.gone()
                    mBinding.dataEmptyTv.root.show()
                } else {
                    mBinding.dataRv.show()
                    mBinding.dataEmptyTv.root.gone()
                }
                dataAdapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // Stepping back lets the next load-more retry the same page. For example, if page
                // 3 fails, pageNumber returns to 2 and the next load-more requests 3 again.
                if (pageNumber > 1) {
                    pageNumber--
                }
                // 在catch中统一处理异常
                handleException(e)
            }
            // Both finish calls run after success or a BQException, so the indicator stops
            // whichever gesture started the request.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    private fun initData() {

    }

    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "派单消息"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))
        mBinding.smrLayout.setOnRefreshListener {
            pageNumber = 1
            getDetails()
        }
        mBinding.smrLayout.setOnLoadMoreListener {
            // With no items in the last page, the indicators are stopped without making a request.
            if (messageData?.list.isNullOrEmpty()) {
                mBinding.smrLayout.finishRefresh()
                mBinding.smrLayout.finishLoadMore()
            } else {
                pageNumber++
                getDetails()
            }
        }
    }

    private fun initView() {
        dataAdapter = NotificationAdapter(this@MessageListActivity, dataList)
        dataAdapter?.setOnItemClickListener(object : NotificationAdapter.NotificationItemClickListener {
            override fun clickListener(position: Int) {
                // An item without an id is not marked read, but it can still navigate.
                val msgId = dataList[position].id
                if (null != msgId) {
                    readMessage(msgId)
                    // The read state is set immediately, without waiting for readMessage's request
                    // to complete.
                    dataList[position].status = 0
                    dataAdapter?.notifyItemChanged(position)
                }
                //重定向到运单或订单详情
                if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN &&
                    dataList[position].businessAttr != null
                ) {
                    // transportOrderId is checked before orderId, so the waybill screen wins when
                    // both keys are present.
                    val businessAttrObj = getMap(dataList[position].businessAttr)
                    if (businessAttrObj.keys.contains("transportOrderId")) {
                        openWaybillDetailsActivity(
                            transportOrderId = businessAttrObj["transportOrderId"].toString()
                        )
                    } else if (businessAttrObj.keys.contains("orderId")) {
                        openOrderDetailsActivity(
                            businessAttrObj["orderId"].toString()
                        )
                    }
                }
            }
        })
        mBinding.dataRv.adapter = dataAdapter
        mBinding.dataRv.layoutManager = LinearLayoutManager(this)
    }

    /**
     * 标记已读
     */
    private fun readMessage(id: String) {
        // Runs as fire-and-forget. Its result is not used, and the list is not reloaded
        // afterwards.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 显示加载动画
                showLoading()
                withContext(Dispatchers.IO) {
                    // 执行网络请求
                    MessageRequests.requestMessageRead(id)
                }
                hideLoading()
            } catch (e: BQException) {
                // 在catch中统一处理异常
                handleException(e)
            }
        }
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
        // Each time the screen returns to the front, page 1 is reloaded, discarding pages fetched
        // earlier.
        pageNumber = 1
        getDetails()
    }

    /**
     * Lets content draw behind the status bar and switches it to dark icons through the
     * light-appearance flag.
     */
    private fun setStatusBarColor() {
        // 1. 允许内容延伸到状态栏区域
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 2. 设置状态栏背景色
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }

}
