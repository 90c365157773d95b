/*
 * Runs the fuel-advertising step of the home popup chain. handleCurrentStepPop saves the chain
 * callback and asks AdvertisingService whether a fuel ad should appear. It then either shows
 * AdvOilImgPop or passes control to the next step. Each path first checks whether MineFragment is
 * resumed and ends the chain early if so. Handlers on the popup either continue the chain or end
 * it after navigating.
 */
package com.brimerio.ghy.bq.home.utils

import android.util.Log
import app.platform.SessionManager
import com.renvenia.bq.home.fragment.MineFragment
import com.renvenia.commonLibrary.advertising.AdvertisingService
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.home.pop.AdvOilImgPop
import com.brimerio.ghy.bq.router.path.openOilCardListManagementActivity
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load

class OilAdvHomeStepPop(val activity: BaseActivity<*>) : StepPop() {
    /**
     * Read by continueNextStep, checkPagerResumed and the popup handlers, so none of them may run
     * before handleCurrentStepPop sets it, or the lateinit access throws.
     */
    private lateinit var mHandlerCallback: (Boolean) -> Unit
    /**
     * Null until showAdvPopup runs; kept so onStopClosePop can reach the popup.
     */
    private var popup: AdvOilImgPop? = null

    override fun handleCurrentStepPop(
        handlerCallback: (Boolean) -> Unit,
    ) {
        Log.e("TAG==========>", "handleCurrentStepPop: OilAdvHomeStepPop")
        this.mHandlerCallback = handlerCallback
        // 请求加油广告配额，有广告则弹出，否则进入下一步
        loadQuotaAndShow { haveAdv ->
            if (haveAdv) {
                showAdvPopup()
            } else {
                continueNextStep()
            }
        }
    }

    override fun onStopClosePop() {
        // Dismisses only a popup that is currently showing; no chain callback is called here.
        popup?.takeIf { it.isShow }?.dismiss()
    }

    private fun checkPagerResumed(callback:()->Unit){
        activity.supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is MineFragment && fragment.isResumed) {
                Log.e("TAG========>", "checkCurrentPager: ", )
                // When a resumed MineFragment is found, the chain ends at once with true and
                // callback never runs. The return exits checkPagerResumed itself because forEach
                // is inline.
                mHandlerCallback(true)
                return
            }
        }
        callback()
    }

    private fun continueNextStep() {
        // Hands the saved callback on, so the last step reports back to HomePopController; with no
        // successor the chain ends here with true.
        nextStepPop?.handleCurrentStepPop(mHandlerCallback) ?: mHandlerCallback(true)
    }

    /**
     * Sends requestQuotaFuelNoIndicate and ignores both outcomes.
     */
    fun markNoIndicateShown() {
        activity.load(
            requestMethod = { AdvertisingService.requestQuotaFuelNoIndicate() },
            successCallback = {  },
            failCallback = {  },
            false,
            false,
        )
    }

    /**
     * A successful result is passed through as haveAdv. A failed request skips the ad and goes
     * straight to the next step after the same MineFragment check.
     */
    fun loadQuotaAndShow(callback: (Boolean) -> Unit) {
        activity.load(
            requestMethod = { AdvertisingService.requestQuotaFuelShow() },
            successCallback = { result ->
                checkPagerResumed { callback(result)  }
            },
            failCallback = {
                checkPagerResumed { continueNextStep()  }
            },
            false,
            false,
        )
    }

    fun showAdvPopup() {
        val advPopup = AdvOilImgPop(activity).apply {
            // Closing the popup continues the chain to the following step.
            setCloseClick { continueNextStep() }
            setNoIndicateClick {
                continueNextStep()
                // The chain moves on before this request is sent, so the next step does not wait
                // for it.
                markNoIndicateShown()
            }
            setContentClick {
                if (SessionManager.isJumpToOilUniApp) {
                    activity.showLoading()
                    OilUniAppManager.getCurrentLocation(
                        activity,
                        OilUniAppManager.oilAppId,
                        successCallback = {
                            activity.hideLoading()
                        },
                        errorCallback = {
                            activity.hideLoading()
                        }
                    )
                } else {
                    openOilCardListManagementActivity()
                }
                // Content and confirm taps end the whole chain with true instead of continuing, so
                // the remaining steps are skipped once the user navigates away.
                mHandlerCallback(true)
            }
            setConfirmClick {
                openWebViewActivity("政策说明", AgreementUrls.fuelDiscountRulesUrl("0"))
                mHandlerCallback(true)
            }
        }
        // With dismissOnBackPressed and dismissOnTouchOutside set to false, the click handlers
        // above are left as the way to advance or end the chain.
        advPopup.defaultShow(activity, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        // Stored after showing so that onStopClosePop can dismiss it.
        popup = advPopup
    }
}
