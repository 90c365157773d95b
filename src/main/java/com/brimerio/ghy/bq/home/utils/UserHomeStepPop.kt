/*
 * Runs a home-screen sequence of alert dialogs as one link in a StepPop chain.
 * handleCurrentStepPop fetches alert messages plus a synthesized change-log entry, stores them in
 * showEntities and starts showStep, which shows one entry at a time through showActionPop as a
 * dialog chosen by buttonType. Button clicks send server requests through the loadEmpty wrappers,
 * and the nested callback classes carry the index forward, so most outcomes call showStep(index +
 * 1), or showStep(index) to re-show the same entry. When the list is used up the chain moves to
 * the next StepPop, or the stored handler callback gets true if there is none.
 */
package com.brimerio.ghy.bq.home.utils

import android.util.Log
import com.renvenia.commonLibrary.message.AlertMessageModel
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.AuthenticationFaceExtraEntity
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.renvenia.bq.home.fragment.MineFragment
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import app.identification.FaceAuthenticationState
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.home.pop.AppealPop
import com.brimerio.ghy.bq.utils.toast
import app.identification.FaceCallbackListener
import com.renvenia.commonLibrary.captain.CaptainService
import com.renvenia.commonLibrary.driverManager.DriverRequests
import com.renvenia.commonLibrary.message.MessageRequests

/**
 * activity hosts every dialog and runs every request through load or loadEmpty; its fragment
 * manager is also what checkCurrentPager inspects.
 */
class UserHomeStepPop(val activity: BaseActivity<*>): StepPop(), UniappBaseClassAnnotationMarker {
    /**
     * Holds the pop built by the latest showActionPop call so onStopClosePop can dismiss it;
     * AppealPop dialogs are not stored here, and an unknown buttonType sets it back to null.
     */
    var currentPop : BaseDoubleClickPop? = null

    /**
     * Set by handleCurrentStepPop and passed unchanged down the chain; reaching proceedNextStep,
     * checkCurrentPager or the unknown-buttonType branch before handleCurrentStepPop has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mHandlerCallback : (Boolean) -> Unit

    /**
     * Entries are shown by index; the list is replaced only when a load returns a non-empty list,
     * so an empty or failed load leaves older entries in place, but they are not shown because the
     * chain moves on.
     */
    var showEntities = mutableListOf<AlertMessageModel>()

    override fun onStopClosePop() {
        val pop = currentPop
        if (pop != null && pop.isShow) {
            pop.dismiss()
        }
    }



    override fun handleCurrentStepPop(handlerCallback: (Boolean) -> Unit) {
        mHandlerCallback = handlerCallback
        android.util.Log.e("TAG==========>","handleCurrentStepPop: UserHomeStepPop")
        // Both outcomes pass through checkCurrentPager, so while MineFragment is resumed neither
        // branch runs and the chain ends with true.
        loadShowEntities(successCallback = {
           if (!it.isNullOrEmpty()) {
               showEntities.clear()
               showEntities.addAll(it)
               // Example: three entries load, showStep(0) shows entry 0, each entry's clicks lead
               // on to showStep(1) and showStep(2), and showStep(3) falls through to
               // proceedNextStep.
               showStep(0)
           } else {
               proceedNextStep()
           }
        }, failCallback = {
            proceedNextStep()
        })
    }

    /**
     * Hands the same handler callback to the next StepPop so the whole chain reports once at its
     * end; a null from getNextStepPop means this is the last link, and the chain finishes with
     * true.
     */
    private fun proceedNextStep() {
        val nextStepPop = getNextStepPop()
        if (nextStepPop != null) {
            nextStepPop.handleCurrentStepPop(this.mHandlerCallback)
        } else {
            mHandlerCallback(true)
        }
    }

