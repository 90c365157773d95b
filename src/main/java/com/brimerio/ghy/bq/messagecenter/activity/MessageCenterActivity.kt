/*
 * Loads the message groups and lists them, and each tap opens the screen that matches the user's
 * identity. Every onResume calls initData, which starts getDetails. getDetails cancels any earlier
 * load and fetches the group model on the IO dispatcher. It stores the model in notifyGroupModel,
 * and setdata then builds a fresh adapter from it. The running load is kept in detailsJob so a
 * newer load or onDestroy can cancel it.
 */
package com.brimerio.ghy.bq.messagecenter.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.message.MessageRequests
import com.renvenia.commonLibrary.message.NotifyGroupModel
import com.renvenia.commonLibrary.message.NotifyGroupRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityMessageCenterBinding
import com.brimerio.ghy.bq.router.path.openDriverDispatchMessageActivity
import com.brimerio.ghy.bq.router.path.openMessageListActivity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import app.message.ui.MessageCenterAdapter
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息中心
 */
@Route(path = "/message/messageCenter")
class MessageCenterActivity : BaseActivity<ActivityMessageCenterBinding>() {
    /**
     * Last loaded result, null until a request succeeds; setdata reads it for the empty state and
     * the adapter rows.
     */
    private var notifyGroupModel: NotifyGroupModel? = null
    /**
     * The scope this job runs in is not bound to the activity, so this handle is the only way to
     * stop it.
     */
    private var detailsJob: Job? = null


    private fun getDetails() {
        val types: MutableList<Int> = arrayListOf()
        var requestModel = NotifyGroupRequestModel(
            1,
            types
        )
        // Cancels a load still in flight, so after quick resumes only the newest request sets
        // notifyGroupModel and rebuilds the list.
        detailsJob?.cancel()
        detailsJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                // The request runs on IO; the assignment and the UI work after it continue on
                // Main.
                notifyGroupModel = withContext(Dispatchers.IO) {
                    MessageRequests.requestNotifyGroup(requestModel)
                }
                hideLoading()
                setdata()
            } catch (e: BQException) {
                // Only BQException is caught; notifyGroupModel and the list keep their previous
                // contents.
                handleException(e)
            }
        }
    }


    private fun initClick() {
        mBinding.toolbar.apply {
            uiToolbarBackIv.setImageResource(R.mipmap.icon_back_white)
            uiToolbarBackIv.setOnClickListener() {

                finish()
            }
            uiToolbarTitleTv.text = "消息中心"
            uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initView()
        initClick()
    }

    override fun onResume() {
        super.onResume()
        // Loading here, not in onCreate, refreshes the groups each time the screen comes back into
        // view.
        initData()
    }

    override fun onDestroy() {
        // Stops the pending load so setdata cannot touch the views after the activity is
        // destroyed.
        detailsJob?.cancel()
        super.onDestroy()
    }

    private fun initData() {
        getDetails()
        getBrokerMessageListBase()
    }

    private fun setStatusBarColor() {
        // 设置全方面布局，让控件可以显示到状态栏下，这样状态栏才能成为透明背景
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // 根据当前窗口的背景色设置状态栏字体样式
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }


    private fun initView() {
    }


    private fun setdata() {
        // Only a non-null empty list counts as empty; a null model or null details leaves the
        // RecyclerView shown.
        if (notifyGroupModel?.details?.isEmpty() == true) {
            mBinding.dataRv.gone()
            mBinding.dataEmptyTv.root.show()
        } else {
            mBinding.dataRv.show()
            mBinding.dataEmptyTv.root.gone()
        }
        // A new adapter is built on every load instead of updating the old one, so each resume
        // replaces the list.
        var brokerMessageListAdapter = MessageCenterAdapter(
            context = this,
            notifyGroupModelResultItemList = notifyGroupModel?.details
        )

        brokerMessageListAdapter.setOnItemClickListener(object :
            MessageCenterAdapter.MessageItemClickListener {

            // 按用户身份打开对应的消息页面
            override fun clickListener(position: Int) {
                // The tapped position is ignored. Drivers get the dispatch screen, captains and
                // agents get the message list, and any other identity does nothing.
                when (SessionManager.userIdentifier) {
                    UserIdentifier.DRIVER -> {
                        openDriverDispatchMessageActivity()
                    }
                    UserIdentifier.CAPTAIN->{
                        openMessageListActivity()
                    }
                    UserIdentifier.AGENT->{
                        openMessageListActivity()
                    }
                    else -> {}
                }
            }
        })

        mBinding.dataRv.adapter = brokerMessageListAdapter
        mBinding.dataRv.layoutManager =
            LinearLayoutManager(
                this
            )

    }
}
