/*
 * Extension helpers that Android screens use to gate an action behind checks and to run background
 * requests. The gate helpers (authorization steps, phone-number check, permission and picture
 * prompts) either call the continuation lambda at once or show a popup first and call it only
 * after the user confirms. The load and loadEmpty family runs a suspend request on Dispatchers.IO,
 * shows and hides the host's loading indicator, and sends BQException to the failure callback and
 * handleException. checkUserPhoneAuth and upLoadCheck are built on the activity version of load.
 * loginIntercept picks the screen to open after login from a deep-link URL, and uses
 * showEnterAppPop to refuse entry or offer a logout.
 */
package com.brimerio.ghy.bq.utils

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import authentication.AuthenticationNavigator
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.identification.IdentificationApi
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseAppFragment
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.home.utils.StepPopHandler2
import com.brimerio.ghy.bq.otherappenter.pop.EnterAppTipsPop
import com.brimerio.ghy.bq.upload.UploadInfo
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession

/**
 * Both flags default to false, so calling with only onNext runs the step handler without the
 * real-name or waybill options set.
 */
fun BaseActivity<*>.checkAuthorized(
    isIdentification: Boolean = false,
    isWaybill: Boolean = false,
    onNext: () -> Unit
) {
    // The two flags are passed to StepPopHandler2 unchanged; this function adds no checks of its
    // own.
    StepPopHandler2(
        activity = this,
        isRealName = isIdentification,
        showWaybill = isWaybill
    ).handleCurrentStepPop {
        // onNext runs only when the handler reports true; on false nothing here is called, so the
        // caller's action is simply skipped.
        if (it) {
            onNext()
        }
    }
}

/**
 * 检测是否签订合同
 */
fun BaseActivity<*>.checkUserIsSignContract(nextHandler: () -> Unit) {
    // Same gate as checkAuthorized with every option left at its default; nextHandler runs only
    // when the callback receives true.
    StepPopHandler2(
        activity = this,
    ).handleCurrentStepPop {
        if (it) {
            nextHandler()
        }
    }
}

/**
 * name and idCardNumber default to empty strings and are sent as they are; cancelIntercept is
 * optional and runs only from the cancel button of the mismatch dialog.
 */
fun BaseActivity<*>.checkUserPhoneAuth(
    phone: String,
    name: String = "",
    idCardNumber: String = "",
    onNext: () -> Unit,
    cancelIntercept: (() -> Unit)? = null
) {
    // Because && binds tighter than ||, this reads as DRIVER, or CAPTAIN with userType PERSONAL; a
    // CAPTAIN of any other type and every other identity skip the request and go straight to
    // onNext.
    if (UserSession.userIdentifier === UserIdentifier.DRIVER || UserSession.userIdentifier === UserIdentifier.CAPTAIN && UserSession.userType == IdentityType.PERSONAL) {
        // Uses the activity load below with its defaults, so a loading indicator is shown and a
        // BQException goes to handleException with a toast; onNext is not called when the request
        // fails.
        load({
            IdentificationApi.requestDriverPhoneAuth(name, idCardNumber, phone)
        }, {
            // true means the phone matched and the flow continues at once; false falls through to
            // a confirmation dialog instead of stopping.
            if (it) {
                onNext()
            } else {
                BaseDoubleClickPop(
                    context = this,
                    config = BaseDoubleConfigEntity(
                        title = "",
                        spanContent = SpanUtils().append("当前手机号不是" + UserSession.userIdentifier.typeName() + "实名认证的手机号，是否继续认证").append(
                            "\n"
                        ).append("*不是司机实名手机号时，后续认证需要司机通过人脸识别，反之则不用")
                            .setForegroundColor(
                                Color.parseColor(
                                    "#F56C6C"
                                )
                            ),
                        leftButtonText = "更换手机号",
                        rightButtonText = "继续认证",
                        maskColor = "#e6000000",
                    )
                ).apply {
                    // Confirming continues the flow anyway, so onNext is reached both on a match
                    // and on an accepted mismatch.
                    setConfirmClick {
                        onNext()
                    }
                    // Cancel closes the dialog first and then lets the caller react, for example
                    // by clearing the phone field.
                    setCancelClick {
                        dismiss()
                        cancelIntercept?.invoke()
                    }
                }.defaultShow(this@checkUserPhoneAuth, true)
            }
        })
    } else {
        onNext()
    }
}

