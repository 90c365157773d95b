/*
 * Gates ARouter navigation to a few routes behind a server call and lets every other route through
 * at once. For the four team grab-order and order paths it runs
 * DriverAccountService.requestValidStatus, and for the oil card list path it runs
 * CarRequests.requestDefaultCar(null), each on the IO dispatcher inside a coroutine started on the
 * main thread. If the call returns, the postcard continues. If it throws a BQException, navigation
 * is interrupted and handleException picks a reaction from the error code: a login redirect, a
 * toast, or a dialog on the top activity.
 */
package com.brimerio.ghy.bq.router.interceptor

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.home.utils.UploadStepPop
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.reminder.TagReminderErrorHandler
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Interceptor(name = "抢单/订单身份校验", priority = 2)
class HomeClickStatusInterceptor : IInterceptor {

    private var context: Context? = null

    //需要经过接口校验车队身份的接口
    private val identityInterceptor = mutableListOf(
        "/grabOrders/captainGrabOrders",
        "/grabOrders/agentGrabOrders",
        "/orders/agentOrders",
        "/orders/captainOrders",
    )


    /**
     * The navigation goes on only when the callback is called; in the two checked branches process
     * returns first, and onContinue or onInterrupt fires later from the coroutine.
     */
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        Log.e("TAG==========>#", "process: ${postcard?.path}")
        // A null postcard or path never matches, because TextUtils.equals of a non-null entry and
        // null is false.
        val tempIdentity = identityInterceptor.firstOrNull { TextUtils.equals(it, postcard?.path) }

