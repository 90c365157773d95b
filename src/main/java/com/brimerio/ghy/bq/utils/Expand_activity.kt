/*
 * Provides extension helpers that connect activities, fragments and popups to install-link
 * handling, permission prompts, image picking, launch-URL routing and coroutine-based requests.
 * The two UMLinkListener objects copy channel, id and invitation values from install parameters or
 * the link URI into SessionManager and FlutterMethodHandler. umlinkAdapter also opens a
 * supply-detail page once, guarded by a multi-process MMKV flag. The permission helpers show an
 * explanation popup before asking PermissionRequester, then run a callback or pass control to
 * handlerSelectPicture, which drives PictureSelector and reports a sandbox-copied path.
 * loginIntercept sends a launch URL to waybill, supply, oil mini-program or router targets, and
 * the load family runs suspend requests on Dispatchers.IO and returns results or BQException
 * failures on the main thread.
 */
package com.brimerio.ghy.bq.utils

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import permission.OnPermissionCallback
import permission.PermissionRequester
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.common.CaptchaModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.identification.IdentificationRequests
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilUniAppBindModel
import com.renvenia.networkManager.BQException
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.base.BaseFragment
import com.brimerio.ghy.bq.home.utils.DriverAuthStepPop
import com.brimerio.ghy.bq.login.pop.CaptchaCheckPop
import com.brimerio.ghy.bq.otherappenter.pop.EnterAppTipsPop
import com.brimerio.ghy.bq.traffic.TimelyDeliveryHelper
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.upload.UploadInfo
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.brimerio.ghy.bq.widget.SelectPhotoPop
import com.brimerio.ghy.bq.carmanager.utils.authenticationInput
import com.brimerio.ghy.bq.upush.UPushManager
import com.idlefish.flutterboost.FlutterBoost
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mmkv.MMKV
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import app.platform.SessionManager
import com.luck.picture.lib.utils.SandboxTransformUtils
import flutter.FlutterNavigator
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import java.io.File

/**
 * Named MMKV store opened in multi-process mode, so its flags are shared across the app's
 * processes. The shown code writes two keys, is_first_install_processed and has_received_supply,
 * and writes them only from umlinkAdapter.onInstall.
 */
private val supplyStatusMMKV = MMKV.mmkvWithID("supply_status", MMKV.MULTI_PROCESS_MODE)

/**
 * Listener that only records install parameters and never navigates. It differs from umlinkAdapter
 * in also reading invitationCode and in storing values taken from the install map itself.
 */
var umlinkParamsAdapter: UMLinkListener = object : UMLinkListener {

    override fun onError(error: String?) {
        LogUtils.e("umlinkParamsAdapter onError ===>$error")
    }

    // 此回调将会在app安装后第一次打开时，获取到传递给app的指定数据信息（仅获取参数）
    // install_params: 安装时传递的参数，包括downloadChannel、nanoid等
    // uri: 安装时传递的URI，包含路径和查询参数
    override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
        LogUtils.e("umlinkParamsAdapter onInstall - 仅获取参数")
        
        // 从install_params中获取downloadChannel、nanoid和invitationCode
        if (install_params.isNotEmpty()) {
            // The install map is read first and the URI query second. If both carry the same key,
            // the URI value overwrites the one just stored: install downloadChannel "a" plus URI
            // downloadChannel "b" leaves SessionManager.downloadChannel as "b".
            val downloadChannel = install_params["downloadChannel"]
            val nanoid = install_params["nanoid"]
            val invitationCode = install_params["invitationCode"]
            
            // 保存downloadChannel到SessionManager
            if (!downloadChannel.isNullOrEmpty()) {
                // Each value is written only when it is non-null and non-empty, so a missing or
                // blank parameter never clears a value stored earlier.
                SessionManager.downloadChannel = downloadChannel
                LogUtils.e("友盟超链从install_params获取到downloadChannel并保存: $downloadChannel")
            }
            
            // 保存nanoid到SessionManager
            if (!nanoid.isNullOrEmpty()) {
                SessionManager.nanoId = nanoid
                LogUtils.e("友盟超链从install_params获取到nanoid并保存: $nanoid")
            }
            
            // 保存邀请码（仅当不是从开屏页deepLink获取时才保存）
            if (!invitationCode.isNullOrEmpty() && !FlutterMethodHandler.invitationCodeFromSplashDeepLink) {
                // When invitationCodeFromSplashDeepLink is true the install invitation code is
                // dropped, so a code already taken from the splash deep link stays in place.
                FlutterMethodHandler.invitationCode = invitationCode
                LogUtils.e("友盟超链从install_params获取到invitationCode并保存: $invitationCode")
            }
        }
        
        // 从uri中获取参数
        if (uri.toString().isNotEmpty()) {
            // The URI query is read for the same three keys, and any non-empty value found here
            // replaces what the install map supplied a few lines above.
            val uriDownloadChannel = uri.getQueryParameter("downloadChannel")
            val uriNanoid = uri.getQueryParameter("nanoid")
            val uriInvitationCode = uri.getQueryParameter("invitationCode")
            
            // 保存downloadChannel到SessionManager
            if (!uriDownloadChannel.isNullOrEmpty()) {
                SessionManager.downloadChannel = uriDownloadChannel
                LogUtils.e("友盟超链从URI获取到downloadChannel并保存: $uriDownloadChannel")
            }
            
            // 保存nanoid到SessionManager
            if (!uriNanoid.isNullOrEmpty()) {
                SessionManager.nanoId = uriNanoid
                LogUtils.e("友盟超链从URI获取到nanoid并保存: $uriNanoid")
            }
            
            // 保存邀请码（仅当不是从开屏页deepLink获取时才保存）
            if (!uriInvitationCode.isNullOrEmpty() && !FlutterMethodHandler.invitationCodeFromSplashDeepLink) {
                FlutterMethodHandler.invitationCode = uriInvitationCode
                LogUtils.e("友盟超链从URI获取到invitationCode并保存: $uriInvitationCode")
            }
        }
    }

    // 当app被分享的URL唤醒后会走此回调
    // path: 分享URL的路径，query_params: URL的查询参数
    override fun onLink(path: String, query_params: HashMap<String, String>) {
        // Wake-up links are only logged here. Neither the path nor the query map is stored or
        // acted on.
        LogUtils.e("umlinkParamsAdapter onLink")
    }
}
/**
 * Listener passed to MobclickLink.getInstallParams by loginIntercept on the empty-URL login path.
 * It only logs install_params and stores nothing from them. From the URI it stores downloadChannel
 * and nanoid but not invitationCode, and it may open one supply-detail page on the first processed
 * install.
 */
