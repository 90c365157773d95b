package com.syvonix.lib.applet.subpackage

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.utils.StorageUtil
import org.json.JSONObject
import java.io.File

/**
 * The sub-packages of the running applet: which package holds a page, which of their scripts the
 * JS service has loaded, and where the packages lie in the applet's source folder. An applet
 * whose store info lists no packages comes as one plain package (its service.html and pages).
 */
class PackageManager2(private val activity: Activity, private val host: Host) {

    private var usePackage = false
    private var useFtPackage = false

    private val loadedPackageJSs = LinkedHashSet<String>()
    private val loadCompletedPackageJSs = LinkedHashSet<String>()
    private val loadedPackageNames = LinkedHashSet<String>()

    private val finAppInfo: FinAppInfo get() = host.finAppInfo

    private val packages: List<Package> get() = finAppInfo.packages.orEmpty()

    /** Whether the applet comes in sub-packages (its store info lists them). */
    fun setUsePackage(usePackage: Boolean) {
        this.usePackage = usePackage
    }

    /** Whether its packages come encrypted (ftpkg). */
    fun setUseFtPackage(useFtPackage: Boolean) {
        this.useFtPackage = useFtPackage
    }

    /** The package list is known. */
    val isPackageInfoReady: Boolean
        get() = packages.isNotEmpty()

    /** A packaged applet whose package list is known loads its service from the packages. */
    fun isReady(): Boolean = (usePackage || useFtPackage) && isPackageInfoReady

    fun getMiniAppSourceDir(): File = StorageUtil.getMiniAppSourceDir(
        activity,
        finAppInfo.finStoreConfig.storeName,
        finAppInfo.frameworkVersion.orEmpty(),
        finAppInfo.appId
    )

    /** A stream (ftpkg) package's file in the source folder. */
    fun getPackageFile(name: String?): File = File(getMiniAppSourceDir(), "$name${StorageUtil.PACKAGE_SUFFIX}")

    /** The JS engine's options the applet's config names, if it names any. */
    fun engineOptions(): Any? = try {
        val config = File(getMiniAppSourceDir(), "app-config.json")
        if (config.exists()) JSONObject(config.readText()).opt("engineOptions") else null
    } catch (e: Exception) {
        null
    }

    /** A script handed to the service counts as loaded from then on, as does one it ran. */
    fun isLoadCompletedPackageJS(name: String): Boolean =
        name in loadCompletedPackageJSs || name in loadedPackageJSs

    fun addLoadedPackageJS(name: String) {
        loadedPackageJSs.add(name)
    }

    fun addLoadedPackageJSs(names: List<String>?) {
        names?.let { loadedPackageJSs.addAll(it) }
    }

    fun addLoadCompletedPackageJSs(names: List<String>?) {
        names?.let { loadCompletedPackageJSs.addAll(it) }
    }

    /** Whether every one of the scripts has finished loading in the service. */
    fun containsAllLoadCompletedPackageJSs(names: List<String>): Boolean =
        names.all { it in loadCompletedPackageJSs }

    fun getLoadedPackageNames(): MutableSet<String> = loadedPackageNames

    /** The main package: the one with no root of its own. */
    fun getAppPackage(): Package? = packages.firstOrNull { it.root.isNullOrEmpty() }

    /** The sub-package whose root holds the page, or that lists it. */
    fun findPackageByPagePath(path: String): Package? {
        val page = path.removePrefix("/").substringBefore('?').removeSuffix(".html")
        return packages.firstOrNull { pkg ->
            val root = pkg.root?.trim('/').orEmpty()
            (root.isNotEmpty() && page.startsWith("$root/")) || pkg.pages?.contains(page) == true
        }
    }

    /**
     * The packages a page needs: its own package, after the main package unless its own is
     * independent; an applet without packages needs none.
     */
    fun getPackages(path: String, callback: FinCallback<List<Package>>) {
        val own = findPackageByPagePath(path)
        val main = getAppPackage()
        val needed = when {
            own == null -> listOfNotNull(main)
            own.independent == true || own == main -> listOf(own)
            else -> listOfNotNull(main, own)
        }
        callback.onSuccess(needed)
    }

    /** Where a package's zip lies once downloaded for the applet of [startInfo]. */
    fun getPackageZipFile(pack: Package, startInfo: FinAppInfo): File = File(
        StorageUtil.getAppArchive(activity, startInfo.finStoreConfig.storeName, startInfo.appId).parentFile,
        "${startInfo.appId}/${pack.name}.zip"
    )

    companion object {
        /** The runtime holds no key of its own for encrypted packages. */
        @JvmStatic
        fun getCryptKey(): String = ""

        @JvmStatic
        fun getFtpkgKey(): String = ""

        /** A package's config (its scripts under links or lazyCodes) in the source folder. */
        @JvmStatic
        fun getPackageFileName(pkg: Package): String = "${pkg.name}.json"

        @JvmStatic
        fun getPackageConfigFileName(pkg: Package): String = getPackageFileName(pkg)

        /** Each package's appservice.app.js under a name of its own. */
        @JvmStatic
        fun getAppServiceJsName(pkg: Package): String = "${pkg.name}_appservice.app.js"

        @JvmStatic
        fun getAppServiceFileName(pkg: Package): String = getAppServiceJsName(pkg)
    }
}