     // While the MineFragment page is in front, the step chain ends here instead of running the callback
     private fun checkCurrentPager(callback : () -> Unit) {
        val manager = activity.supportFragmentManager
        val fragments = manager.fragments
        // Only fragments attached directly to the activity's fragment manager are checked, not
        // child fragments nested inside them.
        for (fragment in fragments) {
            if (fragment is MineFragment && fragment.isResumed) {
                Log.e("TAG========>","checkCurrentPager: ")
                mHandlerCallback(true)
                return
            }
        }
         callback()
    }



    /**
     * Runs messageListLoader through activity.load. Because messageListLoader catches its own
     * request failures, a failed list request arrives here as an empty or partial list on the
     * success path rather than through failCallback.
     */
    fun loadShowEntities(successCallback : (List<AlertMessageModel>) -> Unit ,failCallback : (BQException) -> Unit) {
         activity.load({ messageListLoader() },{
             checkCurrentPager { successCallback(it) }
         }, {
             checkCurrentPager { failCallback(it) }
         }, false)
    }

    /**
     * Marks one alert's status by its id, which most alert actions do before the next entry is
     * shown. Each wrapper here runs one suspend request through activity.loadEmpty and reports
     * only success or a BQException.
     */
    internal fun requestWithId(id : String,callback : () -> Unit,onError : (BQException) -> Unit) {
        activity.loadEmpty({ changeAlertStatusAction(id) },callback,onError,false)
    }
    /**
     * Binds a captain by carCaptainId; called from BindFaceCallback after face authentication
     * succeeds.
     */
    internal fun requestWithIdAction(id: String, callback: () -> Unit, onError: (BQException) -> Unit) {
        activity.loadEmpty({ bindCaptainAction(id) },callback,onError,false)
    }
    /**
     * Passes both ids to bindTemporaryCaptainAction, whose second parameter is the sign file path.
     */
    internal fun requestWithTwoIds(id: String,secondId: String, callback: () -> Unit, onError: (BQException) -> Unit) {
        activity.loadEmpty({ bindTemporaryCaptainAction(id, secondId) },callback,onError,false)
    }

    /**
     * Submits an appeal: the second argument is the appeal text and type is the alert's
     * buttonType.
     */
    internal fun requestWithIdsAndType(id: String, secondId: String, type: Int,callback: () -> Unit, onError: (BQException) -> Unit) {
        activity.loadEmpty({ confirmAppealAction(id, secondId, type) }, callback,onError,false)
    }
    /**
     * Sent by the right button of a type 4 alert; it calls the delete request for the
     * driver-vehicle-captain id.
     */
    internal fun requestByDriverVehicle(id: String , callback: () -> Unit, onError: (BQException) -> Unit) {
        activity.loadEmpty({ deleteDriverVehicleCaptainAction(id) }, callback, onError,false)
    }
    /**
     * Sent by the left button of a type 4 alert; it refuses the unbind relation for that id.
     */
    internal fun requestCancelDriverVehicle(id: String,  callback: () -> Unit, onError: (BQException) -> Unit) {
        activity.loadEmpty({ refuseUnbindRelationAction(id) }, callback, onError,false)
    }
    /**
     * Marks the driver change log read; used only by the synthesized type 8 entry, which has no
     * alert id.
     */
    internal fun requestAction(callback: () -> Unit, onError: (BQException) -> Unit) {
        activity.loadEmpty({ readDriverChangeLogAction() }, callback, onError,false)
    }

    /**
     * Single point for advancing: an index equal to the list size, one past the last entry, ends
     * this link and moves the chain on; callers pass 0, the same index, or index + 1.
     */
    internal fun showStep(index : Int) {
        if (index < showEntities.size) {
            showActionPop(index,showEntities[index])
        } else {
            proceedNextStep()
        }
    }