var umlinkAdapter: UMLinkListener = object : UMLinkListener {

    override fun onError(error: String?) {
        LogUtils.e("umlinkAdapter onError ===>$error")
    }

    // 此回调将会在app安装后第一次打开时，获取到传递给app的指定数据信息
    override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
        LogUtils.e("umlinkAdapter onInstall")
        // When both the map and the URI are empty there is nothing to read, so the method returns
        // before touching SessionManager or the MMKV flags.
        if (install_params.isEmpty() && uri.toString().isEmpty()) {
            LogUtils.e("umlinkAdapter onInstall install_params===>$install_params")
            return
        }
        // The install map is logged here, but none of its values are saved by this listener.
        if (install_params.isNotEmpty()) {
            LogUtils.e("umlinkAdapter onInstall else 1 install_params===>$install_params")
        }
        if (uri.toString().isNotEmpty()) {
            LogUtils.e("umlinkAdapter onInstall else uri===>$uri")
            val downloadChannel = uri.getQueryParameter("downloadChannel")
            val nanoid = uri.getQueryParameter("nanoid")

            // 保存downloadChannel到SessionManager
            if (!downloadChannel.isNullOrEmpty()) {
                SessionManager.downloadChannel = downloadChannel
                LogUtils.e("友盟超链从URI获取到downloadChannel并保存: $downloadChannel")
            }

            // 保存nanoid到SessionManager
            if (!nanoid.isNullOrEmpty()) {
                SessionManager.nanoId = nanoid
                LogUtils.e("友盟超链从URI获取到nanoid并保存: $nanoid")
            }

            // decodeBool defaults to false, so the first call on a fresh store goes into the
            // first-install branch. The flag is written before the host and path check, so any
            // non-empty URI uses up the one-time slot even when it is not a supply link. A later
            // supply link will then be logged as a non-first install and ignored.
            val first = supplyStatusMMKV.decodeBool("is_first_install_processed", false)
            LogUtils.e("首次安装状态检查: 是否已处理过首次安装逻辑 = $first")
            if (!first) {
                LogUtils.e("首次安装检测: 开始执行首次安装逻辑")
                supplyStatusMMKV.encode("is_first_install_processed", true)
                LogUtils.e("首次安装标记: 已标记首次安装逻辑为已处理")
                // Both host and path must match exactly. For example, a matching link whose query
                // holds supplyId=42 schedules flutter_supply_detail with id "42" and type 2.
                val host = uri.host
                val path = uri.path
                if (host == "umeng.com" && path == "/supply/detail") {
                    val supplyId = uri.getQueryParameter("supplyId")
                    LogUtils.e("action supplyId的的值：：：==>$supplyId")
                    // This flag is set whenever host and path match, even if supplyId is missing
                    // or empty. Because of that, it does not prove that a detail page was opened.
                    supplyStatusMMKV.encode("has_received_supply", true)
                    LogUtils.e("已标记收到货源状态")
                    // 跳转到货源详情
                    if (!supplyId.isNullOrEmpty()) {
                        // The jump is posted 100 ms later on a new main-thread scope that no
                        // lifecycle owns, so it runs even if the component that triggered the
                        // install callback is gone.
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(100)
                            val map = mutableMapOf("id" to supplyId, "type" to 2)
                            FlutterNavigator.jumpFlutterPager("flutter_supply_detail", map)
                        }
                    }
                }
                LogUtils.e("首次安装逻辑: 执行首次安装相关操作")
            } else {
                LogUtils.e("非首次安装: 跳过首次安装逻辑")
            }
        }
    }

    // 当app被分享的URL唤醒后会走此回调
    override fun onLink(path: String, query_params: HashMap<String, String>) {
        LogUtils.e("umlinkAdapter onLink")
        // Wake-up path and query are only logged. Routing of launch URLs happens in
        // loginIntercept, not here.
        if (path.isNotEmpty()) {
            LogUtils.e("umlinkAdapter onLink path===>$path")
        }
        if (query_params.isNotEmpty()) {
            LogUtils.e("umlinkAdapter onLink query_params===>$query_params")
        }
    }
}

/**
 * 通过 Flutter 检查认证和合同签署
 * @param onSuccess 检查通过时回调
 * @param onFailure 检查未通过或失败时回调，为空时提示 toast
 */
fun Activity.checkAuthAndContractWithCallback(
    onSuccess: () -> Unit,
    onFailure: (() -> Unit)? = null
) {
    BqLog.e("checkAuthAndContractWithCallback", "开始检查认证和合同签署")
    // Opens a fresh MethodChannel on FlutterBoost's shared engine for every call and asks Dart to
    // run checkAuthenticationAndContract with no arguments. The engine must already be running,
    // because instance().engine is read directly. Exactly one of the three Result methods decides
    // whether onSuccess, onFailure or a toast follows.
    MethodChannel(
        FlutterBoost.instance().engine.dartExecutor.binaryMessenger,
        "com.brimerio.ghy.bq.supply"
    ).invokeMethod("checkAuthenticationAndContract", null, object : MethodChannel.Result {
        override fun notImplemented() {
            BqLog.e("checkAuthAndContractWithCallback", "认证和合同签署检查方法未实现")
            // A missing Dart handler counts as passing, so callers go on to onSuccess when the
            // Flutter side has not registered this method.
            onSuccess()
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            BqLog.e("checkAuthAndContractWithCallback", "调用认证和合同签署检查失败: $errorCode, $errorMessage")
            // When no onFailure is given, the fallback toast stands in for it, so the caller
            // receives no signal on failure.
            if (onFailure != null) {
                onFailure()
            } else {
                "检查认证和合同签署失败".toast()
            }
        }

        override fun success(result: Any?) {
            // Only a real Boolean true passes. A null result, a String "true" or any other type
            // becomes false and follows the failure path.
            val passed = (result as? Boolean) ?: false
            BqLog.e("checkAuthAndContractWithCallback", "认证和合同签署检查结果: $passed")
            if (passed) {
                onSuccess()
            } else {
                if (onFailure != null) {
                    onFailure()
                } else {
                    "认证或合同签署未通过".toast()
                }
            }
        }
    })
}

/**
 * 返回键处理
 */
fun AppCompatActivity.onBackPressed(enabled: Boolean, callback: () -> Unit) {
    // Registers a callback tied to this activity's lifecycle, so it is removed when the activity
    // is destroyed. The enabled argument only sets the initial state. Each back press first clears
    // SessionManager.singleLoginShowStatus when it is set, then runs callback, and the default
    // back behaviour is not invoked.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            if (SessionManager.singleLoginShowStatus) {
                SessionManager.singleLoginShowStatus = false
                Log.e("TAG========>", "onBackPressed: ")
            }
            callback()
        }
    })
}

///////////////////////////////////////////////////////////
// 照片选择
///////////////////////////////////////////////////////////
/**
 * 选择或拍照
 * @param pictureType 照片类型
 * @param nextHandler 下一步操作
 */
