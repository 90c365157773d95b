/*
 * Builds and starts a role-specific sequence of home-screen popups for the given activity, shown
 * one after another. showPop picks the chain from SessionManager.userIdentifier and links each
 * StepPop to its successor. It then starts the first step with a callback that writes into
 * canShow. A second showPop made before that callback fires only logs and returns.
 */
package com.brimerio.ghy.bq.home.utils

import android.util.Log
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.base.BaseActivity

class HomePopController {

    /**
     * Guards against starting a second popup chain while one is running. The chain's final
     * callback resets it, or showPop itself when no chain is started.
     */
    private var canShow = true

    fun showPop(activity: BaseActivity<*>) {
        if (!canShow) {
            Log.e("TAG==========>", "showPop: 未执行完成....")
            return
        }
        // Cleared before the chain is built, so a call made while a step is still pending hits the
        // early return above.
        canShow = false
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER-> {
                val uploadStepPop = UploadStepPop(activity)  // 第一步 上传信息
                val signAuthStepPop = SignAuthStepPop(activity) // 第二步 签约首充
                val homePermissionStepPop = HomePermissionStepPop(activity) // 第三步 弹窗显示开启权限
                val oilAdvHomeStepPop = OilAdvHomeStepPop(activity) // 第四步 加油广告弹窗
                val advHomeStepPop = AdvHomeStepPop(activity) // 第五步 首页广告弹窗
                val messageStepPop = MessageStepPop(activity) // 第六步 三司安全弹窗 || 消息通知弹窗
                val userHomeStepPop = UserHomeStepPop(activity) // 第七步 首屏提示弹窗

                // On a first launch, DriverAuthStepPop is appended after the last regular step;
                // otherwise the chain ends at userHomeStepPop.
                if (!SessionManager.hasLaunchedBefore) {
                    userHomeStepPop.setNextStepPop(DriverAuthStepPop(activity))
                }

                // setNextStepPop only stores a reference, so linking from last to first does not
                // change the run order. That order is upload, sign, permission, fuel ad, home ad,
                // message, user home.
                messageStepPop.setNextStepPop(userHomeStepPop)
                advHomeStepPop.setNextStepPop(messageStepPop)
                oilAdvHomeStepPop.setNextStepPop(advHomeStepPop)
                homePermissionStepPop.setNextStepPop(oilAdvHomeStepPop)
                signAuthStepPop.setNextStepPop(homePermissionStepPop)
                uploadStepPop.setNextStepPop(signAuthStepPop)
                // Whatever Boolean the chain reports becomes canShow. For example,
                // OilAdvHomeStepPop reports true when it has no successor, which lets the next
                // showPop run.
                uploadStepPop.handleCurrentStepPop {
                    Log.e("TAG==========>", "showPop111: $it")
                    canShow = it
                }
            }

            // The captain chain skips the permission, fuel-ad and message steps: upload, sign,
            // home ad, then user home.
            UserIdentifier.CAPTAIN -> {
                val uploadStepPop = UploadStepPop(activity)  // 第一步 上传信息
                val signAuthStepPop = SignAuthStepPop(activity) // 第二步 签约首充
                val advHomeStepPop = AdvHomeStepPop(activity) // 第三步 首页广告弹窗
                val userHomeStepPop = UserHomeStepPop(activity) // 第四步 首屏提示弹窗

                if (!SessionManager.hasLaunchedBefore) {
                    userHomeStepPop.setNextStepPop(DriverAuthStepPop(activity))
                }

                advHomeStepPop.setNextStepPop(userHomeStepPop)
                signAuthStepPop.setNextStepPop(advHomeStepPop)
                uploadStepPop.setNextStepPop(signAuthStepPop)
                uploadStepPop.handleCurrentStepPop {
                    Log.e("TAG==========>", "showPop111: $it")
                    canShow = it
                }
            }

            // The agent chain matches the captain one but ends with AuthHomeStepPop, which also
            // takes DriverAuthStepPop on a first launch.
            UserIdentifier.AGENT -> {
                val uploadStepPop = UploadStepPop(activity)  // 第一步 上传信息
                val signAuthStepPop = SignAuthStepPop(activity) // 第二步 签约首充
                val advHomeStepPop = AdvHomeStepPop(activity) // 第三步 首页广告弹窗
                val authHomeStepPop = AuthHomeStepPop(activity) // 第四步 首屏提示弹窗

                if (!SessionManager.hasLaunchedBefore) {
                    authHomeStepPop.setNextStepPop(DriverAuthStepPop(activity))
                }

                advHomeStepPop.setNextStepPop(authHomeStepPop)
                signAuthStepPop.setNextStepPop(advHomeStepPop)
                uploadStepPop.setNextStepPop(signAuthStepPop)
                uploadStepPop.handleCurrentStepPop {
                    Log.e("TAG==========>", "showPop111: $it")
                    canShow = it
                }
            }

            else -> {
                // No chain runs for other identities, so the flag is restored here; otherwise
                // every later showPop would return early.
                canShow = true
            }
        }
    }

}