     /**
      * Builds a BaseDoubleClickPop for the entry's buttonType and wires its buttons to requests
      * whose callbacks carry index, so the flow resumes at the next entry after the request
      * finishes in most branches.
      */
     internal fun showActionPop(index : Int,showEntity : AlertMessageModel) {
         var showPop : BaseDoubleClickPop? = null
         when (showEntity.buttonType) {
             1 -> {
                 //告知用户 并由用户点击确认后调用确认接口
                 val config = BaseDoubleConfigEntity(
                     content = showEntity.msg.orEmpty(),
                     title = showEntity.tipMsg.orEmpty(),
                     rightText = "关闭",
                     rightColor = "#f56c6c",
                     leftBtnShow = false
                 )
                 showPop = BaseDoubleClickPop(activity, config)
                 showPop.setConfirmClick {
                     // Success and failure both advance to index + 1, so a failed status update
                     // does not block the remaining alerts.
                     requestWithId(showEntity.id.orEmpty(),
                         callback =  NextStepOnSuccess(this,index),
                         onError = NextStepOnError(this,index))
                 }
             }
             2 -> {
                 //申诉显示 提示用户显示申诉弹窗 进行申诉 关闭时调用确认接口
                 val config = BaseDoubleConfigEntity(
                     content = showEntity.msg.orEmpty(),
                     title = showEntity.tipMsg.orEmpty(),
                     rightColor = "#f56c6c",
                     rightText = "平台申诉",
                     leftText = "关闭",
                     isDismiss = false
                 )
                 showPop = BaseDoubleClickPop(activity, config)

                 // The right button opens the appeal form; the left button below marks the alert
                 // handled without appealing.
                 showPop.setConfirmClick(AppealShowAction(showPop,this,showEntity,index))
                 showPop.setCancelClick {
                     //关闭
                     requestWithId(showEntity.id.orEmpty(), callback = NextStepOnSuccess(this,index), onError = NextStepOnError(this,index))
                 }
                 showPop.defaultShow(activity, false, false)
             }
             3 -> {
                 //人脸弹窗 并根据人脸识别结果调用接口
                 val config = BaseDoubleConfigEntity(
                     content = showEntity.msg.orEmpty(),
                     title = showEntity.tipMsg.orEmpty(),
                     leftText = "平台申诉",
                     rightText = "通过",
                     isDismiss = false
                 )
                 showPop = BaseDoubleClickPop(activity, config)
                 showPop.setConfirmClick {
                     // Face authentication with extra type 5 and the entry's carCaptainId;
                     // BindFaceCallback binds the captain on success and advances in every
                     // outcome.
                     FaceAuthenticationState.gotoAuthentication(activity,
                         FaceAuthenticationType.SingleFace,
                         BindFaceCallback(this,showEntity,showPop,index),
                         Gson().toJson(AuthenticationFaceExtraEntity().apply {
                             type = 5
                             captainId = showEntity.carCaptainId
                         })
                     )
                 }
                 // The left button opens the appeal form, which submits this alert's buttonType,
                 // 3, as the appeal type.
                 showPop.setCancelClick(AppealShowWithDefault(showPop,this,showEntity,index))
                 showPop.defaultShow(activity, false, false)

             }
             4 -> {
                 //通过或拒绝司机信息变更接口
                 val config = BaseDoubleConfigEntity(
                     content = showEntity.msg.orEmpty(),
                     title = showEntity.tipMsg.orEmpty(),
                     leftText = "拒绝",
                     rightText = "通过",
                 )
                 showPop = BaseDoubleClickPop(activity, config)
                 // Both buttons act on driverVehicleCaptainId, not the alert id; the alert id is
                 // marked only inside PassAction or RejectAction after the first request succeeds,
                 // while on failure the handlers just advance.
                 showPop.setConfirmClick {
                     requestByDriverVehicle(
                         id = showEntity.driverVehicleCaptainId.orEmpty(),
                         callback = PassAction(this,showEntity,index),
                         onError = PassErrorHandler(this,index)
                     )
                 }
                 showPop.setCancelClick {
                     requestCancelDriverVehicle(showEntity.driverVehicleCaptainId.orEmpty(),
                         callback = RejectAction(this,showEntity,index),
                         onError = RejectErrorHandler(this,index))
                 }
             }
             5 -> {
                 val config = BaseDoubleConfigEntity(
                     content = showEntity.msg.orEmpty(),
                     title = showEntity.tipMsg.orEmpty(),
                     rightText = "知道了",
                     leftBtnShow = false
                 )
                 showPop = BaseDoubleClickPop(activity, config)
                 // One-button notice: marks the alert by id, then passes the result to
                 // OpenDriverManagerAction, built with this pop, or AdvanceOnErrorCallback, built
                 // with this pop and the index.
                 showPop.setConfirmClick {
                     requestWithId(
                         id = showEntity.id.orEmpty(),
                         callback = OpenDriverManagerAction(this),
                         onError = AdvanceOnErrorCallback(this,index)
                     )
                 }
             }

             6 -> {
                 val config = BaseDoubleConfigEntity(
                     content = showEntity.msg.orEmpty(),
                     title = showEntity.tipMsg.orEmpty(),
                     leftText = "知道了",
                     rightText = "查看我的司机",
                    leftColor = "#333333"
                 )
                 showPop = BaseDoubleClickPop(activity, config)
                 // Both buttons mark the same alert id and differ only in the callback pair passed
                 // on.
                 showPop.setConfirmClick {
                     requestWithId(
                         id = showEntity.id.orEmpty(),
                         callback =  AdvanceAction(this,index),
                         onError = AdvanceErrorHandler(this,index)
                     )
                 }
                 showPop.setCancelClick {
                     requestWithId(
                         id = showEntity.id.orEmpty(),
                         callback =  AdvanceStepAction(this,index),
                         onError =  AdvanceStepErrorHandler(this,index)
                     )
                 }
             }
             7 -> {
                 val config = BaseDoubleConfigEntity(
                     content = showEntity.msg.orEmpty(),
                     title = showEntity.tipMsg.orEmpty(),
                     rightText = "签协议",
                     leftText = "稍后提示",
                     rightColor = "#333333",
                     leftColor = "#333333",
                     titleColor = "#576B95",
                     isDismiss = false
                 )
                 showPop = BaseDoubleClickPop(activity, config)
                 // Face authentication with extra type 19 and the entry's carCaptainId; the result
                 // goes to FaceVerifyResultCallback together with this pop and the index.
                 showPop.setConfirmClick {
                     FaceAuthenticationState.gotoAuthentication(
                         activity,
                         FaceAuthenticationType.SingleFace,
                         FaceVerifyResultCallback(this,showEntity,
                             showPop,
                             index),
                         Gson().toJson(AuthenticationFaceExtraEntity().apply {
                             captainId = showEntity.carCaptainId
                             type = 19
                         })
                     )
                 }
                 // The left button is handled by DismissPopAndAdvanceAction, which is given the
                 // pop and the index.
                 showPop.setCancelClick(DismissPopAndAdvanceAction(showPop, this, index))
             }
             8 -> {
                 val config = BaseDoubleConfigEntity(
                     content = showEntity.msg.orEmpty(),
                     title = showEntity.tipMsg.orEmpty(),
                     rightText = "去看看",
                     leftText = "稍后查看",
                     rightColor = "#333333",
                     leftColor = "#333333",
                     titleColor = "#576B95"
                 )
                 showPop = BaseDoubleClickPop(activity, config)
                 // Marks the change log read instead of an alert id, since entries added by
                 // messageListLoader carry none.
                 showPop.setConfirmClick {
                     requestAction(
                         callback = OpenDriverManagerFallbackAction(this),
                         onError = AdvanceFallbackErrorHandler(this,index)
                     )
                 }
                 showPop.setCancelClick {
                      // Moves on without any request, so this path does not mark the change log
                      // read.
                      showStep(index + 1)
                 }
             }
             else -> {
                 // Any other buttonType, null included, ends the whole chain with true at once,
                 // skipping the remaining entries and any next StepPop; showPop stays null, so
                 // currentPop is cleared.
                 mHandlerCallback(true)
             }
         }
         // Shows every pop built above; types 2 and 3 have already called defaultShow inside their
         // branches with a different second flag.
         if (showPop != null) {
             showPop.defaultShow(activity, true, false)
         }
         currentPop = showPop

     }