fun AppCompatActivity.handlerSelectPictureWithPermissions(
    pictureType: PictureType,
    nextHandler: ((String) -> Unit) = {},
    onCancel: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null
) {
    // Only the single permission that matches the picture type is checked: READ_MEDIA_IMAGES for
    // SELECT and CAMERA for TAKEPHOTO. If it is already granted, the picker opens directly with no
    // popup.
    val isGranted = PermissionRequester.isGranted(this, when (pictureType) {
        PictureType.SELECT -> Manifest.permission.READ_MEDIA_IMAGES
        PictureType.TAKEPHOTO -> Manifest.permission.CAMERA
    })
    if (isGranted) {
        handlerSelectPicture(this, pictureType, nextHandler, onCancel, onError)
    } else {
        // The explanation text depends on the type, and both variants prefix a fixed label to a
        // string resource.
        val showHintContext = when (pictureType) {
             PictureType.TAKEPHOTO -> "1. 相机权限说明:" + getString(R.string.camera_permission)
            PictureType.SELECT -> "1. 存储权限:" + getString(R.string.storage_permission)
        }
        val entity = BaseDoubleConfigEntity(
            title = "权限使用说明:",
            content = showHintContext,
            leftText = "取消",
            rightText = "允许",
        )
        // The popup cannot be closed by back press or an outside tap, so the user has to choose.
        // Allow starts the system request, and cancel reports through onCancel.
        BaseDoubleClickPop(this, entity).apply {
            setConfirmClick {
                PermissionRequester.with(this@handlerSelectPictureWithPermissions)
                    .permission(
                        when (pictureType) {
                            PictureType.TAKEPHOTO -> Manifest.permission.CAMERA
                            PictureType.SELECT -> Manifest.permission.READ_MEDIA_IMAGES
                        }
                    )
                    .request(object : OnPermissionCallback {
                        override fun onResult(grantedList: MutableList<String>, deniedList: MutableList<String>) {
                            // If any requested permission is denied, a toast is shown, onError
                            // receives the same text, and the picker never opens.
                            if (deniedList.isNotEmpty()) {
                                "请允许上传权限".toast()
                                onError?.invoke("请允许上传权限")
                                return
                            }
                            handlerSelectPicture(this@handlerSelectPictureWithPermissions, pictureType, nextHandler, onCancel)
                        }
                    })
            }
            setCancelClick {
                onCancel?.invoke()
            }
            defaultShow(this@handlerSelectPictureWithPermissions, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
    }
}

fun AppCompatActivity.interceptPictureHandle(
    showHintContent: String? = null,
    nextHandler: (() -> Unit) = {}
) {
    // The popup is skipped only when both READ_MEDIA_IMAGES and CAMERA are already granted. If
    // either one is missing, the explanation and request flow runs.
    if (PermissionRequester.isGranted(
            this,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA
        )
    ) {
        nextHandler()
    } else {
        val permissionHintContext =
            "1. 相机权限说明:" + getString(R.string.camera_permission) + "\n2.存储权限:" + getString(R.string.storage_permission)
        // A caller-supplied hint fully replaces the default two-part camera and storage text.
        val hint = showHintContent ?: permissionHintContext
        val entity = BaseDoubleConfigEntity(
            title = "相机/存储权限使用说明:",
            content = hint,
            leftText = "取消",
            rightText = "允许",
        )
        BaseDoubleClickPop(this, entity).apply {
            setConfirmClick {
                PermissionRequester
                    .with(this@interceptPictureHandle)
                    .permission(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA
                    )
                    .request(object : OnPermissionCallback {
                        override fun onResult(
                            grantedList: MutableList<String>,
                            deniedList: MutableList<String>
                        ) {
                            // nextHandler runs only when the request reports no denied permission.
                            // Otherwise the user sees a toast and the flow stops.
                            if (deniedList.isNotEmpty()) {
                                "请允许上传权限".toast()
                                return
                            }
                            nextHandler()
                        }
                    })
            }
            defaultShow(this@interceptPictureHandle, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
    }
}

fun AppCompatActivity.interceptPictureSingleCameraHandle(
    showHintContent: String? = null,
    nextHandler: (() -> Unit) = {}
) {
    // The grant check here looks at CAMERA alone, so an existing camera grant runs nextHandler
    // with no popup.
    if (PermissionRequester.isGranted(
            this,
            Manifest.permission.CAMERA
        )
    ) {
        nextHandler()
    } else {
        // The default hint describes only the camera permission.
        val permissionHintContext ="1. 相机权限说明:" + getString(R.string.camera_permission)
        val hint = showHintContent ?: permissionHintContext
        val entity = BaseDoubleConfigEntity(
            title = "相机权限使用说明:",
            content = hint,
            leftText = "取消",
            rightText = "允许",
        )
        BaseDoubleClickPop(this, entity).apply {
            // After confirmation this requests both READ_MEDIA_IMAGES and CAMERA, and nextHandler
            // runs only if neither is denied.
            setConfirmClick {
                PermissionRequester
                    .with(this@interceptPictureSingleCameraHandle)
                    .permission(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA
                    )
                    .request(object : OnPermissionCallback {
                        override fun onResult(
                            grantedList: MutableList<String>,
                            deniedList: MutableList<String>
                        ) {
                            if (deniedList.isNotEmpty()) {
                                "请允许上传权限".toast()
                                return
                            }
                            nextHandler()
                        }
                    })
            }
            defaultShow(this@interceptPictureSingleCameraHandle, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
    }
}

fun Activity.interceptPermissionHandle(
    title: String,
    showHintContent: String? = null,
    permissions: Array<String>,
    nextHandler: (() -> Unit) = {}
) {
    // If every entry in permissions is already granted, nextHandler runs at once. An empty array
    // is passed through to PermissionRequester.isGranted as is.
    if (PermissionRequester.isGranted(
            this,
            *permissions
        )
    ) {
        nextHandler()
    } else {
        // The default hint is always the camera permission text, whatever the permissions array
        // holds. Callers asking for other permissions should pass showHintContent.
        val hint = showHintContent ?: getString(R.string.camera_permission)
        val entity = BaseDoubleConfigEntity(
            title = title,
            content = hint,
            leftText = "取消",
            rightText = "允许",
        )
        BaseDoubleClickPop(this, entity).apply {
            // Confirming runs nextHandler directly and requests nothing itself, so nextHandler
            // must ask for the permissions. Choosing cancel runs nothing.
            setConfirmClick {
                nextHandler()
            }
            defaultShow(this@interceptPermissionHandle, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
    }
}

fun BaseFragment.interceptPermissionHandle(
    title: String,
    showHintContent: String? = null,
    permissions: Array<String>,
    nextHandler: (() -> Unit) = {}
) {
    // A fragment that is not attached has no context, and then the call returns silently without
    // running nextHandler.
    val context = this.context ?: return
    if (PermissionRequester.isGranted(
            context,
            *permissions
        )
    ) {
        nextHandler()
    } else {
        // The fallback hint is again the camera text. Confirming only forwards to nextHandler, as
        // in the Activity version.
        val hint = showHintContent ?: getString(R.string.camera_permission)
        val entity = BaseDoubleConfigEntity(
            title = title,
            content = hint,
            leftText = "取消",
            rightText = "允许",
        )
        BaseDoubleClickPop(context, entity).apply {
            setConfirmClick {
                nextHandler()
            }
            defaultShow(context, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
    }
}

fun BaseFragment.interceptPictureHandle(
    showHintContent: String? = null,
    nextHandler: (() -> Unit) = {}
) {
    // The context is captured when the call is made. The popup is shown with this context, and the
    // grant check uses it too.
    val context = this.context ?: return
    if (PermissionRequester.isGranted(
            context,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA
        )
    ) {
        nextHandler()
    } else {
        val permissionHintContext =
            "1. 相机权限说明:" + getString(R.string.camera_permission) + "\n2.存储权限:" + getString(R.string.storage_permission)
        val hint = showHintContent ?: permissionHintContext
        val entity = BaseDoubleConfigEntity(
            title = "相机/存储权限使用说明:",
            content = hint,
            leftText = "取消",
            rightText = "允许",
        )
        BaseDoubleClickPop(context, entity).apply {
            setConfirmClick {
                // At confirm time the request uses requireContext(), so the fragment must still be
                // attached when the user taps Allow.
                PermissionRequester
                    .with(this@interceptPictureHandle.requireContext())
                    .permission(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.CAMERA
                    )
                    .request(object: OnPermissionCallback {
                        override fun onResult(
                            grantedList: MutableList<String>,
                            deniedList: MutableList<String>
                        ) {
                            // Any denial stops here with a toast, and nextHandler is skipped.
                            if (deniedList.isNotEmpty()) {
                                "请允许上传权限".toast()
                                return
                            }
                            nextHandler()
                        }
                    })
            }
            defaultShow(context, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
    }
}

fun BaseActivity<*>.selectImagePic(
    successCallback: (String) -> Unit = { _ -> },
    failCallback: () -> Unit = {}
) {
    // Opens the gallery for images only, with at most one selection, and loads thumbnails through
    // the Glide engine. Success passes the picked item's availablePath, cancel only logs, and
    // neither path shows a loading indicator.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setSelectionMode(2)
        .setMaxSelectNum(1)
        .setImageEngine(GlideEngine.createGlideEngine())
        .setSandboxFileEngine { context, srcPath, mineType, call ->
            if (call != null) {
                // Each picked file is copied into the app sandbox. If the copy throws, the source
                // path is reported for both values, so the pick still completes with the original
                // path.
                try {
                    // 复制到沙盒并返回沙盒路径
                    val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                    call.onCallback(srcPath, sandboxPath)
                } catch (e: Exception) {
                    // 如果复制失败，返回原始路径
                    call.onCallback(srcPath, srcPath)
                }
            }
        }
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // 获取选择到的媒体数据
                val media = result[0]
                // Only a null first element goes to the failure path, which shows a toast and
                // calls failCallback.
                if (media == null) {
                    "获取图片失败".toast()
                    failCallback()
                    return
                }
                successCallback(media.availablePath)
            }

            override fun onCancel() {
                Log.e("TAG========>", "onCancel: ")
            }
        })
}

fun AppCompatActivity.selectPicturePop(
    albumClickHandler: ((String) -> Unit),
    takePhotoClickHandler: ((String) -> Unit),
    onCancel: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null
): SelectPhotoPop {
    // Builds the chooser popup and returns it without showing it, so the caller decides when to
    // display it. The album and camera buttons each go through handlerSelectPictureWithPermissions
    // with their own handler, and both share onCancel and onError.
    return SelectPhotoPop(this).apply {
        setAlbumClick {
            // 选择文件
            handlerSelectPictureWithPermissions(PictureType.SELECT, albumClickHandler, onCancel, onError)
        }
        setTakePhotoClickClick {
            // 拍照
            handlerSelectPictureWithPermissions(PictureType.TAKEPHOTO, takePhotoClickHandler, onCancel, onError)
        }
        // The popup's own cancel button reports through the same onCancel that a permission-popup
        // cancel or picker cancel would use.
        setCancelClickClick {
            onCancel?.invoke()
        }
    }
}

/**
 * 处理照片选择
 * @param activity 当前Activity
 * @param pictureType 照片类型
 * @param nextHandler 下一步操作
 * @param onCancel 取消操作回调
 */
internal fun handlerSelectPicture(
    activity: Activity,
    pictureType: PictureType,
    nextHandler: ((String) -> Unit),
    onCancel: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null
) {
    // One listener is shared by the camera and gallery branches, so both report results the same
    // way. Cancel maps to onCancel, and the first item's availablePath goes to nextHandler.
    val onResultCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onCancel() {
            BqLog.e("onResult", "onCancel")
            onCancel?.invoke()
        }

        override fun onResult(result: ArrayList<LocalMedia>) {
                // getOrNull sends an empty result list to the failure branch instead of throwing.
                // A null or empty availablePath is handled the same way, with a toast and
                // onError("获取图片失败").
                val media = result.getOrNull(0)
                if (media == null || media.availablePath.isNullOrEmpty()) {
                    "获取图片失败".toast()
                    onError?.invoke("获取图片失败")
                    return
                }
                BqLog.e("onResult", media.availablePath)
                nextHandler(media.availablePath)
        }
    }

    // A new PictureSelector is created for the given activity on every call, so no picker
    // configuration is carried between calls.
    val pictureSelector = PictureSelector.create(activity)

    when (pictureType) {
        // The camera branch forces portrait orientation and sets no image engine, because there is
        // no gallery grid to render.
        PictureType.TAKEPHOTO -> {
            pictureSelector
                .openCamera(SelectMimeType.ofImage())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSandboxFileEngine { context, srcPath, mineType, call ->
                // 自定义沙盒文件引擎
                BqLog.e("setSandboxFileEngine", "srcPath: $srcPath")
                if (call != null) {
                    try {
                        // 复制到沙盒并返回沙盒路径
                        val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                        BqLog.e("setSandboxFileEngine", "sandboxPath: $sandboxPath")
                        // On success the sandbox copy is reported as the replacement for srcPath.
                        // If the copy throws, srcPath is reported again so the result callback
                        // still fires.
                        call.onCallback(srcPath, sandboxPath)
                    } catch (e: Exception) {
                        // 如果复制失败，返回原始路径
                        BqLog.e("setSandboxFileEngine", "异常: ${e.message}")
                        call.onCallback(srcPath, srcPath)
                    }
                }
                }
                .forResult(onResultCallback)
        }
        // The gallery branch hides the in-grid camera entry and allows a single image, so taking a
        // photo is only possible through the TAKEPHOTO branch.
        PictureType.SELECT -> {
            pictureSelector
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(2)
                .isDisplayCamera(false)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine { context, srcPath, mineType, call ->
                    // 自定义沙盒文件引擎
                    BqLog.e("setSandboxFileEngine", "srcPath: $srcPath")
                    if (call != null) {
                        try {
                            // 复制到沙盒并返回沙盒路径
                            val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                            BqLog.e("setSandboxFileEngine", "sandboxPath: $sandboxPath")
                            // Same sandbox step as the camera branch: the copy path on success and
                            // the original path on any exception.
                            call.onCallback(srcPath, sandboxPath)
                        } catch (e: Exception) {
                            // 如果复制失败，返回原始路径
                            BqLog.e("setSandboxFileEngine", "异常: ${e.message}")
                            call.onCallback(srcPath, srcPath)
                        }
                    }
                }
                .forResult(onResultCallback)
        }
    }
}

fun showDriverInfoUnqualifiedDialog() {
    // The dialog is attached to whatever activity FlutterBoost reports as current, so this
    // function needs no context. It shows nothing and only logs when that activity is null,
    // finishing or destroyed.
    val activity = FlutterBoost.instance().currentActivity()
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        val entity = BaseDoubleConfigEntity(
            title = "司机信息不合格",
            content = "您当前的信息不合格，请先进行“身份认证“重新维护认证",
            leftText = "关闭",
            rightText = "前往认证",
        )

        val pop = BaseDoubleClickPop(activity, entity).apply {
            // Closing dismisses the popup and opens the Flutter home page.
            setCancelClick {
                dismiss()
                // 跳转到司机主页
                FlutterNavigator.jumpFlutterPager("flutter_home")
            }
            setConfirmClick {
                // Confirming dismisses the popup first and then starts authenticationInput on the
                // same activity.
                dismiss()
                authenticationInput(activity)
            }
        }
        pop.defaultShow(activity, true, false, dismissOnBackPressed = false, dismissOnTouchOutside = false)
    } else {
        LogUtils.e("expand+activity 当前 Activity 无效，无法显示弹窗")
    }
}

/**
 * 司机登录拦截
 */
fun BaseActivity<*>.loginIntercept(url: String?, isNewUser: Boolean = false) {
    // An empty or null url means a normal driver login. The method opens home, replays any saved
    // push, asks for install link parameters and returns. A non-empty url is parsed, the account
    // must be a driver, and the host and path then pick one of four branches.
    LogUtils.e("999999loginIntercepthost:  url:$url")
    if (url.isNullOrEmpty()) {
        val map = mutableMapOf("isNewUser" to isNewUser)
        // isNewUser travels to the Flutter home page as a map entry, so home can tell a fresh
        // registration from a normal login.
        FlutterNavigator.jumpFlutterPager("flutter_home", map)
        // 用户登录完成
        Log.e(UPushManager.TAG, "jumpToActivity 用户登录完成")
        
        // 检查保存的推送数据，如果有则处理推送跳转
        val pushSaveDate = UPushManager.pushSaveDate
        // The saved push is read before the coroutine starts. After a 100 ms delay it is used for
        // the jump and then cleared, so a later login does not replay it.
        if (pushSaveDate != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100)
                    // 调用 UPushManager 的方法处理推送跳转
                    UPushManager.jumpToActivity(pushSaveDate)
                    
                    // 清除保存的推送数据
                    UPushManager.cleanPushSaveDate()
                }
        }
        // Install link parameters are requested only on this empty-url path, and umlinkAdapter
        // handles the answer.
        MobclickLink.getInstallParams(this, umlinkAdapter)
        return
    }
    val uri = Uri.parse(url)
    // The driver check runs before any host matching, so a non-driver account is stopped with the
    // logout prompt for every non-empty url, including ones the generic router would handle.
    if (SessionManager.userIdentifier != UserIdentifier.DRIVER) {
        val info = "您当前登录的账号不是司机\n请退出后登录司机账号"
        showEnterAppPop(this, info)
        return
    }
    val host = uri.host
    val page = uri.path
    LogUtils.e("loginIntercepthost:$host,page:$page")
    when {
        // Five waybill host names share the /detailEx path. For example, host shuhaiWaybill with
        // path /detailEx enters this branch, while the same host with any other path falls through
        // to the router branch.
        host in listOf("waybill", "kuayueWaybill", "shuhaiWaybill", "chijunWaybill", "bqRouteWaybill") && page == "/detailEx" -> {
            val transportNumber = uri.getQueryParameter("transportNumber")
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    showLoading()
                    // The order check runs on IO. An empty message from the model means the
                    // waybill is valid, and any text is treated as a reason to show the logout
                    // prompt.
                    val verifyOrderValidityModel = withContext(Dispatchers.IO) {
                        checkOrderValidityRequestCoroutine(transportNumber)
                    }
                    hideLoading()
                    val tips = verifyOrderValidityModel.message
                    if(tips.isNullOrEmpty()) {
                        // Traffic sending starts only when fine, coarse and background location
                        // are all granted and the session is a logged-in driver with access data.
                        // If any of these is missing, the detail jump still happens.
                        if (PermissionRequester.isGranted(this@loginIntercept, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            && SessionManager.userIdentifier == UserIdentifier.DRIVER && SessionManager.accessData != null) {
                            BqLog.e("TimelyDeliveryHelper======>")
                            TimelyDeliveryHelper.startTrafficSendWithCheck(this@loginIntercept)
                        }
                        // The detail jump is launched on its own main-thread scope, so the
                        // finish() on the next line does not cancel it.
                        CoroutineScope(Dispatchers.Main).launch {
                            waybillDetailJumpCoroutine(verifyOrderValidityModel, host)
                        }
                        finish()
                    } else {
                        // The validation message is shown in the logout prompt, and
                        // transportNumber is passed on as its url argument.
                        showEnterAppPop(this@loginIntercept, tips, transportNumber)
                    }
                } catch (e: BQException) {
                    handleException(e)
                }
            }
        }
        // 处理友盟超链跳转到货源详情
        host == "umeng.com" && page == "/supply/detail" -> {
            // Home is opened first and the detail page 100 ms later, so going back from the detail
            // lands on home. This branch does not finish the current activity.
            val supplyId = uri.getQueryParameter("supplyId")
            LogUtils.e("action supplyId的的值：：：==>$supplyId")
            FlutterNavigator.jumpFlutterPager("flutter_home")
            if (!supplyId.isNullOrEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100)
                    val map = mutableMapOf("id" to supplyId, "type" to 2)
                    FlutterNavigator.jumpFlutterPager("flutter_supply_detail", map)
                }
            }
        }
        host == "oil" && page == "/miniprogram" -> {
            // 首先检查司机能否进入油站应用
            checkDriverCanEnterOilApp { canEnter ->
                if (!canEnter) {
                    // Drivers who may not enter are sent home with showDriverInfoDialog set, so
                    // the home page can explain why.
                    FlutterNavigator.jumpFlutterPager("flutter_home", mutableMapOf("showDriverInfoDialog" to true))
                    return@checkDriverCanEnterOilApp
                }
                showLoading()
                // The cached bind model is read on IO and checked back on the main thread.
                // checkOilAppAvailable also sets OilUniAppManager.oilAppId, so it has to run
                // before startOilMiniProgram.
                CoroutineScope(Dispatchers.IO).launch {
                    val oilModel = SessionManager.oilUniAppBindModel
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        if (checkOilAppAvailable(oilModel)) {
                            startOilMiniProgram()
                        }
                    }
                }
                // 打印OilUniAppBindModel的详细信息,用于调试
                SessionManager.oilUniAppBindModel?.let { 
                    LogUtils.e("loginIntercept oilModel:" + GsonUtils.toJson(it))
                }
            }
        }

        else -> {
            // Any other host or path goes to the generic router. The activity finishes whether or
            // not an intent was produced.
            val intent = RouterUtils.getRouterParameter(uri, true)
            intent?.let { startActivity(it) }
            finish()
        }
    }
}

fun BaseActivity<*>.checkDriverCanEnterOilApp(callback: (Boolean) -> Unit) {
    // Runs the fuel-entry request with no loading indicator and no error toast. Passing both false
    // flags to load's positional isShowLoading and isErrorToast keeps this check silent.
    load(
        { FuelRequests.requestFuelAppEnter() },
        { result ->
            if (result) {
                LogUtils.e("expand+activity 可以进入油站应用")
                callback(true)
            } else {
                LogUtils.e("expand+activity 不能进入油站应用")
                callback(false)
            }
        },
        { error ->
            LogUtils.e("expand+activity 检查是否可以进入油站应用失败: ${error.message}")
            // 即使检查失败，默认允许进入
            callback(true)
        },
        false,
        false
    )
}

internal fun BaseActivity<*>.startOilMiniProgram() {
    // With fine and coarse location granted, the mini program is started through
    // getCurrentLocation using the current oilAppId. Its failure callback only reaches
    // handleOilAppUnavailable, which logs.
    if (PermissionRequester.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        BqLog.e("油跳 小程序 startOilMiniProgram 已经给了权限======>")
        showLoading()
        OilUniAppManager.getCurrentLocation(
            this,
            OilUniAppManager.oilAppId,
            {
                hideLoading()
                LogUtils.e("油跳 小程序 expand+activity 油品小程序启动成功")
            },
            {
                hideLoading()
                LogUtils.e("油跳 小程序expand+activity 油品小程序启动失败")
                handleOilAppUnavailable("油品小程序启动失败33")
            }
        )
    } else {
        /// 没有给权限 就直接跳转到小程序
        BqLog.e("油跳 小程序 startOilMiniProgram 没给权限======>")
        showLoading()
        // Without location permission, releaseOilUniApp is given FlutterBoost's current activity
        // rather than this one, along with a null extra argument. Both outcomes only hide loading
        // and log.
        val currentActivity = FlutterBoost.instance().currentActivity()
        OilUniAppManager.releaseOilUniApp(
            currentActivity,
            OilUniAppManager.oilAppId,
            null,
            {
                hideLoading()
                BqLog.e("油跳 小程序 jumpOilUniApp 跳转成功")
            },
            {
                hideLoading()
                BqLog.e("油跳 小程序 jumpOilUniApp 跳转失败")
            }
        )
    }
}
// 检查油站类应用是否可用
internal fun BaseActivity<*>.checkOilAppAvailable(oilModel: OilUniAppBindModel?): Boolean {
    // Reports false when the model or its relatingAppletsVersion is null. Otherwise it sets
    // OilUniAppManager.oilAppId as a side effect and returns true, even when the attachment name
    // is null.
    return try {
        if (oilModel == null || oilModel.relatingAppletsVersion == null) {
            LogUtils.e("expand+activity 油品接口返回为空")
            return false
        }
        // The app id is the text before the first dot of the attachment name, for example
        // "abc.wgt" gives "abc" and "a.b.c" gives "a". split always returns at least one element,
        // so get(0) is defined for any non-null name.
        val appName = oilModel.relatingAttachmentName?.split(".")?.get(0)
        // A null attachment name falls back to a fixed id string, and the method still returns
        // true.
        OilUniAppManager.oilAppId = appName ?: "__UNI__PLACEHOLDER"
        true
    } catch (e: Exception) {
        LogUtils.e("expand+activity 检查油品应用可用性失败: ${e.message}")
        false
    }
}

// 处理油站应用不可用的情况
internal fun BaseActivity<*>.handleOilAppUnavailable(message: String) {
    // Only logs the message. Callers get no UI feedback from this function.
    LogUtils.e("expand+activity 油品应用不可用: $message")
}

private fun showEnterAppPop(thisActivity: BaseActivity<*>, info: String, url: String? = null) {
    // Confirming starts enterAppLogoutCoroutine with the given url on a main-thread scope.
    // Declining finishes the activity, so the user cannot stay on it with the wrong account.
    EnterAppTipsPop(thisActivity, info).apply {
        setOnItemClick(object : EnterAppTipsPop.OnItemClickListener {
            override fun onItemClick(isOk: Boolean) {
                if (isOk) {
                    CoroutineScope(Dispatchers.Main).launch {
                        enterAppLogoutCoroutine(thisActivity, url)
                    }
                } else {
                    thisActivity.finish()
                }
            }
        })
        // The prompt is shown without drag dismissal.
        defaultShow(thisActivity, true, false, false, enableDrag = false)
    }
}

/**
 * 方便 checkUserIsSignContract
 */
fun BaseActivity<*>.checkAuthorized(isIdentification: Boolean = false ,isWaybill: Boolean = false , onNext: () -> Unit) {
    // Runs onNext only when DriverAuthStepPop reports true. A false result ends the flow silently,
    // so the popup itself is responsible for guiding the user.
    DriverAuthStepPop(this, isIdentification, isWaybill).apply {
        handleCurrentStepPop { result ->
            if (!result) {
               return@handleCurrentStepPop
            }
            onNext()
        }
    }
}

/**
 * 方便 checkUserIsSignContract
 */
fun BaseActivity<*>.checkUserIsSignContract(nextHandler: () -> Unit) {
    // Same gate as checkAuthorized with the popup's default flags. nextHandler runs only on a true
    // result.
    DriverAuthStepPop(this).apply {
        handleCurrentStepPop { result ->
            if (!result) {
                return@handleCurrentStepPop
            }
            nextHandler()
        }
    }
}

/**
 * 方便 checkUserPhoneAuth
 */
fun BaseActivity<*>.checkUserPhoneAuth(
    phone: String,
    name: String = "",
    idCardNumber: String = "",
    onNext: () -> Unit,
    cancelIntercept: (() -> Unit)? = null
) {
    // The phone check applies only to drivers and to captains whose user type is PERSONAL. For
    // example, a captain with any other user type skips straight to onNext, and so does any other
    // identity.
    if (SessionManager.userIdentifier != UserIdentifier.DRIVER &&
        (SessionManager.userIdentifier != UserIdentifier.CAPTAIN || SessionManager.getUserType() != IdentityType.PERSONAL)
    ) {
        onNext()
        return
    }
    // Uses load's defaults: loading is shown and errors are toasted through handleException, with
    // no failCallback. If the request fails, neither onNext nor cancelIntercept runs.
    load(
        {
            IdentificationRequests.requestDriverPhoneAuth(
                name,
                idCardNumber,
                phone
            )
        },
        { checkPhoneResult ->
            if (checkPhoneResult) {
                // 是认证的手机号
                onNext()
            } else {

                // Built when the phone is not the verified one. The text names the current
                // identity through typeName() and explains that face recognition will be required.
                var thisEntity = BaseDoubleConfigEntity(
                    rightText = "继续认证", leftText = "更换手机号",
                    title = "",
                    contentSpanBuilder = SpanUtils()
                        .append("当前手机号不是${SessionManager.userIdentifier.typeName()}实名认证的手机号，是否继续认证").append("\n")
                        .append("1：*不是司机实名手机号时，后续认证需要司机通过人脸识别\n"
                                + "2：司机需使用本人实名手机号完成认证，非实名手机号时，后续认证需要司机通过人脸识别")
                        .setForegroundColor(Color.parseColor("#F56C6C")),
                    contentColor = "#e6000000",
                )
                BaseDoubleClickPop(this, thisEntity)
                    .apply {
                        // Continue runs onNext without an explicit dismiss here, while
                        // change-phone dismisses and then calls cancelIntercept when provided.
                        setConfirmClick {
                            onNext()
                        }
                        setCancelClick {
                            dismiss()
                            cancelIntercept?.invoke()
                        }
                    }.apply {
                        defaultShow(this@checkUserPhoneAuth, true)
                    }
            }
        },
    )
}

/**
 * 上传检查
 */
fun BaseActivity<*>.upLoadCheck(uploadInfoCallback: (UploadInfo) -> Unit) {
        load(
            {
                // The cached upgrade config file is deleted before the request, so
                // requestAppUpgradeInfo writes a fresh copy to the same path.
                val file =
                    File(filesDir, "config/appUpgradeConfig.json")
                if (file.exists()) file.delete()
                CommonIntent.requestAppUpgradeInfo(file.path)
            },
            { response ->
                Log.e("upload========>", "upLoadCheck $response")
                var uploadInfo = UploadInfo()
                var versionName = AppUtils.getAppVersionName()
                // Versions are compared as integers after removing the dots. For example,
                // installed "2.3.1" gives 231 and server "2.4.0" gives 240, so an update is
                // offered. A null response or missing currentVersion gives 0, and no update is
                // offered.
                var appVersionCode = versionName.replace(".","").toInt()
                var newVersionCode = response?.currentVersion?.replace(".","")?.toInt()?:0
                if(appVersionCode < newVersionCode){
                    // The update is optional only when the installed version name appears in
                    // availableVersion. A null or empty list makes it forced (isForce = 1).
                    var find = response?.availableVersion?.filter { TextUtils.equals(versionName, it) }
                    if(find.isNullOrEmpty()) {
                        uploadInfo.isForce = 1
                    } else {
                        uploadInfo.isForce = 0
                    }
                    uploadInfo.uploadVersion = response?.currentVersion?:""
                    uploadInfo.currentReleaseNote = response?.currentReleaseNote?:""
                    uploadInfo.upLoadUrl = response?.currentUrl?:""
                    uploadInfo.isUpload = true
                } else {
                    // When no newer version exists, the callback still receives an UploadInfo with
                    // isUpload false and isForce 0.
                    uploadInfo.isForce = 0
                    uploadInfo.isUpload = false
                }
                uploadInfoCallback(uploadInfo)
            },
            { exception ->
                Log.e("upload========>", "upLoadCheck failCallback $exception")
                // Any failure reports a default UploadInfo, so callers always get exactly one
                // callback. The call itself shows no loading and no toast.
                uploadInfoCallback(UploadInfo())
            },
            false,
            false
        )
}

/**
 * 处理图形验证码的逻辑
 * @param phone 手机号
 * @param codeTemplate 约束 获取验证码类型
 * @param successCallback 成功回调
 * @param failCallback 失败回调
 */
fun BaseActivity<*>.handlePictureCaptcha(
    phone: String,
    // 验证码屏幕模版
    codeTemplate: CodeTemplateKey,
    successCallback: (() -> Unit)? = null,
    failCallback: ((BQException) -> Unit)? = null
) {
    load(
        {
            // Fetches a slider captcha and decodes its background and jigsaw images from base64.
            // The popup opens only when both decode.
            CommonIntent.requestPictureCaptcha()
        },
        { captchaModelResult ->
            // 先把网络请求回来的base64转换为bitmap
            val bitmap = captchaModelResult?.originalImageBase64?.let {
                base64ToBitmap(it)
            }
            val smallBitmap = captchaModelResult?.jigsawImageBase64?.let {
                base64ToBitmap(it)
            }
            // If either image is missing or fails to decode, the flow stops without a popup and
            // without calling successCallback or failCallback.
            if (bitmap == null || smallBitmap == null) {
                return@load
            }
            CaptchaCheckPop(this, bitmap, smallBitmap).apply {
                // The !! cannot fail here, because both bitmaps were derived from a non-null
                // captchaModelResult. CaptchaPositionListener receives the popup, the model and
                // the caller's callbacks to verify the slide.
                setPositionFinish(CaptchaPositionListener(this, captchaModelResult!!, phone, codeTemplate, successCallback, failCallback))
                defaultShow(this@handlePictureCaptcha, true, false)
            }
        },
        failCallback
    )
}

/**
 * 处理图形验证码的逻辑
 * @param phone 手机号
 * @param codeTemplate 约束 获取验证码类型
 * @param successCallback 成功回调
 * @param failCallback 失败回调
 */
fun BasePopupView.handlePictureCaptcha(
    context: BaseActivity<*>,
    phone: String,
    // 验证码屏幕模版
    codeTemplate: CodeTemplateKey,
    successCallback: (() -> Unit)? = null,
    failCallback: ((BQException) -> Unit)? = null
) {
    // Popup variant that uses BasePopupView.load, so it shows no loading indicator and does not
    // call handleException. The new captcha popup is hosted by the given context activity.
    load(
        {
            CommonIntent.requestPictureCaptcha()
        },
        { captchaModelResult ->
            // 先把网络请求回来的base64转换为bitmap
            val bitmap = captchaModelResult?.originalImageBase64?.let {
                base64ToBitmap(it)
            }
            val smallBitmap = captchaModelResult?.jigsawImageBase64?.let {
                base64ToBitmap(it)
            }
            if (bitmap == null || smallBitmap == null) {
                return@load
            }
            CaptchaCheckPop(context, bitmap, smallBitmap).apply {
                // SmsCaptchaPositionListener receives the model first and the new captcha popup
                // second, the reverse of the activity variant's listener.
                setPositionFinish(SmsCaptchaPositionListener(captchaModelResult!!, this@apply, phone, codeTemplate, successCallback, failCallback))
                defaultShow(context, true, false)
            }
        },
        failCallback
    )
}

/**
 * 加载数据 并且支持加载异常弹窗或者 toast
 */
fun <T> BaseActivity<*>.load(
    // 数据请求的方法
    requestMethod: suspend () -> T,
    successCallback : (T) -> Unit,
    failCallback: ((BQException) -> Unit)? = null,
    isShowLoading: Boolean = true,
    isErrorToast: Boolean = true
) {
    // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
    // Loading is shown before the IO hop and hidden after it, and successCallback runs on the main
    // thread inside the same try, so an exception it throws is handled by these catch blocks.
    lifecycleScope.launch {
        try {
            if (isShowLoading) showLoading()
            val data = withContext(Dispatchers.IO) {
                requestMethod()
            }
            if (isShowLoading) hideLoading()
            successCallback(data)
        } catch (e: BQException) {
            if (isShowLoading) hideLoading()
            hideLoading()
            // For a BQException, failCallback runs first and handleException second, which
            // receives isErrorToast to decide whether to toast.
            failCallback?.invoke(e)
            handleException(e, isErrorToast)
        } catch (e: Exception) {
            if (isShowLoading) hideLoading()
            hideLoading()
            // Any other exception is logged and wrapped as a BQException with code -8888 and the
            // exception text. Only failCallback gets it: nothing is rethrown and handleException
            // is not called.
            NetworkExceptionLogger.logException(e, where = "BaseActivity.load")
            BQException(code = -8888, message = e.toString()).let {
                failCallback?.invoke(it)
            }
        }
    }
}

/**
 * 加载数据（无返回数据） 并且支持加载异常弹窗或者 toast
 */
fun <T> BaseActivity<*>.loadEmpty(
    // 数据请求的方法
    requestMethod: suspend () -> T,
    successCallback : () -> Unit,
    failCallback: ((BQException) -> Unit)? = null,
    isShowLoading: Boolean = true,
    isErrorToast: Boolean = true
) {
    // Like load, but the request's result is discarded and successCallback takes no argument.
    // Non-BQException errors are logged and rethrown into the coroutine instead of being wrapped.
    lifecycleScope.launch {
        try {
            if (isShowLoading) showLoading()
            withContext(Dispatchers.IO) {
                requestMethod()
            }
            if (isShowLoading) hideLoading()
            successCallback()
        } catch (e: BQException) {
            if (isShowLoading) hideLoading()
            failCallback?.invoke(e)
            handleException(e, isErrorToast)
        } catch (e: Exception) {
            if (isShowLoading) hideLoading()
            NetworkExceptionLogger.logException(e, where = "BaseActivity.loadEmpty")
            throw e
        }
    }
}

/**
 * 这是一个不需要在UI层级调用loading的接口调用 直接调用
 */
fun <T> loadData(
    // 数据请求的方法
    requestMethod: suspend () -> T,
    successCallback : ((T) -> Unit)? = null,
    failCallback: ((BQException) -> Unit)? = null
) {
    // Runs on a standalone main-thread scope that no lifecycle cancels, with no loading UI and no
    // error handling beyond callbacks. Only BQException is caught, and any other exception
    // propagates out of the launched coroutine.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val data = withContext(Dispatchers.IO) {
                requestMethod()
            }
            successCallback?.invoke(data)
        } catch (e: BQException) {
            failCallback?.invoke(e)
        }
    }
}

