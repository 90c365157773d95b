/*
 * Runs one step of a chained popup sequence on the home screen. The step does its work only once,
 * while BqApp.homeIsRequestPermission is unset and the "isDoNotAsk" preference is false. It loads
 * the mark-interval settings and checks whether a status "3" waybill exists. Depending on those
 * results and on location permission, it starts the interval marking service, traffic sending, or
 * both, or it first asks for location permission. Every path ends in proceedToNextStep, which
 * passes the shared callback to the next StepPop, or calls it with true when there is none.
 */
package com.brimerio.ghy.bq.home.utils

import android.Manifest
import android.content.Intent
import android.util.Log
import permission.PermissionRequester
import com.renvenia.bq.home.fragment.MineFragment
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.track.TrackReporter
import com.renvenia.commonLibrary.waybill.WaybillListSearchModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SPUtils
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.home.pop.AdvImgPop
import com.brimerio.ghy.bq.service.MarkIntervalService
import com.brimerio.ghy.bq.traffic.TimelyDeliveryHelper
import com.brimerio.ghy.bq.utils.checkPowerWhite
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.log.BqLog
import app.platform.SessionManager

class HomePermissionStepPop(val activity: BaseActivity<*>) :StepPop() {


    /**
     * Closed by onStopClosePop if it is showing; null means there is nothing to close.
     */
    var advPop: AdvImgPop? = null

    /**
     * Callback shared down the chain. It is set at the start of handleCurrentStepPop, so
     * proceedToNextStep and checkCurrentPager must not run before that call.
     */
    lateinit var mHandlerCallback: (isNext: Boolean) -> Unit

    override fun handleCurrentStepPop(handlerCallback:  (isNext: Boolean) -> Unit) {
        Log.e("TAG==========>", "handleCurrentStepPop: PermissionStepPop")
        this.mHandlerCallback = handlerCallback
        Log.e("TAG==========>", "权限${SPUtils.getInstance().getBoolean("isDoNotAsk", false).not()}")
        // Skips to the next step when the request already ran or the user opted out. The flag is
        // set before the async load, so a repeated call will not start a second load.
        if (BqApp.homeIsRequestPermission || SPUtils.getInstance().getBoolean("isDoNotAsk", false))
            proceedToNextStep()
        else {
            Log.e("TAG==========>", "setHomeIsRequestPermission: ${true}")
            BqApp.homeIsRequestPermission = true
            loadMarkState loadMarkState@{ result ->
                Log.e("TAG==========>", "handleCurrentStepPop: $result")
                // first means appPointsFlag == 1 and second means a status "3" waybill exists; a
                // null result counts as neither.
                if (result?.first == true || result?.second == true) {
                    Log.e("TAG==========>", "handleCurrentStepPop: result?.first == true || result?.second == true")
                    if (
                        PermissionRequester.isGranted(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        Log.e("TAG==========>", "handleCurrentStepPop: 有权限")
                        if(result.first) {
                            Log.e("TAG==========>", "handleCurrentStepPop: 打点")
                            checkPowerWhite(activity)
                            val intent = Intent(activity, MarkIntervalService::class.java)
                            // Passes markPointsIntervalTime, which is null when the interval
                            // request threw BQException.
                            intent.putExtra("time", result.third)
                            activity.startService(intent)
                        }

                        if(result.second) {
                            Log.e("TAG==========>", "handleCurrentStepPop: 交通部")
                            TimelyDeliveryHelper.startTrafficSendWithCheck(activity)
                        }

                        proceedToNextStep()
                        return@loadMarkState
                    }
                    Log.e("TAG==========>", "handleCurrentStepPop: 没权限")
                    val s =
                        "位置权限说明:" + activity.getString(R.string.location_permission)

                    // On grant, this repeats the service and traffic start from the granted branch
                    // and also clears BqApp.showUploadPop. The trailing lambda only advances, so
                    // the chain moves on either way.
                    activity.requestLocationPermission(s, havaPermissionCallback = {
                        if(result.first) {
                            Log.e("TAG==========>", "handleCurrentStepPop: 打点")
                            checkPowerWhite(activity)
                            val intent = Intent(activity, MarkIntervalService::class.java)
                            intent.putExtra("time", result.third)
                            activity.startService(intent)
                        }

                        if(result.second) {
                            Log.e("TimelyDeliveryHelper==========>", "handleCurrentStepPop: 交通部2")
                            TimelyDeliveryHelper.startTrafficSendWithCheck(activity)
                        }

                        BqApp.showUploadPop =(false)
                        proceedToNextStep()
                    }, true) {
                        proceedToNextStep()
                    }
                    return@loadMarkState
                }
                Log.e("TAG==========>", "handleCurrentStepPop: result?.first == true || result?.second == true  nextStep()")

                // With neither flag set, a driver who already holds all three location permissions
                // still starts traffic sending, and no prompt is shown.
                val hasPermission = PermissionRequester.isGranted(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
                if(SessionManager.userIdentifier == UserIdentifier.DRIVER && hasPermission){
                    BqLog.e("TimelyDeliveryHelper======>")
                    TimelyDeliveryHelper.startTrafficSendWithCheck(activity)
                }
                proceedToNextStep()
            }
        }

    }

    /**
     * If any fragment in the manager is a resumed MineFragment, this ends the chain by calling
     * mHandlerCallback(true) and skips action; otherwise it runs action.
     */
    private fun checkCurrentPager(action:() ->Unit) {
        for(it in  activity.supportFragmentManager.fragments) {
            if (it is MineFragment && it.isResumed){
                Log.e("TAG========>", "checkCurrentPager: ")
                mHandlerCallback.invoke(true)
                return
            }
        }
        action.invoke()
    }

    private fun proceedToNextStep() {
        // With no next step, calls the callback with true, which finishes the chain.
        nextStepPop?.handleCurrentStepPop(mHandlerCallback) ?: mHandlerCallback.invoke(true)
    }

    override fun onStopClosePop() {
        // Returns early when no popup was created.
        val advPop = advPop ?: return
        if (advPop.isShow) advPop.dismiss()
    }


    private fun loadMarkState(
        successCallback: (Triple<Boolean, Boolean, Double?>?) -> Unit
    ) = activity.load({
        // A BQException here becomes null, which makes first false and third null. Other exception
        // types are not caught at this point.
        val markPoint = try {
            TrackReporter.requestMarkInterval()
        } catch (e: BQException) {
            null
        }
        // Whether at least one waybill in status "3" exists
        val startTimeOfEffectiveWaybill = try {
            WaybillRequests.requestWaybillList(
                WaybillListSearchModel(
                    null, null, null, null, null, null, null, null, null, null,
                    "3", null, null, null, 1, 1, 10
                )
            ).list?.size.isGreaterZero()
        } catch (e: Exception) {
            // Any failure of the waybill query is treated as no waybill.
            false
        }
        // Example: appPointsFlag 1 with an empty list gives (true, false, interval), so only the
        // marking service is started.
        Triple(markPoint?.appPointsFlag == 1, startTimeOfEffectiveWaybill, markPoint?.markPointsIntervalTime)
    }, { result ->
        checkCurrentPager {
            successCallback.invoke(result)
        }
    }, {
        // The failure path also runs the MineFragment check and then advances, so a failed load
        // never blocks later steps.
        checkCurrentPager {
            proceedToNextStep()
        }
    }, false, false)
}