    // 首页弹窗：聚合弹窗消息列表，并提供弹窗上各操作对应的请求
    suspend fun messageListLoader(): List<AlertMessageModel> {
        val result = mutableListOf<AlertMessageModel>()
        try {
            result.addAll(MessageRequests.requestAlertMessageList())
        } catch (e: Exception) {
            // 请求失败时按空列表处理
        }
        var unreadDriverChangedLog = 0
        try {
            unreadDriverChangedLog = MessageRequests.requestDriverChangeLogUnreadCount()
        } catch (e: Exception) {
            // 请求失败时按 0 处理
        }
        // Only one entry is added however many logs are unread, and only msg and buttonType are
        // passed for it.
        if (unreadDriverChangedLog > 0) {
            result.add(
                AlertMessageModel(
                    msg = "您有运单收款人已经变更，详情请到“变更记录“中查看；",
                    buttonType = 8,
                )
            )
        }
        return result
    }
    /**
     * This and the suspend functions below each forward to one request call and return its Unit
     * result; each is run only through one of the loadEmpty wrappers above.
     */
    suspend fun changeAlertStatusAction(
        id: String,
    ): Unit {
        return MessageRequests.requestChangeAlertMessageStatus(id)
    }

    suspend fun bindCaptainAction(
        carCaptainId: String,
    ): Unit{
        return CaptainService.requestBindingCaptain(carCaptainId)
    }
    suspend fun bindTemporaryCaptainAction(
        id: String,
        signFilePath: String
    ): Unit {
        return CaptainService.requestBindingTemporaryCaptain(
            id,
            signFilePath
        )
    }