/**
 * 加载数据 并且支持加载异常弹窗或者 toast
 */
fun <T> BaseFragment.load(
    // 数据请求的方法
    requestMethod: suspend () -> T,
    successCallback : (T) -> Unit,
    failCallback: ((BQException) -> Unit)? = null,
    isShowLoading: Boolean = true,
    isErrorToast: Boolean = true
) {
    // Fragment version scoped to the fragment's lifecycleScope, with loading shown around the IO
    // hop and successCallback run on the main thread.
    lifecycleScope.launch {
        try {
            if (isShowLoading) showLoading()
            val data = withContext(Dispatchers.IO) {
                requestMethod()
            }
            if (isShowLoading) hideLoading()
            successCallback(data)
            
        } catch (e: BQException) {
            if (isShowLoading) hideLoading()
            failCallback?.invoke(e)
            // With isErrorToast false, handleException is still called for code 401, so an
            // authorization failure is always handled. For example, code 500 only reaches
            // failCallback, while 401 also goes to handleException. A null code skips it.
            if (isErrorToast) {
                handleException(e)
            } else {
                // 处理401错误
                e.code?.let { code ->
                    if (code == 401) {
                        handleException(e)
                    }
                }
            }
        } catch (e: Exception) {
            if (isShowLoading) hideLoading()
            // Non-BQException errors are logged under the fragment tag and rethrown.
            NetworkExceptionLogger.logException(e, where = "BaseBindingFragment.load")
            throw e
        }
    }
}

