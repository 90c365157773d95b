package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.cache.AppletStore
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.store.FinAppletType

/** An applet as the store's runtime API answers it; [toFinApplet] makes the runtime's record. */
data class FinStoreApp(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val description: String? = null,
    val coreDescription: String? = null,
    val thumbnail: String? = null,
    val version: String? = null,
    val versionDescription: String? = null,
    val sequence: Int? = null,
    val codeId: String? = null,
    val developer: String? = null,
    val developerStatus: Int? = null,
    val groupId: String? = null,
    val groupName: String? = null,
    val inGrayRelease: Boolean? = null,
    val frameworkVersion: String? = null,
    val url: String? = null,
    val md5: String? = null,
    val packages: List<Package>? = null,
    val projectType: Int? = null,
    val packageConfig: PackageConfig? = null,
    val ftpkgUrl: String? = null,
    val ftpkgSha256: String? = null,
    val preFetchUrl: String? = null,
    val backgroundFetchUrl: String? = null,
    val needCrt: Boolean? = null,
    val createdBy: String? = null,
    val createdTime: Long? = null,
    val info: Map<String, Any>? = null
) {

    /**
     * The record of this applet for the store [finStoreName] at [apiServer]: what the device
     * already knew of it (use counts, last use, its unpacked path) is kept from [store].
     */
    fun toFinApplet(
        requestType: String?,
        finStoreName: String?,
        store: AppletStore,
        appletType: String,
        apiServer: String,
        extraData: Map<String, Any?>?,
        hashcode: String?
    ): FinApplet {
        val known = id?.let { store.findApplet(it, FinAppletType.parse(appletType)) }
        return FinApplet().also {
            it.id = id
            it.name = name
            it.icon = icon
            it.description = description
            it.coreDescription = coreDescription
            it.thumbnail = thumbnail
            it.version = version
            it.versionDescription = versionDescription
            it.sequence = sequence
            it.codeId = codeId
            it.developer = developer
            it.developerStatus = developerStatus
            it.groupId = groupId
            it.groupName = groupName
            it.inGrayRelease = inGrayRelease
            it.frameworkVersion = frameworkVersion
            it.url = url
            it.md5 = md5
            it.packages = packages
            it.projectType = projectType
            it.packageConfig = packageConfig
            it.ftpkgUrl = ftpkgUrl
            it.ftpkgSha256 = ftpkgSha256
            it.preFetchUrl = preFetchUrl
            it.backgroundFetchUrl = backgroundFetchUrl
            it.isNeedCrt = needCrt == true
            it.createdBy = createdBy
            it.createdTime = createdTime
            it.info = info
            it.appletType = appletType
            it.finStoreName = finStoreName ?: known?.finStoreName
            it.apiUrl = apiServer
            it.requestType = requestType
            it.extraData = extraData
            it.hashcode = hashcode
            it.timeLastUsed = known?.timeLastUsed ?: 0L
            it.numberUsed = known?.numberUsed ?: 0
            it.path = known?.path
        }
    }
}
