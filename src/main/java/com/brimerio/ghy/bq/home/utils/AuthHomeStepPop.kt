/*
 * Fetches freight-adjustment alert messages and shows them one at a time as two-button popups,
 * acting as one step in a chain of StepPop objects. handleCurrentStepPop stores the chain callback
 * and loads the list. An empty list or a failed load hands control to nextStepPop, or reports true
 * when there is none. Cancelling a popup shows the next alert, while confirming opens the freight
 * split screen and ends the chain with true. A resumed MineFragment ends the chain at once.
 */
package com.brimerio.ghy.bq.home.utils

import android.util.Log
import com.renvenia.commonLibrary.message.AgentAlertMessageModel
import com.renvenia.commonLibrary.message.MessageRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.renvenia.bq.home.fragment.MineFragment
import com.brimerio.ghy.bq.router.path.openWaybillFreightSpiltActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty

class AuthHomeStepPop(val activity:BaseActivity<*>): StepPop() {
    private var stepPop: BaseDoubleClickPop?=null
    private var alertList = mutableListOf<AgentAlertMessageModel>()
    /**
     * Lateinit and set only by handleCurrentStepPop, so that method must run before any path here
     * invokes the callback.
     */
    private lateinit var mHandlerCallback:(Boolean)->Unit

    /**
     * 当前页面为MineFragment时直接结束流程，否则继续执行
     */
    private fun checkCurrentPager(runPager:()->Unit) {
        activity.supportFragmentManager.fragments.forEach({
            if(it is MineFragment && it.isResumed) {
                Log.e("TAG========>", "checkCurrentPager: ", )
                mHandlerCallback(true)
                // forEach is inline, so this return exits checkCurrentPager itself and runPager is
                // skipped.
                return
            }
        })
        runPager()

    }

    /**
     * 查看下一步
     */
    private fun handelCurrentStepPop() {
        if(nextStepPop!=null) {
            // The same callback is passed on, so the final result of the whole chain reaches the
            // original caller.
            nextStepPop!!.handleCurrentStepPop(mHandlerCallback)
        }else{
            mHandlerCallback(true)
        }
    }

    /**
     * 显示pop
     */
    private fun showAlertAt(index:Int) {
        // With 2 alerts, cancelling the one at index 1 calls showAlertAt(2), which is past the end
        // and moves on to the next step.
        if(index<alertList.size) {
            showFreightAdjustPop(index,alertList[index])
        }else{
            handelCurrentStepPop()
        }
    }

    /**
     * 获取运费调整提醒
     */
    fun loadAlertList(successCallback:(list: MutableList<AgentAlertMessageModel>?)->Unit) {
        // Both success and failure go through checkCurrentPager, so a resumed MineFragment ends
        // the chain either way; no loading indicator is shown.
        activity.load(
            { MessageRequests.requestAgentAlertMessageList() },
            failCallback = {
                checkCurrentPager {
                    handelCurrentStepPop()
                }
            },
            successCallback = {
                checkCurrentPager {
                    successCallback(it.toMutableList())
                }
            },
            isShowLoading = false
        )
    }

    /**
     * 将消息设置为已读
     */
    fun changeAlertReadStatus(id:String,successCallback:()->Unit,failCallback:(BQException)->Unit) {
        activity.loadEmpty(
            { MessageRequests.requestChangeAlertMessageStatus(id) },
            successCallback,
            failCallback,
            isShowLoading = false
        )
    }

    /**
     * 展示运费调整提醒弹窗
     */
    fun showFreightAdjustPop(index:Int,showEntity: AgentAlertMessageModel) {
        val content = "货主对${showEntity.transportNumber}运单总运费进行了调整请您重新拆分运费！"
        val entity = BaseDoubleConfigEntity(
            title = content,
            content = "*当前经纪人服务费不符合运费调整后的服务费标准",
            rightText = "前往",
        )
        val pop:BaseDoubleClickPop = BaseDoubleClickPop(activity,entity)
        pop.setConfirmClick {
            // Passes mode 2, the order id and the cost way as an Int (null when absent), then
            // reports true without showing the remaining alerts or running later steps.
            openWaybillFreightSpiltActivity(2,showEntity.transportOrderId,showEntity.cargoCalculateCostWay?.toInt())
            mHandlerCallback(true)
        }
        pop.setCancelClick {
            showAlertAt(index+1)
        }
        pop.defaultShow(activity, true, false)
        // Only the most recent popup is kept, so onStopClosePop dismisses just that one.
        stepPop=pop
    }

    /**
     * 处理当前弹窗
     */
    override fun handleCurrentStepPop(handlerCallback:(Boolean)->Unit) {
        mHandlerCallback=handlerCallback

        Log.e("TAG==========>", "handleCurrentStepPop: AuthenticationHomeStepPop", )
        loadAlertList {
            // A null list and an empty list are both treated as having no alerts.
            if(!it.isNullOrEmpty()) {
                alertList=it.toMutableList()
                showAlertAt(0)
            }else{
                handelCurrentStepPop()
            }
        }

    }

    /**
     * 关闭当前弹窗
     */
    override fun onStopClosePop() {
        if(stepPop!=null && stepPop?.isShow==true) {
            stepPop?.dismiss()
        }
    }
}