/**
 * 加载数据（无返回数据） 并且支持加载异常弹窗或者 toast
 */
fun <T> BaseFragment.loadEmpty(
    // 数据请求的方法
    requestMethod: suspend () -> T,
    successCallback : () -> Unit,
    failCallback: ((BQException) -> Unit)? = null,
    isShowLoading: Boolean = true,
    isErrorToast: Boolean = true
) {
    // Same as the fragment load except that the result is discarded. Error handling, including the
    // forced 401 handling, matches load.
    lifecycleScope.launch {
        try {
            // 如果显示loading 就显示loading
            if (isShowLoading) showLoading()
            withContext(Dispatchers.IO) {
                requestMethod()
            }
            if (isShowLoading) hideLoading()
            successCallback()


        } catch (e: BQException) {
            if (isShowLoading) hideLoading()
            failCallback?.invoke(e)
            if (isErrorToast) {
                handleException(e)
            } else {
                // 处理401错误
                e.code?.let { code ->
                    if (code == 401) {
                        handleException(e)
                    }
                }
            }
        } catch (e: Exception) {
            if (isShowLoading) hideLoading()
            NetworkExceptionLogger.logException(e, where = "BaseBindingFragment.loadEmpty")
            throw e
        }
    }
}


/**
 * 在弹窗中加载数据
 */
