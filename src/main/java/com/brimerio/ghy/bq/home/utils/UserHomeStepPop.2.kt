package com.brimerio.ghy.bq.home.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.renvenia.commonLibrary.message.AlertMessageModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.home.pop.AppealPop
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.toast
import app.identification.FaceCallbackListener

/**
 * Every action and handler here ends by calling showStep(index + 1), on success and on failure
 * alike, so one failed request never stops the remaining reminders from showing.
 */
class UserHomeStepPop {

    /**
     * 绑定车辆、显示实体
     * 处理各种情况
     */
    class BindFaceCallback(
        private val stepPop: UserHomeStepPop,
        private val showEntity: AlertMessageModel,
        private val mBaseDoubleClickPop: BaseDoubleClickPop,
        index: Int
    ) : FaceCallbackListener {
        private var index = index
        override fun failAndCancel(error: String) {
            mBaseDoubleClickPop.dismiss()
            //继续提醒
            Handler(Looper.getMainLooper()).postDelayed({
                stepPop.showStep(index + 1)
            }, 300)
            // The toast appears right away, before the delayed next step shows.
            toast("绑定失败")
        }

        /**
         * The pop stays open until bindCarCaptain answers, and both outcomes dismiss it. A missing
         * carCaptainId or id is still sent, as an empty string.
         */
        override fun success(faceCallback: FaceCallback) {
            // 绑定车队长，成功后处理当前提醒
            stepPop.bindCarCaptain(showEntity.carCaptainId ?: "",
                successAction = {
                    toast("绑定成功")
                    mBaseDoubleClickPop.dismiss()
                    stepPop.requestWithId(showEntity.id ?: "",
                        successAction = {
                            //继续提醒
                            stepPop.showStep(index + 1)
                        },
                        errorAction = {
                            //在异常的情况下也要继续提醒
                            stepPop.showStep(index + 1)
                        })
                },
                errorAction = {
                    mBaseDoubleClickPop.dismiss()
                    if (TextUtils.isEmpty(it.message)) {
                        // The generic failure toast appears only when the exception has no message
                        // of its own.
                        toast("绑定失败")
                    }
                    //继续提醒
                    stepPop.showStep(index + 1)
                })
        }

    }

    /**
     * 提醒消息轮询完成
     */
    class NextStepOnSuccess(val stepPop: UserHomeStepPop, val index: Int) : () -> Unit {
        override fun invoke() {
            stepPop.showStep(index + 1)
        }
    }

    /**
     * 提醒消息轮询错误
     */
    class NextStepOnError(val stepPop: UserHomeStepPop, val index: Int) : (BQException) -> Unit {
        /**
         * The exception is ignored, and an error moves on to the next step just as a success does.
         */
        override fun invoke(e: BQException) {
            stepPop.showStep(index + 1)
        }
    }

    /**
     * 申诉，申诉类型处理
     */
    class AppealShowAction(
        private val mBaseDoubleClickPop: BaseDoubleClickPop,
        private val stepPop: UserHomeStepPop,
        private val showEntity: AlertMessageModel,
        private val index: Int
    ) : () -> Unit {

        override fun invoke() {
            // The current pop is dismissed before the appeal pop opens, so the two are never shown
            // together.
            mBaseDoubleClickPop.dismiss()
            AppealPop(stepPop.activity).apply {
                onItemClick = object : AppealPop.OnItemClickListener {
                    override fun onItemClick(appealText: String) {
                        // 点击提交申诉
                        val captainId = showEntity.driverVehicleCaptainId ?: ""
                        // buttonType must be non-null here, because the !! throws before any
                        // request is sent. Once the appeal succeeds, the message id is sent too,
                        // and the chain moves on whether or not that call succeeds.
                        stepPop.requestWithIdsAndType(
                            captainId,
                            appealText,
                            showEntity.buttonType!!,
                            successAction = {

                                stepPop.requestWithId(
                                    showEntity.id ?: "",
                                    successAction = {
                                        //轮询消息
                                        stepPop.showStep(index + 1)
                                    },
                                    errorAction = {
                                        stepPop.showStep(index + 1)
                                    }
                                )

                            },
                            errorAction = {
                                //轮询消息
                                stepPop.showStep(index + 1)
                            }
                        )
                    }
                }

                // Cancelling the appeal shows the same step again rather than the next one,
                // because its pop was already dismissed.
                cancelCallback = {
                    stepPop.showStep(index)
                }
            }.defaultShow(stepPop.activity, false, false, false, false, false, false, false, false, false)
        }
    }

