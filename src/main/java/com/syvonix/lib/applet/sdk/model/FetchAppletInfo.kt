/*
 * Holds an applet's details as read from JSON by Gson, with each property bound to its key through
 * SerializedName. It only carries data and has no behaviour of its own. Nested lists and objects
 * are parsed into their own model types, while extInfo stays a raw JsonObject for callers to read
 * as they need.
 */
package com.syvonix.lib.applet.sdk.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

/**
 * Each SerializedName key matches its property name, so renaming a property leaves the JSON key
 * unchanged, while editing a key string changes what gets read. Gson fills the fields by
 * reflection without running this constructor, so its null checks are not applied during parsing.
 */
data class FetchAppletInfo(
        @SerializedName(value = "appId")
        val appId: String,
        @SerializedName(value = "appName")
        val appName: String?,
        @SerializedName(value = "appDescription")
        val appDescription: String?,
        @SerializedName(value = "fileMd5")
        val fileMd5: String?,
        @SerializedName(value = "packages")
        val packages: List<FetchPackage>?,
        @SerializedName(value = "ftpkgUrl")
        val ftpkgUrl: String?,
        @SerializedName(value = "ftpkgSha256")
        val ftpkgSha256: String?,
        @SerializedName(value = "packageConfig")
        val packageConfig: FetchPackageConfig?,
        @SerializedName(value = "versionDescription")
        val versionDescription: String?,
        @SerializedName(value = "whiteListDomains")
        val whiteListDomains: List<String>?,
        @SerializedName(value = "blackListDomains")
        val blackListDomains: List<String>?,
        @SerializedName(value = "menuInfo")
        val menuInfo: List<FetchMenuInfoItem>?,
        @SerializedName(value = "apiInfo")
        val apiInfo: List<FetchApi>?,
        @SerializedName(value = "appVersion")
        val appVersion: String?,
        @SerializedName(value = "logo")
        val logo: String?,
        @SerializedName(value = "groupName")
        val groupName: String?,
        @SerializedName(value = "inGrayRelease")
        val inGrayRelease: Boolean?,
        @SerializedName(value = "wechatLoginInfo")
        val wechatLoginInfo: FetchWechatLoginInfo?,
        @SerializedName(value = "appTag")
        val appTag: List<String>?,
        @SerializedName(value = "extInfo")
        val extInfo: JsonObject?,
        @SerializedName(value = "projectType")
        val projectType: Int?,
        @SerializedName(value = "preFetchUrl")
        val preFetchUrl: String?,
        @SerializedName(value = "backgroundFetchUrl")
        val backgroundFetchUrl: String?
)