fun <T> BasePopupView.load(
    // 数据请求的方法
    requestMethod: suspend () -> T,
    successCallback : (T) -> Unit,
    failCallback: ((BQException) -> Unit)? = null
) {
    // Popup variant on a standalone main-thread scope, so the request keeps running after the
    // popup is dismissed. It shows no loading, and a BQException is logged and passed only to
    // failCallback, without handleException.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            val data = withContext(Dispatchers.IO) {
                requestMethod()
            }
            successCallback(data)
        } catch (e: BQException) {
            NetworkExceptionLogger.logException(e, "BasePopupView.load")
            failCallback?.invoke(e)
            
        } catch (e: Exception) {
            // Any other exception is logged and rethrown from the launched coroutine.
            NetworkExceptionLogger.logException(e, where = "BasePopupView.load")
            throw e
        }
    }
}

/**
 * 在弹窗中加载数据（无返回数据）
 */
fun <T> BasePopupView.loadEmpty(
    // 数据请求的方法
    requestMethod: suspend () -> T,
    successCallback : () -> Unit,
    failCallback: ((BQException) -> Unit)? = null
) {
    // Same as the popup load but without a result. successCallback takes no argument.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            withContext(Dispatchers.IO) {
                requestMethod()
            }
            successCallback()
        } catch (e: BQException) {
            NetworkExceptionLogger.logException(e, "BasePopupView.loadEmpty")
            failCallback?.invoke(e)
        } catch (e: Exception) {
            NetworkExceptionLogger.logException(e, where = "BasePopupView.loadEmpty")
            throw e
        }
    }
}