/**
 * Fragment variant of the permission gate; it does nothing at all when the fragment has no
 * context, so nextHandler is not called in that case.
 */
fun BaseAppFragment.interceptPermissionHandle(
    title: String,
    showHintContent: String? = null,
    permissions: Array<String>,
    nextHandler: () -> Unit = {},
) {
    context?.let {
        // When every permission in the array is already granted, no dialog appears and nextHandler
        // runs right away.
        if (XXPermissions.isGranted(it, permissions)) {
            nextHandler()
        } else {
            // When showHintContent is null the content falls back to the camera_permission string
            // resource, whatever the permissions array holds.
            BaseDoubleClickPop(
                it,
                BaseDoubleConfigEntity(
                    title = title,
                    content = showHintContent
                        ?: getString(com.brimerio.ghy.bq.R.string.camera_permission),
                    leftButtonText = "取消",
                    rightButtonText = "允许"
                )
            )
                .apply {
                    // The confirm button only calls nextHandler; this function makes no permission
                    // request of its own, so anything needed after that is up to the handler.
                    setConfirmClick {
                        nextHandler()
                    }
                }.defaultShow(it, true, autoOpenSoftInput = false, moveUpToKeyboard = false)
        }
    }

}

/**
 * Activity twin of the fragment permission gate; same flow, with the activity itself as context so
 * there is no null check.
 */
fun BaseActivity<*>.interceptPermissionHandle(
    title: String,
    showHintContent: String? = null,
    permissions: Array<String>,
    nextHandler: () -> Unit = {},
) {
    if (XXPermissions.isGranted(this, permissions)) {
        nextHandler()
    } else {
        BaseDoubleClickPop(
            this,
            BaseDoubleConfigEntity(
                title = title,
                content = showHintContent
                    ?: getString(com.brimerio.ghy.bq.R.string.camera_permission),
                leftButtonText = "取消",
                rightButtonText = "允许"
            )
        )
            .apply {
                setConfirmClick {
                    nextHandler()
                }
            }.defaultShow(this@interceptPermissionHandle, true, autoOpenSoftInput = false, moveUpToKeyboard = false)
    }
}

/**
 * Gate for picking or taking pictures: it checks READ_MEDIA_IMAGES and CAMERA together, so missing
 * either one leads to the explanation dialog.
 */
fun AppCompatActivity.interceptPictureHandle(
    showHintContent: String? = null,
    nextHandler: () -> Unit = {},
) {
    // isGranted with several permissions is true only when all are granted.
    if (XXPermissions.isGranted(this, "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")) {
        nextHandler()
    } else {
        // Default explanation joins the camera and storage permission strings as two numbered
        // lines; it is used only when showHintContent is null.
        val defaultHint =
            "1. 相机权限说明:${getString(com.brimerio.ghy.bq.R.string.camera_permission)}\n2.存储权限:${
                getString(
                    com.brimerio.ghy.bq.R.string.storage_permission
                )
            }"
        BaseDoubleClickPop(
            this,
            BaseDoubleConfigEntity(
                title = "相机/存储权限使用说明:",
                content = showHintContent ?: defaultHint,
                leftButtonText = "取消",
                rightButtonText = "允许"
            )
        ).apply {
            // Permissions are requested only after the user taps the allow button; the cancel
            // button just closes the dialog and nextHandler is never called.
            setConfirmClick {
                XXPermissions.with(this@interceptPictureHandle)
                    .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: List<String?>,
                            all: Boolean,
                        ) {
                            // Called whenever onGranted fires; the all flag is not checked, so a
                            // partial grant also reaches nextHandler.
                            nextHandler()
                        }

                        override fun onDenied(permissions: List<String?>, never: Boolean) {
                            // never is true when the system will no longer show its own dialog;
                            // only then is the user sent on through
                            // launchReoutdoorProofActivityAtIntent with nextHandler passed along.
                            if (never) {
                                BaseDoubleClickPop(
                                    this@interceptPictureHandle,
                                    BaseDoubleConfigEntity(
                                        title = "永久拒绝",
                                        content = "请在设置页手动赋予权限"
                                    )
                                ).apply {
                                    setConfirmClick {
                                        launchReoutdoorProofActivityAtIntent(
                                            this@interceptPictureHandle,
                                            nextHandler
                                        )
                                    }
                                }.show()
                            } else {
                                // A denial that can still be asked again only shows a toast,
                                // leaving the user to repeat the action.
                                toast("授权失败，请重新操作")
                            }
                        }
                    })
            }
        }.defaultShow(this@interceptPictureHandle, true, autoOpenSoftInput = false, moveUpToKeyboard = false)
    }
}

