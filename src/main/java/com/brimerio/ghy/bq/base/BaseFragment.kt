/*
 * Base fragment that turns network exceptions into UI reactions and owns a reusable loading popup.
 * handleException hides the loading popup, logs the exception, then branches on the error code.
 * 401 sends the user to login. 511 shows a login dialog guarded by a shared SessionManager flag.
 * Three other codes go to their own handlers or popups, and any other code can show a toast.
 * showLoading and hideLoading share the loadingPopup field, which is built once for each fragment
 * and then reused.
 */
package com.brimerio.ghy.bq.base

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import app.platform.SessionManager
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.home.utils.UploadStepPop
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.brimerio.ghy.bq.utils.reminder.TagReminderErrorHandler
import com.brimerio.ghy.bq.utils.toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 *  Fragment 基类
 */
abstract class BaseFragment : Fragment() {
    /**
     * Used only in the log line written when the 511 dialog is dismissed.
     */
    private val fragmentTag: String = "BaseFragment"

    /**
     * Stays null until the first showLoading call that finds a live activity and context; after
     * that the same instance is shown and dismissed again and again.
     */
    var loadingPopup: LoadingPopupView? = null

    /**
     * 异常处理
     */
    fun handleException(e: BQException, isErrorToast: Boolean = true) {

        // The spinner is hidden first so that a failed request never leaves it on screen behind
        // the error dialog or toast.
        hideLoading()

        NetworkExceptionLogger.logException(e, "BaseBindingFragment.handleException")

        // Codes must match exactly: for example, 3000001 goes to TagReminderErrorHandler, while an
        // unlisted code such as 500 falls through to the toast branch.
        when {
            e.code == 401 -> {
                activity?.apply {
                    // Navigation is skipped when the host activity has already been destroyed.
                    if (!isDestroyed) {
                        gotoLogin(requireActivity())
                    }
                }
            }
            e.code == 511 -> {
                // The flag is shared across screens, so only one 511 dialog shows at a time; it is
                // set after showing and cleared on confirm or dismiss.
                if (!SessionManager.singleLoginShowStatus) {
                    val pop = BaseDoubleClickPop(
                        requireActivity(),
                        BaseDoubleConfigEntity(
                            "提示", e.message,
                            rightText = "前往登录",
                            titleColor = "#e6000000",
                            rightColor = "#576B95",
                            leftBtnShow = false, rightBtnShow = true
                        )
                    ).apply {
                        setConfirmClick {
                            // The activity is checked again at click time because the fragment may
                            // have detached after the dialog appeared.
                            val currentActivity = this@BaseFragment.activity
                            if (currentActivity != null && !currentActivity.isDestroyed) {
                                gotoLogin(requireActivity())
                                SessionManager.singleLoginShowStatus = false
                            }
                        }
                    }
                    // The dismiss callback clears the shared flag, so a later 511 error can show
                    // the dialog again.
                    pop.defaultShow(
                        pop.context!!, true, false, false, false, false, false, false, true, false,
                        false, false, false, false, false, false, 0, true, null, null, 0, null, null, null,
                        {
                            Log.e(fragmentTag, "onDismissCallback: ")
                            //显示状态重置
                            SessionManager.singleLoginShowStatus = false
                        },
                        true
                    )
                    // While the flag stays true, further 511 errors do nothing until the dialog is
                    // confirmed or dismissed.
                    SessionManager.singleLoginShowStatus = true
                }

            }
            e.code == 3000001 -> {
                TagReminderErrorHandler.handle(activity, e.code, e.message)
            }

            e.code == 10000001 -> {
                // The cast needs the host activity to be a BaseActivity; any other host throws
                // ClassCastException.
                UploadStepPop(requireActivity() as BaseActivity<*>, true)
                    .handleCurrentStepPop {

                    }
            }

            e.code == 11000001 -> {
                // A null message becomes an empty string.
                showNoLocationPop(e.message ?: "")
            }

            else -> {
                // isErrorToast only affects this fallback branch; the listed codes are always
                // handled.
                if (isErrorToast) {
                    // No toast appears when the exception has no message.
                    e.message?.let { it.toast() }
                }
            }
        }
    }



    /**
     * 显示加载框
     */
    fun showLoading() {
        if (loadingPopup == null) {
            // Without a live activity nothing is built, and because loadingPopup stays null the
            // next branch does nothing.
            if (activity == null || activity?.isDestroyed == true) return
            context?.apply {
                loadingPopup = XPopup.Builder(this)
                    .hasShadowBg(false)
                    .asLoading()
            }
        }

        loadingPopup?.apply {
            // The isShow check keeps a second call from showing the same popup again while it is
            // already visible.
            if (!isShow) {
                this@BaseFragment.context?.also {
                    loadingPopup?.defaultShow(it, true, false, false, false, false, false, false, false, false)
                }
            }
        }
    }



    /**
     * 隐藏加载框
     */
    fun hideLoading() {
        loadingPopup?.run {
            // Before any showLoading call loadingPopup is null, so this call does nothing.
            if (isShow) loadingPopup?.dismiss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * 展示拨打电话气泡
     */
    fun showNoLocationPop(errorMsg: String) {
        // requireContext throws if the fragment is not attached.
        this.requireContext().let { ctx ->
            val pop = BaseDoubleClickPop(
                ctx, BaseDoubleConfigEntity(
                    "提示",
                    errorMsg,
                    leftText = "关闭",
                    rightText = "联系客服",
                    titleColor = "#e6000000",
                    rightColor = "#418AF9",
                    leftBtnShow = true, rightBtnShow = true
                )
            ).apply {
                setConfirmClick {
                    // Confirm dials the number stored in SessionManager.serviceTel.
                    callPhone(requireActivity(), SessionManager.serviceTel)
                }
                setCancelClick {
                    this.dismiss()
                }
            }
            pop.defaultShow(ctx, true, false, false, false, false, false, false, false, false)
        }

    }
}