/**
 * 这是一个不需要在UI层级调用loading的接口调用 直接调用
 */
fun <T> loadEmpty(
    // 数据请求的方法
    requestMethod: suspend () -> T,
    successCallback : (() -> Unit)? = null,
    failCallback: ((BQException) -> Unit)? = null
) {
    // Top-level variant with no receiver, no loading and a standalone main-thread scope. Only
    // BQException reaches failCallback, and both callbacks are optional.
    CoroutineScope(Dispatchers.Main).launch {
        try {
            withContext(Dispatchers.IO) {
                requestMethod()
            }
            successCallback?.invoke()
        } catch (e: BQException) {
            failCallback?.invoke(e)
        }
    }
}

/**
 * 显示权限说明弹窗 并且执行 nextHandler
 */
fun BaseActivity<*>.interceptPermissionHandle(
    title: String,
    showHintContent: String? = null,
    permissions: Array<String>,
    nextHandler: (() -> Unit) = {}
) {
    // For a BaseActivity receiver this overload is chosen over the Activity one, because it has
    // the more specific receiver. Its behaviour matches: an immediate nextHandler when all
    // permissions are granted, otherwise a popup whose confirm runs nextHandler without requesting
    // anything.
    if (PermissionRequester.isGranted(this, *permissions)) {
        nextHandler()
    } else {
        // The fallback hint is the camera permission text regardless of which permissions were
        // checked.
        val thisHintContext = showHintContent ?: getString(R.string.camera_permission)
        BaseDoubleClickPop(this, BaseDoubleConfigEntity(
            title = title,
            content = thisHintContext,
            leftText = "取消",
            rightText = "允许"
        )).apply {
            setConfirmClick {
                nextHandler()
            }
        }.apply {
            defaultShow(this@interceptPermissionHandle, true, dismissOnBackPressed = false, dismissOnTouchOutside = false)
        }
    }
}
