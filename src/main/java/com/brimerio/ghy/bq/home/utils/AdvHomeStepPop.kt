/*
 * Shows a server-supplied list of ad image popups one after another, as one step in a chain of
 * step popups. handleCurrentStepPop stores the chain callback and requests ad space 2 without a
 * loading view or error toast. If a resumed MineFragment is present when the reply arrives, the
 * step ends with true instead. Otherwise popups are shown by index, and each one advances to the
 * next when it closes. After the last popup, control passes to the next step pop or the callback.
 */
package com.brimerio.ghy.bq.home.utils

import android.util.Log
import com.renvenia.commonLibrary.advertising.AdSpaceResultModel
import com.renvenia.commonLibrary.advertising.AdvertisingService
import com.brimerio.ghy.bq.base.BaseActivity
import com.renvenia.bq.home.fragment.MineFragment
import com.brimerio.ghy.bq.home.pop.AdvImgPop
import com.brimerio.ghy.bq.router.path.openBannerPictureActivity
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load

class AdvHomeStepPop(val activity: BaseActivity<*>) : StepPop() {
    private var entities: MutableList<AdSpaceResultModel> = mutableListOf()
    /**
     * Set first in handleCurrentStepPop, so the other private methods must run only after that
     * call.
     */
    private lateinit var mHandlerCallback: (Boolean) -> Unit

    // 用于存储当前显示的弹窗
    private var currentPop: AdvImgPop? = null


    /**
     * A resumed MineFragment ends this step with true and skips both the popups and any later
     * step.
     */
    private fun checkCurrentPager(call: () -> Unit) {
        // 检查当前是否在目标 Fragment 中
        activity.supportFragmentManager.fragments.forEach {
            if (it is MineFragment && it.isResumed) {
                Log.e("TAG========>", "checkCurrentPager: ")
                mHandlerCallback(true)
                return
            }
        }
        call()
    }

    /**
     * The same callback is handed on, so the final step reports back to the original caller.
     */
    private fun proceedToNextStep() {
        val adpop = getNextStepPop()
        if (adpop != null) {
            adpop.handleCurrentStepPop(this.mHandlerCallback)
        } else {
            mHandlerCallback(true)
        }
    }

    private fun loadAdvEntities(callBack: (List<AdSpaceResultModel>?) -> Unit) {
        activity.load({
                AdvertisingService.requestAdSpace(2)
            }, {
                // Both the success path and the error path pass through the MineFragment check.
                checkCurrentPager {
                    callBack(it)
                }
            }, {
                checkCurrentPager {
                    proceedToNextStep()
                }
            }, isShowLoading = false, isErrorToast = false
        )
    }

    private fun showPopAt(index: Int) {
        // For example, with three entities index 3 fails this test and the chain moves on.
        if (index < entities.size) {
            showPop(index, entities[index])
        } else {
            proceedToNextStep()
        }
    }

    private fun showPop(index: Int, item: AdSpaceResultModel) {
        val pop = AdvImgPop(item, activity)
        pop.setCancelClick {
            showPopAt(index + 1)
        }

        pop.setConfirmClick {
            when (item.jumpType) {
                1 -> {
                }

                2 -> {
                    val url = item.jumpLink ?: ""
                    openWebViewActivity(item.adName ?: "", url)
                    // Dismissing before showing the next popup keeps only one popup on screen.
                    pop.dismiss()
                    showPopAt(index + 1)
                }

                3 -> {
                    openBannerPictureActivity(item.adName, item.jumpLink)
                    pop.dismiss()
                    showPopAt(index + 1)
                }

                else -> {

                }
            }
        }
        // Back press and outside touches cannot close the popup, so only its buttons move the
        // sequence forward.
        pop.defaultShow(activity, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        currentPop = pop
    }

    override fun handleCurrentStepPop(handlerCallback: (Boolean) -> Unit) {
        Log.e("TAG==========>", "handleCurrentStepPop: AdvHomeStepPop")
        this.mHandlerCallback = handlerCallback

        loadAdvEntities {
            // A null or empty ad list skips straight to the next step.
            if (!it.isNullOrEmpty()) {
                this@AdvHomeStepPop.entities = it.toMutableList()
                showPopAt(0)
            } else {
                proceedToNextStep()
            }
        }
    }

    /**当页面被关闭时，调用此方法
     * 关闭当前页面上显示的弹窗
     * */
    override fun onStopClosePop() {
        if (currentPop!=null && currentPop!!.isShow) {
            currentPop?.dismiss()
        }
    }
}
