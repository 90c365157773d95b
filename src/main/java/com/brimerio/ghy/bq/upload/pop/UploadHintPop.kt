/*
 * Shows a centered update popup that offers a newer app version and then either opens an app-store
 * listing matched to the device or downloads the APK into internal storage. onCreate fills in the
 * version texts and wires the buttons. The update button may first try a series of store launches
 * and, if none opens, calls downloadUpdate, which runs the blocking downloadFile through load and
 * pushes progress to the bar on the UI thread. After the download the file's MD5 is compared with
 * appUpdateVO.md5, and the result decides whether the install panel or the error panel is shown.
 * Every download, check and install step shares the one path bqLocal/newApk.apk under filesDir.
 */
package com.brimerio.ghy.bq.upload.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.common.AppUpdateVO
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.CenterPopupView

import java.io.File
import java.io.FileOutputStream

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The popup is the receiver, so the callback can call the popup's own members directly without a
 * reference.
 */
typealias onAppDownLoadCallback = UploadHintPop.() -> Unit

/**
 * pagerContext supplies filesDir, starts the install, store and settings activities, and hosts the
 * permission dialog; isInterfaceError decides whether declining clears the global
 * BqApp.showUploadPop flag.
 */
class UploadHintPop(
    private val pagerContext: BaseActivity<*>,
    private val appUpdateVO: AppUpdateVO,
    private val isInterfaceError: Boolean,
    val noNeeUploadCallback: onAppDownLoadCallback
) : CenterPopupView(pagerContext) {
    /**
     * The client is built on first download and reused by retries; retryOnConnectionFailure lets
     * OkHttp retry a failed connection before the error reaches downloadFile.
     */
    private val downloadClient by lazy {
        OkHttpClient.Builder().retryOnConnectionFailure(true).build()
    }

    /**
     * CenterPopupView inflates this layout, so every id looked up below must exist in it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_upload_hint
    }

    /**
     * The panels form a flow: hintCl first, then uploadCl while downloading, then installCl or
     * installErrorCl. The lookups are lazy and are first read in onCreate after super.onCreate().
     */
    private val hintCl by lazy {
        findViewById<ConstraintLayout>(R.id.hintCl)
    }
    private val uploadCl by lazy {
        findViewById<ConstraintLayout>(R.id.uploadCl)
    }
    private val installCl by lazy {
        findViewById<ConstraintLayout>(R.id.installCl)
    }
    private val installErrorCl by lazy {
        findViewById<ConstraintLayout>(R.id.installClError)
    }
    private val installErrorTv by lazy {
        findViewById<TextView>(R.id.installErrorTv)
    }
    private val updateTutorialTv by lazy {
        findViewById<TextView>(R.id.updateTutorialTv)
    }
    private val newVersionText by lazy {
        findViewById<TextView>(R.id.newVersionCode)
    }
    private val currentVersionText by lazy {
        findViewById<TextView>(R.id.currentVersionCode)
    }
    private val uploadContentTv by lazy {
        findViewById<TextView>(R.id.uploadContentTv)
    }
    private val uploadTv by lazy {
        findViewById<TextView>(R.id.uploadTv)
    }
    private val noUploadTv by lazy {
        findViewById<TextView>(R.id.noUploadTv)
    }
    private val installTv by lazy {
        findViewById<TextView>(R.id.installTv)
    }
    /**
     * The bar's max and indeterminate state are set from each progress callback, because the total
     * size is only known once the response arrives.
     */
    private val pb by lazy {
        findViewById<ProgressBar>(R.id.pb)
    }

    private fun reset() {
    }

    /**
     * 使用 Intent 安装 APK
     * @param filePath APK 文件路径
     */
    private fun installApk(filePath: String) {
        // A missing file only shows a toast and returns, so the install Intent is never started
        // for a path that does not exist.
        val file = File(filePath)
        if (!file.exists()) {
            toast("安装包不存在，请先下载")
            return
        }

        try {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared in the manifest; otherwise getUriForFile throws and the catch below shows
            // the toast.
            val uri = FileProvider.getUriForFile(
                pagerContext, pagerContext.packageName + ".provider", file
            )
            Log.e("TAG========>", "installApk:$uri ")

            // FLAG_ACTIVITY_NEW_TASK lets the installer start as a new task, and the grant flags
            // let the installer read the content URI.
            val promptInstall = Intent(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            promptInstall.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            promptInstall.setDataAndType(uri, "application/vnd.android.package-archive")
            pagerContext.startActivity(promptInstall)
        } catch (e: Exception) {
            e.printStackTrace()
            BqLog.e("installApk error ")
            toast("无法启动安装，请检查应用是否有安装权限或APK是否完整")
        }
    }

    /**
     * 判断是否安装腾讯应用宝
     */
    fun isQQMarketInstalled(context: Context): Boolean {
        // Returns true when the package manager finds the package and false on
        // NameNotFoundException; any other exception is not caught here.
        return try {
            context.packageManager.getPackageInfo("com.tencent.android.qqdownloader", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun downloadFile(
        downloadUrl: String,
        targetFile: File,
        onProgress: (Long, Long) -> Unit
    ): Boolean {
        // execute() blocks, so this must run off the main thread, as it does inside load in
        // downloadUpdate. A non-2xx response throws with the HTTP code, and a null body throws
        // with -1.
        val request = Request.Builder().url(downloadUrl).build()
        downloadClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw BQException(response.code, "下载失败: ${response.message}")
            }
            val body = response.body ?: throw BQException(-1, "下载响应为空")
            // contentLength() is -1 when the server sends no length, and that -1 is passed to
            // onProgress unchanged.
            val totalBytes = body.contentLength()
            body.byteStream().use { input ->
                FileOutputStream(targetFile).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var downloaded = 0L
                    var read: Int
                    // A read may return fewer than 8 KiB, so the count adds the real read size
                    // each time. For example, reads of 8192 and then 3000 bytes report 8192 and
                    // then 11192. The method returns true only after the full stream is written;
                    // failures arrive as exceptions, not as false.
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                        downloaded += read
                        onProgress(downloaded, totalBytes)
                    }
                    output.flush()
                }
            }
        }
        return true
    }


    /**
     * 通过市场 URI 打开应用详情（优先指定市场包名）。
     * 如果指定包名无法打开，可尝试不指定包名（由系统选择可用市场）。
     */
    fun launchAppDetail(
        mContext: Context, appPkg: String, marketPkg: String?
    ): Boolean {
        // An empty appPkg returns false before any Intent is built. Any launch exception, such as
        // no activity for the market URI, also yields false, so the caller can try the next store.
        return try {
            if (appPkg.isEmpty()) return false
            val uri = Uri.parse("market://details?id=$appPkg")
            val marketIntent = Intent(Intent.ACTION_VIEW, uri)
            if (!marketPkg.isNullOrEmpty()) {
                marketIntent.setPackage(marketPkg)
            }
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(marketIntent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 安装 APK（处理 Android 8.0+ 的“安装未知来源应用”权限）
     * - 若无权限，弹出对话框指引用户到系统设置页开启；
     * - 若有权限，直接调用系统安装器。
     */
    private fun installApkWithPermission(filePath: String) {
        // On API 26 and above, canRequestPackageInstalls() false shows a dialog and returns
        // without installing, so the user must start the install again after granting the
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstall = pagerContext.packageManager.canRequestPackageInstalls()
            if (!canInstall) {
                val tip = BaseDoubleConfigEntity(
                    title = "需要允许“安装未知应用”权限",
                    content = "为了安装新版本，需在系统设置中允许该应用安装未知来源的应用。是否去设置？",
                    rightText = "去设置",
                    leftText = "取消"
                )
                val pop = BaseDoubleClickPop(pagerContext, tip)
                pop.setConfirmClick {
                    try {
                        // Opens the per-app unknown-sources setting first; if that Intent fails,
                        // the app details page is tried, and if both fail only a toast is shown.
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                            .setData(Uri.parse("package:" + pagerContext.packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        pagerContext.startActivity(intent)
                    } catch (e: Exception) {
                        try {
                            val alt = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.parse("package:" + pagerContext.packageName))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            pagerContext.startActivity(alt)
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            toast("无法打开设置页面，请手动到系统设置中开启允许安装未知应用权限")
                        }
                    }
                }
                pop.defaultShow(pagerContext, true)
                return
            }
        }
        // 已有权限或API < 26，直接安装
        installApk(filePath)
    }

    /**
     * Hides the hint panel and downloads again. The MD5 is lowercased before the case-sensitive
     * TextUtils.equals, so appUpdateVO.md5 must be lowercase hex to match. Both a false result and
     * a mismatch lead to the error panel.
     */
    private fun prepareUpdate(appUpdateVO: AppUpdateVO) {
        uploadCl.show()
        hintCl.gone()
        downloadUpdate { result ->
            val md5 = FileUtils.getFileMD5ToString(
                File(pagerContext.filesDir, "bqLocal/newApk.apk")
            ).lowercase()
            if (result && TextUtils.equals(md5, appUpdateVO.md5)) {
                installCl.show()
                uploadCl.gone()
            } else {
                installErrorCl.show()
                uploadCl.gone()
            }
        }
    }


    /**
     * 依次尝试打开指定列表中的市场，成功则返回 true。
     */
    private fun tryMarketList(appPkg: String, marketPkgs: List<String>): Boolean {
        // The stores are tried in list order, and the first launch that succeeds returns true, so
        // earlier entries take priority.
        marketPkgs.forEach { pkg ->
            if (launchAppDetail(pagerContext, appPkg, pkg)) return true
        }
        return false
    }

    /**
     * 根据厂商与指定市场包名，尝试跳转指定包名应用市场
     * @param markets 厂商对应的市场包名列表
     */
    private fun tryMarketIfMatch(
        brandLower: String, packageName: String, vendorKey: String, markets: List<String>
    ): Boolean {
        // Uses exact equality on the lowercased brand; for example, brand "Redmi" becomes "redmi"
        // and matches only the "redmi" key.
        if (brandLower == vendorKey) {
            if (tryMarketList(packageName, markets)) return true
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Both version strings are built at creation and are not refreshed while the popup stays
        // open.
        newVersionText.text = "发现新版本V${appUpdateVO.latestVersion}"
        currentVersionText.text = "当前版本号V${AppUtils.getAppVersionName()}"
        uploadContentTv.text = appUpdateVO.currentReleaseNote
        uploadContentTv.movementMethod = ScrollingMovementMethod()
        uploadContentTv.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // forceUpdate == false is true only for a non-null false, so a null forceUpdate also hides
        // the decline button.
        noUploadTv.isVisibility { appUpdateVO.forceUpdate == false }

        updateTutorialTv.setOnClickListener {
            openWebViewActivity("更新教程", AgreementUrls.driverUpdateTutorial)
        }

        uploadTv.setOnClickListener {
            // Only an explicit true tries the stores first; false or null goes straight to the
            // in-app download below.
            if (appUpdateVO.firstJumpAppStore == true) {

                val packageName = Utils.getApp().packageName
                // Both strings are lowercased and turned into "" when null, so the matches below
                // can compare against lowercase keys.
                val brand = Build.BRAND?.lowercase().orEmpty()
                val manufacturer = Build.MANUFACTURER?.lowercase().orEmpty()

                // 厂商→应用市场映射（优先跳转指定市场，失败则按降级链兜底）
                var handled = false

                // Closes over handled, so once one store opens, every later call returns
                // immediately and at most one store listing is launched.
                fun tryMarketOnce(
                    vendorKey: String, markets: List<String>
                ) {
                    if (handled) return
                    handled = tryMarketIfMatch(brand, packageName, vendorKey, markets)
                }

                tryMarketOnce(
                    "honor", listOf(
                        "com.hihonor.appmarket", // 荣耀
                        "com.huawei.appmarket" // 华为（兜底）
                    )
                )
                // 明确 huawei 分支
                tryMarketOnce("huawei", listOf("com.huawei.appmarket"))

                // 小米/Redmi/POCO
                tryMarketOnce("xiaomi", listOf("com.xiaomi.market", "com.miui.market"))
                tryMarketOnce("redmi", listOf("com.xiaomi.market", "com.miui.market"))
                tryMarketOnce("poco", listOf("com.xiaomi.market", "com.miui.market"))

                // OPPO（Android 10 及以上先尝试 com.heytap.market）
                tryMarketOnce(
                    "oppo", buildList {
                        // On Android 10 and above the first package is added ahead of the older
                        // one; below that only com.oppo.market is tried.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) add("com.heytap.market")
                        add("com.oppo.market")
                    }
                )
                // OnePlus
                tryMarketOnce("oneplus", listOf("com.heytap.market", "com.oppo.market"))
                // realme
                tryMarketOnce("realme", listOf("com.heytap.market", "com.oppo.market"))

                // vivo/iQOO
                tryMarketOnce("vivo", listOf("com.bbk.appstore", "com.vivo.appstore"))
                tryMarketOnce("iqoo", listOf("com.bbk.appstore", "com.vivo.appstore"))
                // BBK
                tryMarketOnce("bbk", listOf("com.bbk.appstore", "com.vivo.appstore"))

                // 品牌未匹配或上述市场均不可用时：按制造商再尝试
                if (!handled) {
                    // Runs only when no brand key matched or all of its stores failed. It uses
                    // substring matches on the manufacturer, and because this is an else-if chain,
                    // only the first matching group is tried.
                    if (!handled && manufacturer.contains("huawei")) {
                        handled = tryMarketList(packageName, listOf("com.huawei.appmarket"))
                    } else if (!handled && manufacturer.contains("honor")) {
                        handled = tryMarketList(
                            packageName, listOf(
                                "com.hihonor.appmarket", "com.huawei.appmarket"
                            )
                        )
                    } else if (!handled && manufacturer.contains("xiaomi")) {
                        handled = tryMarketList(
                            packageName, listOf(
                                "com.xiaomi.market",
                                "com.miui.market"
                            )
                        )
                    } else if (!handled && (manufacturer.contains("oppo") || manufacturer.contains(
                            "oneplus"
                        ) || manufacturer.contains("realme"))
                    ) {
                        handled = tryMarketList(
                            packageName, listOf("com.heytap.market", "com.oppo.market")
                        )
                    } else if (!handled && (manufacturer.contains("vivo") || manufacturer.contains(
                            "iqoo"
                        ) || manufacturer.contains("bbk"))
                    ) {
                        handled = tryMarketList(packageName, listOf("com.bbk.appstore", "com.vivo.appstore"))
                    }
                }

                // 其他厂商或上述均不可用：尝试腾讯应用宝
                if (!handled) {
                    // This is the last store attempt, made regardless of brand or manufacturer.
                    handled = tryMarketList(packageName, listOf("com.tencent.android.qqdownloader"))
                }

                // If a store opened, no download starts; if every attempt failed, execution falls
                // through to the in-app download.
                if (handled) return@setOnClickListener
            }
            // Same sequence as prepareUpdate: it shows progress, downloads, verifies the MD5 and
            // then picks the install or error panel.
            uploadCl.show()
            hintCl.gone()
            downloadUpdate { result ->
                val md5 = FileUtils.getFileMD5ToString(
                    File(pagerContext.filesDir, "bqLocal/newApk.apk")
                ).lowercase()
                if (result && TextUtils.equals(md5, appUpdateVO.md5)) {
                    installCl.show()
                    uploadCl.gone()
                } else {
                    installErrorCl.show()
                    uploadCl.gone()
                }
            }
        }

        // Retry hides the error panel and downloads again; downloadUpdate deletes the old file
        // first, so a failed or mismatched file is never reused.
        installErrorTv.setOnClickListener {
            uploadCl.show()
            hintCl.gone()
            installErrorCl.gone()
            prepareUpdate(appUpdateVO)
        }

        // The install panel appears only after the MD5 matched, so this installs the file that was
        // verified.
        installTv.setOnClickListener {
            AppUtils.installApp(
                File(pagerContext.filesDir, "bqLocal/newApk.apk").absolutePath
            )
        }

        noUploadTv.setOnClickListener {
            // The callback runs before the flag update. When isInterfaceError is true,
            // BqApp.showUploadPop is left unchanged.
            noNeeUploadCallback(this)
            if (!isInterfaceError) {
                BqApp.showUploadPop = false
            }
        }
    }

    private fun downloadUpdate(successCallback: (result: Boolean) -> Unit) {
        // Creates the missing parent directory and deletes any earlier file before downloading, so
        // FileOutputStream always writes a fresh file. A null downloadUrl throws BQException(-1)
        // before any request is made.
        val targetFile = File(pagerContext.filesDir, "bqLocal/newApk.apk")
        load({
            if (targetFile.parentFile?.exists() == false) {
                targetFile.parentFile?.mkdirs()
            }
            if (targetFile.exists()) {
                targetFile.delete()
            }
            val url = appUpdateVO.downloadUrl ?: throw BQException(-1, "下载地址为空")
            downloadFile(url, targetFile) { downloaded, total ->
                pagerContext.runOnUiThread {
                    // Values are clamped to Int range; for example, a 3,000,000,000-byte total
                    // sets max to 2147483647. A total of 0 or less, such as the -1 for an unknown
                    // length, switches the bar to indeterminate.
                    pb.progress = downloaded.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                    if (total > 0) {
                        pb.max = total.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                        pb.isIndeterminate = false
                    } else {
                        pb.isIndeterminate = true
                    }
                }
            }
        }, successCallback)
    }
}
