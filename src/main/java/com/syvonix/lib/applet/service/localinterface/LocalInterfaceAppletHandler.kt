package com.syvonix.lib.applet.service.localinterface

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import com.syvonix.lib.applet.sdk.model.FetchFrameworkInfo
import com.syvonix.lib.applet.sdk.model.FetchPackage
import java.io.File

/**
 * What the host app gives for applets it serves itself (the local interface), in place of a
 * store: the framework's and the applet's information, and their files downloaded to a target.
 * The host names its class in FinAppConfig.localInterfaceAppletHandlerClass.
 */
interface LocalInterfaceAppletHandler {

    fun getFrameworkInfo(context: Context, request: IFinAppletRequest, callback: FinCallback<FetchFrameworkInfo>)

    /** The framework's archive into target; the answer is the archive's password, if any. */
    fun downloadFramework(
        context: Context,
        request: IFinAppletRequest,
        frameworkInfo: FetchFrameworkInfo,
        target: File,
        callback: FinCallback<String>
    )

    fun getAppletInfo(context: Context, request: IFinAppletRequest, callback: FinCallback<FetchAppletInfo>)

    /** One package of the applet into target; the answer is the archive's password, if any. */
    fun downloadApplet(
        context: Context,
        request: IFinAppletRequest,
        appletInfo: FetchAppletInfo,
        appletPackage: FetchPackage,
        target: File,
        callback: FinCallback<String>
    )
}