/**
 * Fragment variant of the picture gate; it does nothing when context is null, and the request is
 * made with the fragment as its host.
 */
fun BaseAppFragment.interceptPictureHandle(
    showHintContent: String? = null,
    nextHandler: () -> Unit = {},
) {
    context?.let {
        if (XXPermissions.isGranted(it, "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")) {
            nextHandler()
        } else {
            val defaultHint =
                "1. 相机权限说明:${getString(com.brimerio.ghy.bq.R.string.camera_permission)}\n2.存储权限:${
                    getString(
                        com.brimerio.ghy.bq.R.string.storage_permission
                    )
                }"
            BaseDoubleClickPop(
                it,
                BaseDoubleConfigEntity(
                    title = "相机/存储权限使用说明:",
                    content = showHintContent ?: defaultHint,
                    leftButtonText = "取消",
                    rightButtonText = "允许"
                )
            ).apply {
                setConfirmClick {
                    XXPermissions.with(this@interceptPictureHandle)
                        .permission("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA")
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: List<String?>,
                                all: Boolean,
                            ) {
                                nextHandler()
                            }

                            // Unlike the activity variant, both kinds of denial show a popup;
                            // title and content are chosen from the never flag.
                            override fun onDenied(permissions: List<String?>, never: Boolean) {
                                BaseDoubleClickPop(
                                    it,
                                    BaseDoubleConfigEntity(
                                        title = if (never) {
                                            "永久拒绝"
                                        } else {
                                            "授权失败"
                                        },
                                        content = if (never) {
                                            "请在设置页手动赋予权限"
                                        } else {
                                            "请重新操作"
                                        }
                                    )
                                ).apply {
                                    setConfirmClick {
                                        // On a permanent denial confirm goes through
                                        // launchReoutdoorProofActivityAtIntent; on an ordinary
                                        // denial confirm calls nextHandler directly, even though
                                        // the permissions are still not granted.
                                        if (never) {
                                            launchReoutdoorProofActivityAtIntent(
                                                it,
                                                nextHandler
                                            )
                                        } else {
                                            nextHandler()
                                        }

                                    }
                                }.show()
                            }
                        })
                }
            }.defaultShow(it, true, autoOpenSoftInput = false, moveUpToKeyboard = false)
        }
    }
}

/**
 * Runs requestMethod on Dispatchers.IO inside lifecycleScope and delivers the result on the main
 * thread, so both callbacks may touch views. Example: load({ api() }, { show(it) }) shows loading,
 * calls api on IO, hides loading, then calls show with the result.
 */
fun <T> BaseActivity<*>.load(
    requestMethod: suspend () -> T,
    successCallback: (T) -> Unit,
    failCallback: ((BQException) -> Unit)? = null,
    isShowLoading: Boolean = true,
    isErrorToast: Boolean = true,
) {
    lifecycleScope.launch {
        try {
            // isShowLoading decides whether showLoading and hideLoading run around the request;
            // with false the request is silent.
            if (isShowLoading) {
                showLoading()
            }
            val result = withContext(Dispatchers.IO) {
                requestMethod()      // 网络请求
            }
            if (isShowLoading) {
                hideLoading()
            }
            // successCallback runs inside the try block, so a BQException thrown by the callback
            // itself is also caught below as a failure.
            successCallback(result)
        } catch (e: BQException) {
            if (isShowLoading) {
                hideLoading()
            }
            hideLoading()
            // failCallback runs before handleException, so the caller sees the error first;
            // isErrorToast is passed on to decide whether handleException shows it.
            failCallback?.invoke(e)
            handleException(e, isErrorToast)
        } catch (e: Exception) {
            if (isShowLoading) {
                hideLoading()
            }
            hideLoading()
            failCallback?.invoke(
                BQException(
                    -8888,
                    e.toString()
                )
            )
            Log.e("uploadImage", e.toString())
        }
    }
}

/**
 * Same flow as load, but the result is thrown away and successCallback takes no argument.
 */
