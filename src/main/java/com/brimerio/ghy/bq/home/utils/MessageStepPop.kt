package com.brimerio.ghy.bq.home.utils

import android.text.TextUtils
import android.util.Log
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.message.AllMessageModel
import com.renvenia.commonLibrary.message.AllMessageRequestModel
import com.renvenia.commonLibrary.message.MessageRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.renvenia.bq.home.fragment.MineFragment
import com.brimerio.ghy.bq.router.path.openMessageWaybillDetailsActivity
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty

//消息弹框
class MessageStepPop(val activity: BaseActivity<*>) : StepPop() {

    /**
     * Set in handleCurrentStepPop before any request starts; reading it earlier throws.
     */
    private lateinit var mHandlerCallback: (Boolean) -> Unit
    private var currentPop: BaseDoubleClickPop? = null
    private val messages = mutableListOf<AllMessageModel>()

    /// 加载数据
    private fun loadMessages(successCallback: (ListModel<AllMessageModel>?) -> Unit) {
        // Combined list is up to 100 messages from page 1, then at most one risk message appended,
        // so the risk message always shows last.
        activity.load(requestMethod = {
            //请求全部消息
            val allMessageModels: ListModel<AllMessageModel> = MessageRequests.requestAllMessageList(
                AllMessageRequestModel(
                    pageNum = 1,
                    pageSize = 100,
                    status = 1,
                    businessType = ""
                )
            )
            //请求风控消息
            val getRiskDataReportArrived: ListModel<AllMessageModel> =
                MessageRequests.requestGetRiskDataReportArrived()

            val newResponseModels = ArrayList<AllMessageModel>()
            newResponseModels.addAll(allMessageModels.list ?: ArrayList())
            //只取第一条风控消息
            val subRiskList: List<AllMessageModel> = (getRiskDataReportArrived.list?.take(
                1
            ) ?: ArrayList())
            newResponseModels.addAll(subRiskList)

            Log.e(
                "TAG==========>",
                "requestAllMessageList: ${newResponseModels.size}"
            )
            for (messageModel: AllMessageModel in newResponseModels) {
                Log.e("TAG==========>", "requestAllMessageList: $messageModel")
            }
            ListModel(list = newResponseModels)
        }, successCallback = { result ->
            checkCurrentPager { successCallback(result) }
        }, failCallback = {
            checkCurrentPager { handleNextStep() }
        }, false)
    }

    /// 将消息标记为已读
    private fun markMessageRead(
        id: String,
        onSuccess: () -> Unit,
        onError: (BQException) -> Unit
    ) {
        activity.loadEmpty({
            MessageRequests.requestMessageRead(id)
        }, onSuccess, onError, false)
    }

    /// 上报已查看到货风控数据报告
    private fun saveRiskReport(
        transportOrderId: String,
        onSuccess: () -> Unit,
        onError: (BQException) -> Unit
    ) {
        activity.loadEmpty({
            MessageRequests.requestSaveRiskDataReportArrived(transportOrderId)
        }, onSuccess, onError, false)
    }

    /**
     * Messages show one at a time; the index past the end hands over to the next step.
     */
    private fun showPopupAt(index: Int) {
        if (index < messages.size) {
            showMessagePopup(index, messages[index])
        } else {
            //没有更多的消息，进入下一个弹框步骤
            handleNextStep()
        }
    }

    private fun showMessagePopup(index: Int, showEntity: AllMessageModel) {
        val txt1 = showEntity.title ?: ""
        val txt2 = if (TextUtils.isEmpty(showEntity.type)) "关闭" else "我知道了"
        val txt3 = if (TextUtils.isEmpty(showEntity.type)) "" else showEntity.content
        val txt4 = if (TextUtils.isEmpty(showEntity.type)) "确定" else "去操作"

        val pop = BaseDoubleClickPop(
            context = activity, BaseDoubleConfigEntity(
                title = txt1,
                content = txt3,
                leftText = txt2,
                rightText = txt4,
                leftColor = "#b3000000"
            )
        ).apply {
            // Empty type means a plain message, which must be marked read before opening; if
            // marking fails, the next message shows instead. Otherwise the id is used as the
            // transport order id of the waybill opened and the chain ends.
            setConfirmClick {
                if (TextUtils.isEmpty(showEntity.type)) {
                    markMessageRead(
                        id = showEntity.id ?: "",
                        onSuccess = {
                            openMessageWaybillDetailsActivity(showEntity.id)
                            mHandlerCallback(true)
                        },
                        onError = { showPopupAt(index + 1) }
                    )
                } else {
                    openWaybillDetailsActivity(transportOrderId = showEntity.id ?: "")
                    mHandlerCallback(true)
                }
            }
            // Risk messages are reported as viewed on display, not on click; the result is only
            // logged and never blocks the flow.
            setShowCallback {
                if (!TextUtils.isEmpty(showEntity.type)) {
                    saveRiskReport(
                        transportOrderId = showEntity.id ?: "",
                        onSuccess = { Log.e("TAG==========>", "requestSaveRiskDataReportArrived: success") },
                        onError = { Log.e("TAG==========>", "requestSaveRiskDataReportArrived: fail")}
                    )
                }
            }
            // Cancel moves on without marking the message read.
            setCancelClick {
                showPopupAt(index + 1)
            }
        }
        pop.defaultShow(activity, true, false, false, false, false, false, false, false, false)
        // Kept so onStopClosePop can dismiss it.
        currentPop = pop
    }

    override fun handleCurrentStepPop(handlerCallback: (Boolean) -> Unit) {
        this.mHandlerCallback = handlerCallback
        Log.e("TAG==========>", "handleCurrentStepPop: DriverOrderHomeStepPop")
        loadMessages { result ->
            if (result?.list.isNullOrEmpty()) {
                handleNextStep()
            } else {
                // A reload replaces earlier messages so index 0 is the first new one.
                messages.clear()
                messages.addAll(result?.list!!)
                showPopupAt(0)
            }
        }
    }

    override fun onStopClosePop() {
        currentPop?.takeIf { it.isShow }?.dismiss()
    }

    /**
     * Runs only after a load finishes, so a user who moved to the MineFragment page meanwhile gets
     * no popup.
     */
    private fun checkCurrentPager(action: () -> Unit) {
        //检查当前是否为个人中心，是则结束本步骤，不是则继续进度
        activity.supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is MineFragment && fragment.isResumed) {
                Log.e("TAG========>", "checkCurrentPager: ")
                mHandlerCallback(true)
                // The return leaves checkCurrentPager itself, not just the forEach lambda, so
                // action is skipped and the whole chain ends with true.
                return
            }
        }
        action()
    }

    /**
     * Passes the same callback on to the following step; only when no step follows is true
     * reported.
     */
    private fun handleNextStep() {
        getNextStepPop()?.apply {
            handleCurrentStepPop(mHandlerCallback)
        } ?: run {
            mHandlerCallback(true)
        }
    }
}
