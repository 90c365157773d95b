/*
 * Handles the face verification result for one step of the owner's flow. A failure only toasts its
 * message. A success passes the captain id and signature path to owner.requestWithTwoIds, whose
 * success and error callbacks both dismiss the pop and advance to step index + 1.
 */
package com.brimerio.ghy.bq.home.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.identification.FaceCallbackListener
import com.renvenia.commonLibrary.message.AlertMessageModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.utils.toast

/**
 * 作用：人脸识别结果回调
 */
class FaceVerifyResultCallback(
    private val owner: UserHomeStepPop,
    private val showEntity: AlertMessageModel,
    private val pop: BaseDoubleClickPop,
    private val index: Int
) : FaceCallbackListener {

    /**
     * After 300 ms a non-empty message is toasted; the pop stays open and the step stays the same.
     */
    override fun failAndCancel(error: String) {
        // 延迟提示错误信息
        Handler(Looper.getMainLooper()).postDelayed({
            if (!TextUtils.isEmpty(error)) {
                toast(error)
            }
        }, 300)
    }

    /**
     * Null ids or paths become empty strings, and the request is sent on the main thread 300 ms
     * later.
     */
    override fun success(faceCallback: FaceCallback) {
        // 请求绑定接口
        Handler(Looper.getMainLooper()).postDelayed({
            owner.requestWithTwoIds(
                showEntity.carCaptainId ?: "",
                faceCallback.signaturePath ?: "",
                dismissAndAdvanceAction(),
                onlyNextAction()
            )
        }, 300)
    }

    private fun dismissAndAdvanceAction(): () -> Unit {
        return {
            pop.dismiss()
            toast("绑定成功")
            // 继续下一步
            owner.showStep(index + 1)
        }
    }

    private fun onlyNextAction(): (BQException) -> Unit {
        return {
            pop.dismiss()
            // 继续下一步
            owner.showStep(index + 1)
        }
    }
}
