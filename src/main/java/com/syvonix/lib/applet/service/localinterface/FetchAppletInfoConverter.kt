package com.syvonix.lib.applet.service.localinterface

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.PackageConfig
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import com.syvonix.lib.applet.sdk.model.FetchPackage
import com.syvonix.lib.applet.sdk.model.FetchPackageConfig

/** Turns a local-interface applet's information into the store's form and back. */
object FetchAppletInfoConverter {

    /** The applet as the store would answer it, so it is recorded like a store applet. */
    @JvmStatic
    fun convert(info: FetchAppletInfo): FinStoreApp = FinStoreApp(
        id = info.appId,
        name = info.appName,
        icon = info.logo,
        description = info.appDescription,
        version = info.appVersion,
        versionDescription = info.versionDescription,
        groupName = info.groupName,
        inGrayRelease = info.inGrayRelease,
        md5 = info.fileMd5,
        packages = info.packages?.map {
            Package(
                filename = it.filename, name = it.name, root = it.root, pages = it.pages,
                independent = it.independent, fileUrl = it.fileUrl, fileMd5 = it.fileMd5,
                ftpkgUrl = it.ftpkgUrl, ftpkgSha256 = it.ftpkgSha256
            )
        },
        projectType = info.projectType,
        packageConfig = info.packageConfig?.let { PackageConfig(it.isLazyLoading, it.entryPagePath) },
        ftpkgUrl = info.ftpkgUrl,
        ftpkgSha256 = info.ftpkgSha256,
        preFetchUrl = info.preFetchUrl,
        backgroundFetchUrl = info.backgroundFetchUrl
    )

    /** The recorded applet as the host's handler is asked about it. */
    @JvmStatic
    fun convert(applet: FinApplet): FetchAppletInfo = FetchAppletInfo(
        appId = applet.id.orEmpty(),
        appName = applet.name,
        appDescription = applet.description,
        fileMd5 = applet.md5,
        packages = applet.packages?.map {
            FetchPackage(
                it.fileMd5, it.fileUrl, it.filename, it.ftpkgUrl, it.ftpkgSha256, it.independent,
                it.name, it.pages?.filterNotNull(), it.root
            )
        },
        ftpkgUrl = applet.ftpkgUrl,
        ftpkgSha256 = applet.ftpkgSha256,
        packageConfig = applet.packageConfig?.let { FetchPackageConfig(it.isLazyLoading, it.entryPagePath) },
        versionDescription = applet.versionDescription,
        whiteListDomains = null,
        blackListDomains = null,
        menuInfo = null,
        apiInfo = null,
        appVersion = applet.version,
        logo = applet.icon,
        groupName = applet.groupName,
        inGrayRelease = applet.inGrayRelease,
        wechatLoginInfo = applet.wechatLoginInfo,
        appTag = applet.appTag,
        extInfo = null,
        projectType = applet.projectType,
        preFetchUrl = applet.preFetchUrl,
        backgroundFetchUrl = applet.backgroundFetchUrl
    )
}
