/*
 * Checks whether an app upgrade is available, acting as one step in the StepPop chain.
 * handleCurrentStepPop stores the chain callback and starts the request. When an update is
 * required and either forced or allowed by policy, UploadHintPop is shown, and the chain moves on
 * once the popup invokes its callback. If no prompt is needed or the request fails, the chain goes
 * straight to nextStepPop, or reports true when there is none.
 */
package com.brimerio.ghy.bq.home.utils

import android.util.Log
import com.renvenia.commonLibrary.common.AppUpdateVO
import com.renvenia.commonLibrary.common.CommonIntent
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.base.BaseActivity
import com.lxj.xpopup.core.BasePopupView
import com.brimerio.ghy.bq.upload.pop.UploadHintPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load

class UploadStepPop(val activity:BaseActivity<*>,val interfaceError: Boolean=false): StepPop() {
    /**
     * Set only in handleCurrentStepPop, which must therefore run before checkUpload or
     * handleUploadResult.
     */
    private lateinit var mHandlerCallback:(Boolean)->Unit
    private var popView: BasePopupView?=null

    private fun handelUploadAfter() {
        Log.e("TAG==========>", "handelUploadAfter: ${UploadStepPop::class.java.name}", )
        if(nextStepPop!=null) {
            nextStepPop!!.handleCurrentStepPop(mHandlerCallback)
        }else{
            mHandlerCallback(true)
        }
    }

    /**
     * 检查升级接口
     */
    fun checkUpload() {
        // Failure shows no toast and no loading indicator and simply continues the chain, so a
        // failed check never blocks later steps.
        activity.load(
            { CommonIntent.requestGrayscaleUpgrade() },
            successCallback = {
                Log.e("TAG==========>", "upLoadCheck $it", )
                handleUploadResult(it)
            },
            failCallback = {
                Log.e("TAG==========>", "upLoadCheck failCallback $it", )
                handelUploadAfter()
            },
            isShowLoading = false,
            isErrorToast = false
        )
    }

    /**
     * 处理升级结果
     */
    fun handleUploadResult(result:AppUpdateVO) {
        // interfaceError overrides BqApp.showUploadPop. For example, with updateRequired true,
        // forceUpdate false and isUploadPop false, the prompt shows only when interfaceError is
        // true.
        val policy = if(interfaceError) true else BqApp.showUploadPop
        // updateRequired null or false never shows the prompt; with updateRequired and forceUpdate
        // both true it shows even when policy is false.
        if(result.updateRequired==true && (result.forceUpdate==true || policy)) {
            // The lambda runs when the popup reports it is finished, and only then does the chain
            // continue.
            val uploadPop = UploadHintPop(activity,result,interfaceError,{
                Log.e("TAG==========>", "handelUploadAfter: 1", )
                dismiss()
                handelUploadAfter()
            })
            // Kept so that onStopClosePop can close the prompt.
            popView = uploadPop
            uploadPop.defaultShow(activity, true, false)
        }else{
            Log.e("TAG==========>", "handelUploadAfter: 2", )
            handelUploadAfter()
        }
    }

    /**
     * 处理当前弹窗
     */
    override fun handleCurrentStepPop(handlerCallback:(Boolean)->Unit) {
        mHandlerCallback=handlerCallback
        Log.e("TAG==========>", "handleCurrentStepPop: UploadPop", )
        checkUpload()
    }

    /**
     * 关闭当前弹窗
     */
    override fun onStopClosePop() {
        if(popView!=null && popView?.isShow==true) {
            popView?.dismiss()
        }
    }
}
