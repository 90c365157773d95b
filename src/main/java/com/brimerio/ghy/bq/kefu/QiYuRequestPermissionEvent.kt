/*
 * Handles the SDK's permission-request event, which QIYUUtils' event factory returns for event
 * type 5. onEvent first fills a map from Android permission names to display labels. It then
 * returns without calling the callback when the scene type is 10 or the context is not a live
 * Activity. If every requested permission is already granted, it proceeds at once. Otherwise it
 * shows a two-button dialog whose confirm proceeds and whose cancel intercepts. onDenyEvent shows
 * a toast and reports the denial as handled.
 */
package com.brimerio.ghy.bq.kefu

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import permission.PermissionRequester
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import com.qiyukf.unicorn.api.event.EventCallback
import com.qiyukf.unicorn.api.event.UnicornEventBase
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry

/**
 * 权限请求事件
 */
class QiYuRequestPermissionEvent : UnicornEventBase<RequestPermissionEventEntry?> {
    /**
     * Maps permission names to labels. It is refilled with the same keys on every event, so
     * repeated calls leave the same contents.
     */
    private val h5MessageHandlerMap: MutableMap<String, String> = HashMap<String, String>()
    /**
     * 转为完整的权限提示语
     *
     * @param permissionList
     * @return
     */
    private fun transToPermissionStr(permissionList: List<String>?): String {
        if (permissionList == null || permissionList.size == 0) {
            return ""
        }
        // The HashSet merges permissions that share a label, so the join order of the labels is
        // not fixed.
        val mseeages = HashSet<String>()
        for (i in permissionList.indices) {
            if (!TextUtils.isEmpty(
                    h5MessageHandlerMap[permissionList[i]]
                )
            ) mseeages.add(
                h5MessageHandlerMap[permissionList[i]]!!
            )
        }
        if (mseeages.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for (m in mseeages) {
            sb.append(m)
            sb.append(",")
        }
        // Drops the comma added after the last label.
        if (sb.length > 0) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }
    /**
     * 初始化权限与提示名称的对应关系
     *
     * @param context
     */
    fun DemoRequestPermissionEvent(context: Context?) {
        h5MessageHandlerMap["android.permission.RECORD_AUDIO"] = "麦克风"
        h5MessageHandlerMap["android.permission.CAMERA"] = "相机"
        h5MessageHandlerMap["android.permission.READ_EXTERNAL_STORAGE"] = "存储"
        h5MessageHandlerMap["android.permission.WRITE_EXTERNAL_STORAGE"] = "存储"
        h5MessageHandlerMap["android.permission.READ_MEDIA_AUDIO"] = "多媒体文件"
        h5MessageHandlerMap["android.permission.READ_MEDIA_IMAGES"] = "多媒体文件"
        h5MessageHandlerMap["android.permission.READ_MEDIA_VIDEO"] = "多媒体文件"
        h5MessageHandlerMap["android.permission.POST_NOTIFICATIONS"] = "通知栏权限"
    }

    override fun onDenyEvent(
        context: Context?,
        entry: RequestPermissionEventEntry?
    ): Boolean {
        //提示用户去设置页面打开权限
        toast("您禁止了相关权限,可以去设置页面重新开启.")
        // Returning true marks the denial as handled here, after the toast.
        return true
    }

    override fun onEvent(
        entry: RequestPermissionEventEntry?,
        context: Context?,
        callback: EventCallback<RequestPermissionEventEntry?>
    ) {
        // The map must be filled before transToPermissionStr runs, or every label lookup would
        // miss.
        DemoRequestPermissionEvent(context)
        // 场景类型为10时不处理
        if (entry?.getScenesType() == 10) {
            return
        }
        // A null or non-Activity context makes the cast throw, which is caught, and a finishing
        // Activity also returns early; in all three cases the callback is never called.
        try {
            if ((context as Activity).isFinishing) {
                return
            }
        } catch (e: Exception) {
            return
        }
        // The joined label string appears only in the log lines.
        val permissionName = transToPermissionStr(entry?.getPermissionList())
        BqLog.e("permissionName: " + permissionName + "" + entry?.permissionList)
        // The permission list is spread into varargs, and a null entry or list becomes an empty
        // array.
        val isGranted = PermissionRequester.isGranted(context, *entry?.permissionList.orEmpty().toTypedArray())
        BqLog.e("permissionName: $permissionName${entry?.permissionList}isGranted: $isGranted")
        // Already granted: proceed at once, with no dialog.
        if (isGranted) {
            callback.onProcessEventSuccess(entry)
        } else {
            // The dialog text is fixed and covers all five permission groups, whatever was
            // actually requested.
            val baseDoubleConfigEntity =
                BaseDoubleConfigEntity(
                    "相关权限使用说明:",
                    "1. 相机权限说明:用客服沟通上传图片和视频等场景中拍摄内容\n2.存储权限说明:用客服沟通上传图片，上传视频，上传文件等场景中读取您的内容\n3.麦克风权限说明:用于客服沟通场景中获取您的语音信息\n4.多媒体文件权限说明:用于客服沟通场景中播放您上传的视频和音频\n5.通知栏权限说明:用于客服沟通场景中发送通知到您手机的通知栏",
                    leftText = "取消",
                    rightText = "允许"
                )
            // Here context is non-null, since the Activity cast above succeeded.
            BaseDoubleClickPop(
                context = context!!,
                config = baseDoubleConfigEntity
            ).apply {
                setConfirmClick {
                    // Confirm hands the entry back to proceed, the same call as the granted path;
                    // cancel intercepts.
                    callback.onProcessEventSuccess(entry)
                }
                setCancelClick {
                    callback.onInterceptEvent()
                }
            }.defaultShow(context)
        }
    }
}
