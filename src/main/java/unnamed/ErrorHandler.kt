package unnamed

import android.app.Activity
import android.util.Log
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.reminder.TagReminderErrorHandler
import com.brimerio.ghy.bq.utils.toast
import app.platform.SessionManager

/**
 * The toast flag only matters for codes without a dedicated branch.
 */
fun handleException(activity: Activity, code: Int, msg: String, toast: Boolean = true) {
    BqLog.e("networkManager ===> handleException: ", msg)
    when (code) {
        401 -> { gotoLogin(activity) }
        3000001 -> TagReminderErrorHandler.handle(activity, code, msg)
        11000001 -> showContactServiceDialog(activity, msg)
        511 -> {
            // Only one forced-login dialog is shown at a time
            if (!SessionManager.singleLoginShowStatus) {
                val entity = BaseDoubleConfigEntity(
                    "提示",
                    msg,
                    rightText = "前往登录",
                    contentColor = "#e6000000",
                    rightColor = "#576B95",
                    leftBtnShow = false,
                    rightBtnShow = true
                )
                val pop = BaseDoubleClickPop(activity, entity)
                pop.setConfirmClick {
                    gotoLogin()
                    // Cleared here as well as in the dismiss callback, so the flag resets
                    // whichever path closes the dialog.
                    SessionManager.singleLoginShowStatus = false
                }
                pop.defaultShow(
                    pop.context!!,
                    true,
                    false,
                    dismissOnTouchOutside = false,
                    onDismissCallback = {
                        Log.e(
                            "BaseActivity",
                            "onDismissCallback: "
                        )
                        SessionManager.singleLoginShowStatus = false
                    },
                )
                // Set after the show call, so any further 511 is ignored until the dialog closes.
                SessionManager.singleLoginShowStatus = true
            }
        }
        else -> if (toast) msg.toast()
    }
}


/**
 * Confirm dials SessionManager.serviceTel, cancel only closes the dialog, and taps outside do not
 * dismiss it.
 */
fun showContactServiceDialog(activity: Activity, msg: String) {
    val entity = BaseDoubleConfigEntity(
        "提示",
        msg,
        leftText = "关闭",
        rightText = "联系客服",
        contentColor = "#e6000000",
        rightColor = "#418AF9",
        leftBtnShow = true,
        rightBtnShow = true
    )
    val pop = BaseDoubleClickPop(activity, entity)
    pop.setConfirmClick {
        callPhone(activity, SessionManager.serviceTel)
    }
    pop.setCancelClick {
        pop.dismiss()
    }
    pop.defaultShow(
        activity,
        true,
        false,
        dismissOnTouchOutside = false
    )
}