    /**
     * 通过
     */
    class PassAction(
        private val stepPop: UserHomeStepPop,
        private val showEntity: AlertMessageModel,
        private val index: Int
    ) : () -> Unit {
        override fun invoke() {
            toast("已通过！")
            // The toast appears before the request goes out, so it shows even if requestWithId
            // later fails.
            stepPop.requestWithId(showEntity.id ?: "",
                successAction = {
                    // 轮询消息ID
                    stepPop.showStep(index + 1)
                },
                errorAction = {
                    stepPop.showStep(index + 1)
                })
        }
    }

    /**
     * 通过错误处理
     */
    class PassErrorHandler(val stepPop: UserHomeStepPop, val index: Int) : (BQException) -> Unit {
        override fun invoke(e: BQException) {
            stepPop.showStep(index + 1)
        }
    }

    /**
     * 拒绝
     */
    class RejectAction(
        private val stepPop: UserHomeStepPop,
        private val showEntity: AlertMessageModel,
        private val index: Int
    ) : () -> Unit {
        override fun invoke() {
            toast("已拒绝！")
            // As in PassAction, the toast comes first, and the next step follows whatever the
            // request returns.
            stepPop.requestWithId(showEntity.id ?: "",
                successAction = {
                    // 轮询消息ID
                    stepPop.showStep(index + 1)
                },
                errorAction = {
                    stepPop.showStep(index + 1)
                })
        }
    }

    /**
     * 拒绝错误处理
     */
    class RejectErrorHandler(val stepPop: UserHomeStepPop, val index: Int) : (BQException) -> Unit {
        override fun invoke(e: BQException) {
            stepPop.showStep(index + 1)
        }
    }

    /**
     * 首页申诉 & 已绑定 情况处理
     */
    class AppealShowWithDefault(
        private val mBaseDoubleClickPop: BaseDoubleClickPop,
        private val stepPop: UserHomeStepPop,
        private val showEntity: AlertMessageModel,
        private val index: Int
    ) : () -> Unit {
        /**
         * This matches AppealShowAction except for the first flag passed to defaultShow, which is
         * true here and false there.
         */
        override fun invoke() {
            mBaseDoubleClickPop.dismiss()
            AppealPop(stepPop.activity).apply {
                onItemClick = object : AppealPop.OnItemClickListener {
                    override fun onItemClick(appealText: String) {
                        // 点击提交申诉
                        val captainId = showEntity.driverVehicleCaptainId ?: ""
                        stepPop.requestWithIdsAndType(captainId, appealText, showEntity.buttonType!!,
                            successAction = {
                                //轮询消息
                                stepPop.requestWithId(showEntity.id ?: "",
                                    successAction = {
                                        //轮询消息
                                        stepPop.showStep(index + 1)
                                    },
                                    errorAction = {
                                        stepPop.showStep(index + 1)
                                    })
                            }, errorAction = {
                                //轮询消息
                                stepPop.showStep(index + 1)
                            })
                    }
                }
                // Cancelling shows this same step again, not index + 1.
                cancelCallback = {
                    stepPop.showStep(index)
                }
            }.defaultShow(stepPop.activity, true, false, false, false, false, false, false, false, false)
        }
    }

}