fun <T> BaseActivity<*>.loadEmpty(
    requestMethod: suspend () -> T,
    successCallback: () -> Unit,
    failCallback: ((BQException) -> Unit)? = null,
    isShowLoading: Boolean = true,
    isErrorToast: Boolean = true,
) {
    lifecycleScope.launch {
        // Only BQException is caught here; any other exception from the request or the callback is
        // not handled by this function.
        try {
            if (isShowLoading) {
                showLoading()
            }
            withContext(Dispatchers.IO) {
                requestMethod()      // 网络请求
            }
            if (isShowLoading) {
                hideLoading()
            }
            successCallback()
        } catch (e: BQException) {
            if (isShowLoading) {
                hideLoading()
            }
            failCallback?.invoke(e)
            handleException(e, isErrorToast)
        }
    }
}

/**
 * Decides where to go after login. A null or empty url opens the home screen; a non-empty url is
 * parsed as a deep link and routed, but only for DRIVER accounts.
 */
fun BaseActivity<*>.loginIntercept(url: String?, isNewUser: Boolean = false) {
    if (url.isNullOrEmpty()) {
        gotoHome(this)
        // New users get the authentication input screen opened after home.
        if (isNewUser) {
            AuthenticationNavigator.registerAuthenticationInput(this)
        }
    } else {
        val dataUri = Uri.parse(url)
        if (UserSession.userIdentifier == UserIdentifier.DRIVER) {
            val host = dataUri.host
            val path = dataUri.path
            // Waybill links of the form host waybill with path /detailEx are checked against the
            // server before opening; the transportNumber query parameter may be null and is passed
            // on as it is.
            if (host == "waybill" && path == "/detailEx") {
                // 需要检测拦截
                val transportNumber = dataUri.getQueryParameter("transportNumber")
                // The scope is made fresh and tied to no lifecycle, so the request keeps running
                // even if this activity is destroyed meanwhile.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        showLoading()
                        val result = withContext(Dispatchers.IO) {
                            requestWaybillDetailApi(transportNumber)
                        }
                        hideLoading()
                        // A non-empty message from the detail request means entry is refused; it
                        // is shown in showEnterAppPop with the transportNumber as its url
                        // argument.
                        if (result.message.isNullOrEmpty().not()) {
                            showEnterAppPop(
                                this@loginIntercept,
                                result.message ?: "",
                                transportNumber
                            )
                        } else {
                            // On success the routed intent gets the server's transportOrderId and
                            // NEW_TASK with CLEAR_TASK, so the target screen starts a fresh task
                            // in place of the back stack; this activity is finished even if no
                            // intent was built.
                            val nextIntent: Intent? =
                                RouterUtils.getRouterParameter(dataUri, true)
                            nextIntent?.apply {
                                putExtra("transportOrderId", result.transportOrderId)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(this)
                            }
                            finish()
                        }
                    } catch (e: BQException) {
                        handleException(e)
                    }
                }


            } else if (host == "kuayueWaybill" && path == "/detailEx") {
                // 需要检测拦截
                val transportNumber = dataUri.getQueryParameter("transportNumber")
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        showLoading()
                        val result = withContext(Dispatchers.IO) {
                            requestKuayueWaybillDetailApi(transportNumber)
                        }
                        hideLoading()
                        if (result.message.isNullOrEmpty().not()) {
                            showEnterAppPop(
                                this@loginIntercept,
                                result.message ?: "",
                                transportNumber
                            )
                        } else {
                            val nextIntent: Intent? = RouterUtils.getRouterParameter(
                                dataUri,
                                true
                            )
                            nextIntent?.apply {
                                putExtra("transportOrderId", result.transportOrderId)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(this)
                            }
                            finish()
                        }
                    } catch (e: BQException) {
                        handleException(e)
                    }
                }
            } else {
                // Every other link is opened without a server check; the intent gets no extra
                // flags, and this activity finishes even when RouterUtils returns null.
                val nextIntent: Intent? = RouterUtils.getRouterParameter(dataUri, true)

                nextIntent?.apply {
                    startActivity(this)
                }
                finish()
            }

        } else {
            // Non-driver accounts are not routed at all; the popup offers logout, and declining
            // closes this activity.
            showEnterAppPop(
                this,
                "您当前登录的账号不是司机\n请退出后登录司机账号"
            )
        }
    }
}