        if (tempIdentity != null) {
            Log.e("TAG======>", "process: 是否执行")
            // A new scope is made per call and is not tied to any lifecycle; launching on Main
            // keeps the callback and the UI code in handleException on the main thread while only
            // the request runs on IO.
            val mainThreadHandler =
                CoroutineScope(Dispatchers.Main) // 切换到主线程
            mainThreadHandler.launch {
                try {
                    withContext(Dispatchers.IO) {
                        // Only whether this returns or throws is used; its result is discarded.
                        // Only BQException is caught below.
                        DriverAccountService.requestValidStatus()
                    }
                    Log.e("TAG======>", "process1: 是否执行")
                    callback?.onContinue(postcard)
                } catch (e: BQException) {
                    Log.e("TAG======>", "process2: 是否执行")
                    NetworkExceptionLogger.logException(e, "HomeClickStatusInterceptor")
                    // The route is refused before any error UI runs, so the interrupt does not
                    // depend on which branch of handleException is taken.
                    callback?.onInterrupt(RuntimeException("接口请求失败被拦截了..."))
                    handleException(e)
                }
            }
            return
        } else if (TextUtils.equals(postcard?.path, "/oil/oilCardListManagement")) {
            val mainThreadHandler =
                CoroutineScope(Dispatchers.Main) // 切换到主线程
            mainThreadHandler.launch {
                try {
                    withContext(Dispatchers.IO) {
                        CarRequests.requestDefaultCar(null)
                    }
                    Log.e("TAG======>", "process1: 是否执行")
                    callback?.onContinue(postcard)
                } catch (e: BQException) {
                    Log.e("TAG======>", "process2: 是否执行")
                    NetworkExceptionLogger.logException(e, "HomeClickStatusInterceptor")
                    callback?.onInterrupt(RuntimeException("接口请求失败被拦截了..."))
                    handleException(e)
                }
            }
        } else {
            //其他路由直接放行
            callback?.onContinue(postcard)
        }

    }

    /**
     * Chooses the UI for each error code. With no live top activity, codes 10000001 and 11000001
     * fall back to a toast, and so does 10000001 when the top activity is not a BaseActivity.
     */
    fun handleException(e: BQException) {
        // Read once and may be null or destroyed; each branch below checks it before building UI
        // on it.
        val topActivity = ActivityManager.instance.topActivity
        when (e.code) {
            401 -> {
                //token过期
                gotoLogin()
            }

            // SessionManager.singleLoginShowStatus keeps dialogs from stacking: it is set after
            // the dialog is shown and cleared on confirm or dismiss. If two 511 errors arrive in a
            // row, the first shows the dialog and the second only toasts until that dialog closes.
            511 -> {
                //账号被其他设备登录
                if (SessionManager.singleLoginShowStatus || topActivity == null || topActivity.isDestroyed) {
                    e.message?.let {
                        it.toast()
                    }
                } else {
                    val bqConfigEntity = BaseDoubleConfigEntity(
                        title = "提示",
                        content = e.message,
                        rightText = "前往登录",
                        leftBtnShow = true,
                        rightColor = "#e6000000",
                        leftColor = "#576B95"
                    )
                    val pop = BaseDoubleClickPop(topActivity, bqConfigEntity)
                    pop.setConfirmClick {
                        gotoLogin(topActivity)
                        SessionManager.singleLoginShowStatus = false
                    }
                    pop.defaultShow(
                        pop.context!!,
                        true,
                        false,
                        dismissOnTouchOutside = true,
                        isDestroyOnDismiss = true,
                        onDismissCallback = {
                            Log.e("BaseActivity", "onDismissCallback: ")
                            SessionManager.singleLoginShowStatus = false
                        }
                    )
                    // Set only after defaultShow has been called, so the flag is true only once a
                    // dialog has actually been requested.
                    SessionManager.singleLoginShowStatus = true
                }
            }

            10000001 -> {
                if (topActivity == null || topActivity.isDestroyed) {
                    e.message?.let {
                        it.toast()
                    }
                } else {
                    // This popup is built on topActivity when it is a BaseActivity.
                    val baseActivity = topActivity as? BaseActivity<*>
                    if (baseActivity != null) {
                        // The empty lambda means nothing more happens here after the popup has
                        // been handled.
                        UploadStepPop(baseActivity, true).handleCurrentStepPop {
                        }
                    } else {
                        e.message?.let {
                            it.toast()
                        }
                    }
                }
            }

            11000001 -> {
                if (topActivity == null || topActivity.isDestroyed) {
                    e.message?.let {
                        it.toast()
                    }
                } else {
                    // A null message becomes an empty string, so the dialog still opens, with
                    // blank content.
                    showNoLocationPop(e.message ?: "", topActivity)
                }
            }

            TagReminderErrorHandler.ERROR_CODE -> {
                // topActivity is handed over even when it is null or destroyed, so that handler
                // has to cope with both cases.
                TagReminderErrorHandler.handle(topActivity, e.code, e.message)
            }
            else -> {
                // 其他异常直接 toast 提示
                e.message?.let {
                    // When the message is null, nothing is shown for this error.
                    it.toast()
                }
            }
        }
    }

    /**
     * With back press and outside touches ignored, only the two buttons close this dialog.
     * Confirm dials SessionManager.serviceTel.
     */
    fun showNoLocationPop(errorMsg: String, activity: Activity) {
        val bqConfigEntity = BaseDoubleConfigEntity(
            title = "提示",
            content = errorMsg,
            leftText = "关闭",
            rightText = "联系客服",
            leftBtnShow = true,
            rightColor = "#e6000000",
            leftColor = "#418AF9"
        )
        val pop = BaseDoubleClickPop(activity, bqConfigEntity)
        pop.setConfirmClick {
            // Dialing uses the activity the dialog was built on, not the top activity at the time
            // of the click.
            callPhone(activity, SessionManager.serviceTel)
        }
        pop.setCancelClick {
            // The cancel button has to dismiss the dialog explicitly here.
            pop.dismiss()
        }
        pop.defaultShow(
            activity,
            true,
            false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false
        )
    }

    /**
     * ARouter calls this when it creates the interceptor, and the context is kept.
     */
    override fun init(context: Context?) {
        this.context = context
    }
}
