/*
 * Sends a user through identity authentication and then, depending on the role held in
 * SessionManager when authentication succeeds, towards the add-car flow. Drivers get a yes/no
 * popup pointing them to vehicle management, captains and agents fall back to the callback's
 * default success handling, and any other role gets nothing. The caller's lambdas steer the driver
 * branch: they can stop the flow outright, decide whether declining closes the authentication
 * screens, or be passed on to the add-car screen.
 */
package com.brimerio.ghy.bq.carmanager.utils

import android.app.Activity
import android.content.Context
import android.util.Log

import app.carmanager.CarManagerRouter
import app.identification.AuthenticationCallback
import app.identification.UserAuthenticationNavigator
import app.platform.SessionManager

import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.authentication.utils.UserAuthenticationType
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.carmanager.AddCarType
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoHome

/**
 * Always opens the add-car screen with AddCarType.SkipCarManagerInfo; addCarNext is forwarded
 * untouched and by default returns false.
 */
fun gotoAddCar(context: Context, needAuth: Boolean, addCarNext: () -> Boolean = { false }) {
    CarManagerRouter.gotoAddCarActivity(
        context,
        AddCarType.SkipCarManagerInfo,
        addCarNext,
        needAuth
    )
}

/**
 * 身份认证输入
 * @param isInterceptAddCar 是否拦截新增车辆流程
 */
fun authenticationInput(
    currentContext: Context,
    isInterceptAddCar: () -> Boolean = { false },
    addCarSelectNo: () -> Boolean = { false },
    addCarNext: () -> Boolean = { false },
    needAuth: Boolean = false,
) {
    UserAuthenticationNavigator.goToUserAuthentication(
        currentContext,
        null,
        UserAuthenticationType.AuthenticationInfo,
        object : AuthenticationCallback() {
            override fun success(context: Context) {
                Log.e("TAG======>>", "success:")
                // The role is read when success fires, not when authentication starts.
                when (SessionManager.userIdentifier) {
                    UserIdentifier.DRIVER -> {
                        // A true result skips the popup and just closes the authentication
                        // screens.
                        if (isInterceptAddCar()) {
                            UserAuthenticationNavigator.closeAllActivity()
                        } else {
                            showAddCarConfirmPop(context, addCarSelectNo, addCarNext)
                        }
                    }

                    UserIdentifier.CAPTAIN, UserIdentifier.AGENT -> {
                        super.success(context)
                    }

                    else -> Unit
                }
            }
        }
    )
}

private fun showAddCarConfirmPop(context: Context, addCarSelectNo: () -> Boolean, addCarNext: () -> Boolean) {
    BaseDoubleClickPop(context, BaseDoubleConfigEntity("请前往车辆管理功能继续认证车辆信息!", leftText = "否", rightText = "前往")).apply {
        setConfirmClick {
            // needAuth is false here, and the add-car screen is requested before closeAllActivity
            // runs.
            gotoAddCar(context, false, addCarNext)
            UserAuthenticationNavigator.closeAllActivity()
        }
        setCancelClick {
            // When addCarSelectNo returns true the authentication screens stay open, leaving the
            // refusal to the caller.
            if (addCarSelectNo() == false) {
                UserAuthenticationNavigator.closeAllActivity()
            }
        }
    }.let { it.defaultShow(it.context, true) }
}


/**
 * 身份认证输入
 *
 */
fun registerAuthenticationInput(currentContext: Context) {
    UserAuthenticationNavigator.goToUserAuthentication(
        currentContext,
        null,
        UserAuthenticationType.SkipAuthenticationInfo,
        object : AuthenticationCallback() {
            override fun success(context: Context) {
                Log.e("TAG======>>", "success:")
                when (SessionManager.userIdentifier) {
                    UserIdentifier.DRIVER -> {
                        // The popup is attached to the current top activity; if there is none, the
                        // driver sees no prompt and nothing else happens.
                        ActivityManager.instance.topActivity?.let {
                            BaseDoubleClickPop(
                                it, BaseDoubleConfigEntity(
                                    "请前往车辆管理功能继续认证车辆信息",
                                    leftText = "否", rightText = "前往"
                                )
                            ).apply {
                                setCancelClick {
                                    // Declining only navigates home from the starting context,
                                    // which must be an Activity; unlike confirming, it does not
                                    // call closeAllActivity.
                                    gotoHome(currentContext as Activity)
                                }
                                setConfirmClick {
                                    // needAuth is true here, and the forwarded lambda sends the
                                    // user home and returns true.
                                    gotoAddCar(context, true) {
                                        gotoHome(currentContext as Activity)
                                        true
                                    }
                                    UserAuthenticationNavigator.closeAllActivity()
                                }
                            }.defaultShow(it, true)
                        }
                    }

                    UserIdentifier.CAPTAIN, UserIdentifier.AGENT -> {
                        super.success(context)
                    }

                    else -> Unit
                }
            }
        },
        null,
        true
    )
}