/**
 * Registers a back callback bound to this activity's lifecycle; isEnabled sets its starting state,
 * and while enabled it replaces the default back behaviour.
 */
fun AppCompatActivity.onBackPressed(
    isEnabled: Boolean,
    callback: () -> Unit
) {
    this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(isEnabled) {
        override fun handleOnBackPressed() {
            // Each back press clears UserSession.singleLoginShowStatus if it was set, then always
            // runs callback.
            if (UserSession.singleLoginShowStatus) {
                UserSession.singleLoginShowStatus = false
                Log.e("TAG========>", "onBackPressed: ")
            }

            callback()
        }
    })
}

/**
 * Opens the gallery for images only with at most one pick; the chosen item's availablePath goes to
 * successCallback.
 */
fun BaseActivity<*>.selectImagePic(
    successCallback: (String) -> Unit = {},
    failCallback: () -> Unit = {}
) {
    PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
        .setSelectionMode(2)
        .setMaxSelectNum(1)
        .setImageEngine(GlideEngine.createGlideEngine())
        .setSandboxFileEngine { context, srcPath, mineType, call ->
            if (call != null) {
                // The picker asks for a sandbox copy; the copy is made and reported with the
                // source path, and when call is null nothing is copied.
                val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                call.onCallback(srcPath, sandboxPath)
            }
        }
        .forResult(object : OnResultCallbackListener<LocalMedia?> {
            override fun onCancel() {
                Log.e("TAG========>", "onCancel: ")
            }

            override fun onResult(result: ArrayList<LocalMedia?>) {
                // With setMaxSelectNum(1) the list holds the single pick at index 0; a null entry
                // counts as failure with a toast.
                val media = result[0]
                if (media == null) {
                    toast("获取图片失败")
                    failCallback()
                } else {
                    successCallback(media.availablePath)
                }
            }
        })
}

/**
 * Shows EnterAppTipsPop with info. Confirming runs ShowLoadingLogout with url on the main thread,
 * and declining finishes the activity, so the user cannot stay on the current screen.
 */
private fun showEnterAppPop(
    activity: BaseActivity<*>,
    info: String,
    url: String? = null
) {
    EnterAppTipsPop(activity, info).apply {
        setOnItemClick(object : EnterAppTipsPop.ItemClickListener {
            override fun onItemClick(isOk: Boolean) {
                if (isOk) {
                    CoroutineScope(Dispatchers.Main).launch {
                        ShowLoadingLogout(activity, url)
                    }
                } else {
                    activity.finish()
                }
            }
        })
    }.defaultShow(activity, true, false, false, enableDrag = false)
}

fun BaseActivity<*>.upLoadCheck(
    uploadInfoCallback: (UploadInfo) -> Unit
) {
    // Runs with isShowLoading and isErrorToast both false (the last two arguments), so the check
    // is silent for the user.
    load({
        // Any earlier copy of the config file is deleted before the request, so what is read
        // afterwards comes from this download; the path is handed to requestAppUpgradeInfo.
        val downloadFile = File(filesDir, "config/appUpgradeConfig.json")
        if (downloadFile.exists()) {
            downloadFile.delete()
        }
        CommonIntent.requestAppUpgradeInfo(downloadFile.path)
    }, {
        Log.e("upload========>", "upLoadCheck $it")
        // Starts from a default UploadInfo, and only the fields set below change it.
        val uploadInfo = UploadInfo()
        val appVersionName = AppUtils.getAppVersionName()
        // Versions are compared segment by segment as Ints, so "1.10.0" is newer than "1.9.9";
        // a missing remote version means no update is offered. A
        // non-numeric segment makes toInt throw, which load reports through failCallback as code
        // -8888.
        if (isRemoteVersionNewer(appVersionName, it?.currentVersion)) {
            // 强制更新
            if (it?.availableVersion?.filter {
                    TextUtils.equals(appVersionName, it)
                }.isNullOrEmpty().not()) {
                // If the installed version appears in availableVersion the update is optional
                // (force 0); otherwise force is 1. Example: local 1.2.0 with list [1.2.0, 1.3.0]
                // gives 0.
                uploadInfo.force = 0
            } else {
                uploadInfo.force = 1
            }
            uploadInfo.uploadVersion = it?.currentVersion ?: ""
            uploadInfo.currentReleaseNote = it?.currentReleaseNote ?: ""
            uploadInfo.upLoadUrl = it?.currentUrl ?: ""
            uploadInfo.upload = true
        } else {
            // No newer remote version: no upload offered and not forced; the version, note and url
            // fields keep their defaults.
            uploadInfo.force = 0
            uploadInfo.upload = false
        }

        uploadInfoCallback(uploadInfo)

    }, {
        Log.e("upload========>", "upLoadCheck failCallback $it")
        // Any failure still calls uploadInfoCallback, with a default UploadInfo, so the caller
        // always gets exactly one answer.
        uploadInfoCallback(UploadInfo())
    }, false, false)
}

