/*
 * Describes one privacy permission of a mini program and derives from its fields whether it is
 * permanent or single use and which description to show; the description text depends on a
 * localized prefix read through the passed Context.
 */
package com.syvonix.lib.applet.rest.model

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.getLocalResString

data class PrivacyPermission(
    val privacyPermissionMiniAppId: String, //小程序id
    val privacyPermissionTemplateId: String, //模板id
    val permissionId: String,//权限id
    val privacyPermissionName: String, //权限名称
    val privacyPermissionDesc: String?, //权限描述
    val purposeContent: String?, //权限用途
    val privacyPermissionAuthType: Int,//  授权类型
    val privacyPermissionEffectiveType: Int,//  生效类型
    val privacyPermissionSource: Int,// 权限来源
) {
    /**
     * 是否永久
     */
    fun alwaysRequest(): Boolean {
        // Effective type 2 means permanent; any other value, including 1, returns false.
        return privacyPermissionEffectiveType == 2
    }

    /**
     * 是否单次
     */
    fun requestOnce(): Boolean {
        // Effective type 1 means single use; values other than 1 and 2 make both checks false.
        return privacyPermissionEffectiveType == 1
    }

    /**
     * 获取展示的权限描述
     */
    fun getPrivacyPermissionShowDesc(context: Context): String {
        // Returns an empty string instead of a partial description when either part is missing.
        if (isNotConfiguredPermissionDesc()) return ""
        // For example, purpose "scan codes" and description "camera" give the prefix string
        // followed by "scan codes，camera", joined with a full-width comma.
        return context.getLocalResString(R.string.fat_auth_desc_pre) + purposeContent + "，" + privacyPermissionDesc
    }

    /**
     * 是否为未配置权限描述
     */
     private fun isNotConfiguredPermissionDesc(): Boolean {
        // Null and empty count the same, so both fields must be non-empty for any description to
        // show.
        return purposeContent.isNullOrEmpty() || privacyPermissionDesc.isNullOrEmpty()
    }
}
