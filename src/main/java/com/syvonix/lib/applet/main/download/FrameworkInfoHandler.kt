/*
 * Continues the update once framework info arrives. A newer applet is downloaded whole or, if it
 * has subpackages, loaded through loadAppletPackage with a PreDownloadCallback. Otherwise the
 * server record and framework are merged into local. Before that merge, when the framework version
 * changed and the FtpkgCache flag is set, cached package files are copied into the new version's
 * source directory.
 */
package com.syvonix.lib.applet.main.download

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File

internal class FrameworkInfoHandler(val appletHandler: AppletInfoHandler, private val hasNewVersion: Boolean, val applet: FinApplet) {

    fun onFrameworkInfo(frameworkInfo: FrameworkInfo) {
        val state = appletHandler.task.state
        // Framework info already on the launch record is kept, and only a missing one is filled
        // in.
        if (state.finAppInfo.frameworkInfo == null) {
            state.finAppInfo.frameworkInfo = frameworkInfo
        }
        val version = frameworkInfo.version

        if (hasNewVersion) {
            if (applet.packages.isNullOrEmpty()) {
                state.downloadApplet(state.finAppInfo.from, applet, frameworkInfo)
            } else {
                state.loadAppletPackage(true, version, applet, state.finAppInfo.startParams, PreDownloadCallback(this, frameworkInfo))
            }
        } else {
            if (state.local.frameworkVersion != version) {
                if (FtpkgCache.isFlagSet(state.finAppInfo.appId)){
                    state.finAppInfo.packages.forEach {
                        val source = state.finContext.getPackageManager()
                                .getPackageFile(it.name)
                        // Packages with no file in the package manager are skipped, not copied.
                        if (source.exists()) {
                            val targetStorage = StorageUtil.getMiniAppSourceDir(state.host.activity, state.local.finStoreName, version, state.finAppInfo.appId)
                            val target = targetStorage.absolutePath + File.separator + it.name + StorageUtil.PACKAGE_SUFFIX
                            FileUtils.copyFile(source.absolutePath, target)
                        }
                    }
                }
            }
            state.copyAppletFields(applet)
            state.updateFrameworkIfChanged(frameworkInfo)
        }
    }

}