/**
 * Returns true only when remote is strictly greater. Missing segments count as 0, so 1.2 against
 * 1.2.0 is equal and returns false.
 */
private fun isRemoteVersionNewer(local: String, remote: String?): Boolean {
    if (remote == null) return false
    val a = local.split(".").map { it.toInt() }
    val b = remote.split(".").map { it.toInt() }
    for (i in 0 until maxOf(a.size, b.size)) {
        // The first unequal segment decides. Example: local 1.9.9, remote 1.10.0 gives d = 0 at
        // index 0 and 9 - 10 = -1 at index 1, so the result is true.
        val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
        if (d != 0) return d < 0
    }
    return false
}

///// For 弹窗
fun <T> BasePopupView.load(
    requestMethod: suspend () -> T,
    successCallback: (T) -> Unit,
    failCallback: ((BQException) -> Unit)? = null
) {
    // Popups have no lifecycleScope here, so a fresh main-thread scope is used; no loading
    // indicator is shown and nothing cancels the request when the popup is dismissed.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val result = withContext(Dispatchers.IO) {
                requestMethod()      // 网络请求
            }
            // Only BQException is caught and passed to failCallback; there is no handleException
            // call, so errors are not shown unless the caller does it.
            successCallback(result)
        } catch (e: BQException) {
            failCallback?.invoke(e)
        }
    }
}

fun <T> BasePopupView.loadEmpty(
    requestMethod: suspend () -> T,
    successCallback: () -> Unit,
    failCallback: ((BQException) -> Unit)? = null
) {
    // Same as the popup load above, with the result discarded.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            withContext(Dispatchers.IO) {
                requestMethod()      // 网络请求
            }
            successCallback()
        } catch (e: BQException) {
            failCallback?.invoke(e)
        }
    }
}
//// For fragment
fun <T> BaseAppFragment.load(
    requestMethod: suspend () -> T,
    successCallback: (T) -> Unit,
    failCallback: ((BQException) -> Unit)? = null,
    isShowLoading: Boolean = true,
    isErrorToast: Boolean = true,
) {
    // Same flow as the activity load, using the fragment's lifecycleScope and loading methods;
    // only BQException is caught.
    lifecycleScope.launch {
        try {
            if (isShowLoading) {
                showLoading()
            }
            val result = withContext(Dispatchers.IO) {
                requestMethod()      // 网络请求
            }
            if (isShowLoading) {
                hideLoading()
            }
            successCallback(result)
        } catch (e: BQException) {
            if (isShowLoading) {
                hideLoading()
            }
            failCallback?.invoke(e)
            // With isErrorToast false, errors are quiet except code 401, which still goes to
            // handleException.
            if (isErrorToast) {
                handleException(e)
            } else {
                if (e.code == 401) {
                    handleException(e)
                }
            }
        }
    }
}

fun <T> BaseAppFragment.loadEmpty(
    requestMethod: suspend () -> T,
    successCallback: () -> Unit,
    failCallback: ((BQException) -> Unit)? = null,
    isShowLoading: Boolean = true,
    isErrorToast: Boolean = true,
) {
    // Result-less twin of the fragment load; the same rule applies, so code 401 always reaches
    // handleException.
    lifecycleScope.launch {
        try {
            if (isShowLoading) {
                showLoading()
            }
            withContext(Dispatchers.IO) {
                requestMethod()      // 网络请求
            }
            if (isShowLoading) {
                hideLoading()
            }
            successCallback()
        } catch (e: BQException) {
            if (isShowLoading) {
                hideLoading()
            }
            failCallback?.invoke(e)
            if (isErrorToast) {
                handleException(e)
            } else {
                if (e.code == 401) {
                    handleException(e)
                }
            }
        }
    }
}