    suspend fun refuseUnbindRelationAction(
        id: String,
    ): Unit {
        return MessageRequests.requestRefuseUnbindRelation(id)
    }

    suspend fun confirmAppealAction(
        driverVehicleCaptainId: String,
        appealReason: String,
        type: Int,
    ): Unit {
        return MessageRequests.requestConfirmAppeal(
            driverVehicleCaptainId,
            appealReason = appealReason,
            type = type
        )
    }

    suspend fun deleteDriverVehicleCaptainAction(
        id: String
    ): Unit {
        return DriverRequests.requestDeleteDriverVehicleCaptain(id)
    }

    suspend  fun readDriverChangeLogAction(): Unit {
        return MessageRequests.requestDriverChangeLogRead()
    }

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
        /**
         * On failure or cancel the alert's status is left unchanged; the dialog closes, the toast
         * shows at once, and the next entry follows after a 300 ms delay on the main thread.
         */
        override fun failAndCancel(error: String) {
            mBaseDoubleClickPop.dismiss()
            //继续提醒
            Handler(Looper.getMainLooper()).postDelayed({
                stepPop.showStep(index + 1)
            }, 300)
            toast("绑定失败")
        }

        override fun success(faceCallback: FaceCallback) {
            // 绑定车队长，成功后处理当前提醒
            stepPop.requestWithIdAction(showEntity.carCaptainId ?: "",
                callback = {
                    toast("绑定成功")
                    mBaseDoubleClickPop.dismiss()
                    stepPop.requestWithId(showEntity.id ?: "",
                        callback = {
                            //继续提醒
                            stepPop.showStep(index + 1)
                        },
                        onError = {
                            //在异常的情况下也要继续提醒
                            stepPop.showStep(index + 1)
                        })
                },
                onError = {
                    mBaseDoubleClickPop.dismiss()
                    if (TextUtils.isEmpty(it.message)) {
                        // The toast appears only when the exception carries no message.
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
        /**
         * Ignores what the request returned and moves to the next entry.
         */
        override fun invoke() {
            stepPop.showStep(index + 1)
        }
    }

    /**
     * 提醒消息轮询错误
     */
    class NextStepOnError(val stepPop: UserHomeStepPop, val index: Int) : (BQException) -> Unit {
        override fun invoke(e: BQException) {
            // Advances even though the request failed, so one failed call does not stop the
            // sequence.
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
            // The alert dialog closes before AppealPop opens; the appeal result then decides
            // whether the alert id gets marked.
            mBaseDoubleClickPop.dismiss()
            AppealPop(stepPop.activity).apply {
                setOnItemClick(object : AppealPop.OnItemClickListener {
                    override fun onItemClick(appealText: String) {
                        // 点击提交申诉
                        val captainId = showEntity.driverVehicleCaptainId ?: ""
                        // buttonType!! is 2 here, since only the type 2 branch builds this action;
                        // an appeal failure advances without marking the alert id.
                        stepPop.requestWithIdsAndType(
                            captainId,
                            appealText,
                            showEntity.buttonType!!,
                            callback = {

                                stepPop.requestWithId(
                                    showEntity.id ?: "",
                                    callback = {
                                        //轮询消息
                                        stepPop.showStep(index + 1)
                                    },
                                    onError = {
                                        stepPop.showStep(index + 1)
                                    }
                                )

                            },
                            onError = {
                                //轮询消息
                                stepPop.showStep(index + 1)
                            }
                        )
                    }
                })

                setCancelCallback {
                    // Cancelling the appeal calls showStep(index), which rebuilds and shows the
                    // same alert dialog so the user can choose again.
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
            // Runs after the delete request succeeds, then marks the alert id; both outcomes of
            // that mark advance.
            toast("已通过！")
            stepPop.requestWithId(showEntity.id ?: "",
                callback = {
                    // 轮询消息ID
                    stepPop.showStep(index + 1)
                },
                onError = {
                    stepPop.showStep(index + 1)
                })
        }
    }

    /**
     * 通过错误处理
     */
    class PassErrorHandler(val stepPop: UserHomeStepPop, val index: Int) : (BQException) -> Unit {
        override fun invoke(e: BQException) {
            // The delete request failed: advance without marking the alert id.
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
            // Runs after the refuse request succeeds and marks the alert id the same way
            // PassAction does, with a different toast.
            toast("已拒绝！")
            stepPop.requestWithId(showEntity.id ?: "",
                callback = {
                    // 轮询消息ID
                    stepPop.showStep(index + 1)
                },
                onError = {
                    stepPop.showStep(index + 1)
                })
        }
    }

    /**
     * 拒绝错误处理
     */
    class RejectErrorHandler(val stepPop: UserHomeStepPop, val index: Int) : (BQException) -> Unit {
        override fun invoke(e: BQException) {
            // The refuse request failed: advance without marking the alert id.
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
        override fun invoke() {
            // Same flow as AppealShowAction but reached from a type 3 alert, so the appeal type
            // sent is 3; the other difference is true as the second defaultShow flag.
            mBaseDoubleClickPop.dismiss()
            AppealPop(stepPop.activity).apply {
                setOnItemClick(object : AppealPop.OnItemClickListener {
                    override fun onItemClick(appealText: String) {
                        // 点击提交申诉
                        val captainId = showEntity.driverVehicleCaptainId ?: ""
                        stepPop.requestWithIdsAndType(captainId, appealText, showEntity.buttonType!!,
                            callback = {
                                //轮询消息
                                stepPop.requestWithId(showEntity.id ?: "",
                                    callback = {
                                        //轮询消息
                                        stepPop.showStep(index + 1)
                                    },
                                    onError = {
                                        stepPop.showStep(index + 1)
                                    })
                            }, onError = {
                                //轮询消息
                                stepPop.showStep(index + 1)
                            })
                    }
                })
                setCancelCallback {
                    // Cancelling returns to the type 3 face-authentication dialog by rebuilding
                    // entry index.
                    stepPop.showStep(index)
                }
            }.defaultShow(stepPop.activity, true, false, false, false, false, false, false, false, false)
        }
    }
}
