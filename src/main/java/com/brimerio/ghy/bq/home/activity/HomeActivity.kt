/*
 * Hosts the two-page home screen: a pager that cannot be swiped and is switched by a radio group,
 * a scan button, and a back handler that needs two presses within the interval before it sends the
 * task to the background. The scan button first goes through a driver-step popup and a camera
 * permission request, then opens the QR scan. A scan result goes from onActivityResult to
 * checkShipperId, which fetches the shipper's name and shows a confirmation popup, and only a
 * confirmed popup calls bindingShipperId. On resume the screen requests the redirect config and
 * the uni-app version, and the version result runs through checkUniAppPackage and downloadUniApp,
 * which store the new model, release the package file and post event 950005.
 */
package com.brimerio.ghy.bq.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.commonLibrary.kefu.CustomerService
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.commonLibrary.login.UMengRegisterUserDevice
import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilUniAppBindModel
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityHomeBinding
import com.brimerio.ghy.bq.home.adapter.HomePagerAdapter
import com.brimerio.ghy.bq.home.pop.ShipperInvitationPop
import com.brimerio.ghy.bq.home.utils.DriverAuthStepPop
import com.brimerio.ghy.bq.router.path.openNewScanQrcodeActivityFinish
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.requestPermission
import com.brimerio.ghy.bq.utils.toast
import app.numeric.CommonUtils
import app.platform.SessionManager
import olympic.OlympicConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

@Route(name = "首页", path = "/home/home")
class HomeActivity : BaseActivityWithBinding<ActivityHomeBinding>() {
    /**
     * Time in milliseconds of the last back press that did not exit; it starts at 0, so the first
     * press always shows the hint.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Window for the second press: presses at 1000 ms and then 2500 ms are 1500 apart, under 2000,
     * so the task moves back; a second press at 3500 ms would be 2500 apart and would only reset
     * the timer.
     */
    private val DOUBLE_BACK_PRESS_INTERVAL: Long = 2000
    /**
     * Request code passed to the scan screen and matched in onActivityResult to route its result.
     */
    internal val SCAN_QRCODE_CODE = 1

    /**
     * Set in operationIntent from the launching intent, with false as the default; operationData
     * compares it with true to decide whether to show the role-switch toast.
     */
    private var isChangeRole: Boolean? = false


    override fun operationIntent() {
        isChangeRole = intent.getBooleanExtra("isChangeRole", false)
    }

    override fun operationView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.apply {
            homeVp.adapter = HomePagerAdapter(this@HomeActivity)
            homeVp.setCurrentItem(0)
            // With the two page indices used here, a limit of 2 keeps both pages alive off screen;
            // since swiping is turned off on the next line, only the radio group changes pages.
            homeVp.offscreenPageLimit = 2
            homeVp.isUserInputEnabled = false

            // setCompoundDrawables uses the drawable's bounds as given, so each tab icon is sized
            // to a 28dp square before it goes in the top slot; a missing drawable leaves that slot
            // empty.
            homeRb.setCompoundDrawables(null, AppCompatResources.getDrawable(this@HomeActivity, R.drawable.tab_home_bg)?.apply {
                setBounds(0, 0, resources.getDimension(R.dimen.param_28dp).toInt(), resources.getDimension(R.dimen.param_28dp).toInt())
            }, null, null)
            mineRb.setCompoundDrawables(null, AppCompatResources.getDrawable(this@HomeActivity, R.drawable.tab_mine_bg)?.apply {
                setBounds(0, 0, resources.getDimension(R.dimen.param_28dp).toInt(), resources.getDimension(R.dimen.param_28dp).toInt())
            }, null, null)


        }
    }

    override fun onResume() {
        super.onResume()
        // Both fuel requests run on every resume, not only at creation, so coming back to the
        // screen refreshes the redirect flag and checks the uni-app package again.
        requestFuelRedirectConfig()
        requestFuelAppGetUniAppVersion()
    }

    override fun operationData() {
        // Both branches post 950001, so listeners hear once loading ends either way; the nickname
        // update and the role toast happen only on success.
        requestPagerData({
            OlympicConfig.getInstance().updateUserNick(SessionManager.getUserPhone())

            if (isChangeRole == true) {
                // The toast joins the current identity's type name with the masked phone number.
                toast("切换角色${SessionManager.userIdentifier.typeName()}\n${SessionManager.getUserPhone()?.let {
                    CommonUtils.maskPhoneNumber(
                        it
                    )
                }}成功!")
            }

            EventBus.getDefault().post(MessageEvent(950001))

        }, {
            EventBus.getDefault().post(MessageEvent(950001))
        })
    }

    override fun operationAction() {
        mBinding.apply {
            tabScanIv.setOnClickListener {
                // The camera permission is asked only after the driver-step popup reports true; a
                // false result ends the tap without any message.
                checkUserStatus(this@HomeActivity) {
                    val permissions = arrayOf(android.Manifest.permission.CAMERA)
                    this@HomeActivity.requestPermission("我们需要使用摄像头进行二维码扫描。如果拒绝，我们将无法提供服务",
                        permissions,
                        noHasPermissionCallback = {
                            toast("未获取摄像头权限,请手动打开。")
                        },
                        titleStr = "需要使用摄像头权限",
                        havaPermissionCallback =  {
                            //扫描二维码
                            openNewScanQrcodeActivityFinish(this@HomeActivity, SCAN_QRCODE_CODE)
                        })
                }

            }

            // Choosing home also checks the uni-app version again; page changes skip the
            // smooth-scroll animation.
            tabHomeLayout.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.home_rb) {
                    requestFuelAppGetUniAppVersion()
                    homeVp.setCurrentItem(0, false)
                } else if (checkedId == R.id.mine_rb) {
                    homeVp.setCurrentItem(1, false)
                }
            }

            this@HomeActivity.onBackPressed(enabled = true) {
                val currentTime = System.currentTimeMillis()
                // moveTaskToBack sends the whole task to the background without finishing this
                // activity.
                if (currentTime - lastBackPressTime < DOUBLE_BACK_PRESS_INTERVAL) {
                    // 将应用移到后台
                    moveTaskToBack(true)
                } else {
                    lastBackPressTime = currentTime
                    toast("再次点击返回退出")
                }
            }

        }
    }


    /**
     * Runs nextHandler only when handleCurrentStepPop passes true to its callback, so the popup
     * decides whether the user may go on.
     */
    private fun checkUserStatus(activity: BaseActivity<*>, nextHandler: () -> Unit) {
        DriverAuthStepPop(activity).apply {
            handleCurrentStepPop {
                if (it) {
                    nextHandler()
                }
            }
        }
    }

    /**
     * The four requests run one after another inside a single loadEmpty block, so successCallback
     * runs after them; device registration sends the stored device token, the value 2, the OS
     * release and a manufacturer-brand-model string.
     */
    private fun requestPagerData(successCallback: () -> Unit, failCallback: (BQException) -> Unit = {}) {
        loadEmpty({
            LoginRepository.requestRegisterUserDevice(
                UMengRegisterUserDevice(
                    SessionManager.deviceToken,
                    2,
                    Build.VERSION.RELEASE,
                    "${Build.MANUFACTURER}-${Build.BRAND}-${Build.MODEL}"
                )
            )
            DriverAccountService.requestUserInfo()
            DriverAccountService.requestUserStatus()
            CustomerService.requestGetServiceTemplatesLIst()
        }, {
            successCallback()
        }, failCallback, false)
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.brimerio.ghy.bq.base.BaseActivityWithBinding")
    )
    /**
     * Only an OK result that has both the shipperId and userType extras goes on to checkShipperId;
     * any other request code, a cancel or a missing extra is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SCAN_QRCODE_CODE -> {
                    val shipperId: String? = data?.getStringExtra("shipperId")
                    val userType: String? = data?.getStringExtra("userType")
                    if (shipperId != null && userType != null) {
                        checkShipperId(shipperId, userType)
                    }
                }
            }
        }
    }

    //绑定货主
    private fun bindingShipperId(shipperId: String, userType: String) {
        // Loading shows on the main thread, the binding request runs on IO, and then the loading
        // hides and a success toast appears; a BQException goes to handleException instead.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                withContext(Dispatchers.IO) {
                    DriverAccountService.requestQrcodeBindingDriver(shipperId, userType)
                }
                hideLoading()
                toast("操作成功!")
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    //校验是否可以与货主进行关联
    private fun checkShipperId(shipperId: String, userType: String) {
        // The check's model supplies only the shipper name for the popup text; the same shipperId
        // and userType are handed on, so a confirm binds exactly what was checked.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                val model = withContext(Dispatchers.IO) {
                    DriverAccountService.requestCheckQrcodeBindingDriver(shipperId, userType)
                }
                hideLoading()
                showShipperInvitationPop(
                    "您正在与货主" + model?.shipperName + "进行关联，是否确认继续操作？",
                    shipperId,
                    userType
                )
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    //显示确认弹窗
    fun showShipperInvitationPop(
        info: String,
        shipperId: String,
        userType: String
    ) {
        val pop = ShipperInvitationPop(this, info)
        pop.setOnItemClick(
        object : ShipperInvitationPop.OnInvitationListener {
            override fun onItemClick(confirmed: Boolean) {
                if (confirmed) {
                    bindingShipperId(shipperId, userType)
                }
            }
        })
        pop.defaultShow(this, true, false, false, false, false, false, false, false, false, false, false, false, false)
    }


    /**
     * 请求加油助手小程序上传的版本
     */
    fun requestFuelAppGetUniAppVersion() {
        // Success hands the fetched model, which may be null, to checkUniAppPackage; no failure
        // handler is passed here.
        load({
            FuelRequests.requestFuelAppGetUniAppVersion()
        }, {
            checkUniAppPackage(it)
        })
    }

    /**
     * 请求小程序升级待办跳转配置
     */
    fun requestFuelRedirectConfig() {
        load({
            FuelRequests.requestFuelRedirectConfig()
        }, {
            BqLog.e("requestFuelRedirectConfig: it = $it")
            // Only a value of 2 sets the jump flag, while the failure branch sets it to true, so a
            // failed request acts like 2; both branches post 950005 after updating the flag.
            SessionManager.isJumpToOilUniApp = it == 2
            EventBus.getDefault().post(MessageEvent(950005))
        }, {
            SessionManager.isJumpToOilUniApp = true
            EventBus.getDefault().post(MessageEvent(950005))
        })
    }

    private fun checkUniAppPackage(oilUniAppBindModel: OilUniAppBindModel?) {
        // Without a model or its relating applets version there is nothing to compare, so the
        // stored model is cleared and 950005 is posted; when no download is needed, nothing is
        // posted.
        if (oilUniAppBindModel == null || oilUniAppBindModel.relatingAppletsVersion == null) {
            SessionManager.clearOilUniAppBindModel()
            EventBus.getDefault().post(MessageEvent(950005))
            return
        }

        val isNeedDownload = OilUniAppManager.isNeedDownloadUniApp(oilUniAppBindModel)
        BqLog.e("checkUniAppPackage: isNeedDownload = $isNeedDownload")
        if (isNeedDownload) {
            // SessionManager keeps the previous model until the download reports success; on
            // failure only a log line is written.
            downloadUniApp(oilUniAppBindModel) {
                if (it) {
                    BqLog.e("downloadUniApp: 下载成功", "下载成功")
                    SessionManager.oilUniAppBindModel = oilUniAppBindModel
                    // The app id is the attachment name up to its first dot, so "abc.wgt" gives
                    // "abc"; with no stored name it falls back to the fixed default id.
                    OilUniAppManager.oilAppId = SessionManager.oilUniAppBindModel?.relatingAttachmentName?.split(".")?.get(0)
                        ?: "__UNI__A68C4DA"
                    // Releases the same file downloadUniApp wrote, which is the external files dir
                    // plus the attachment name, or the app id plus ".wgt" when the name is null.
                    OilUniAppManager.releaseUniApp(
                        this@HomeActivity,
                        File(getExternalFilesDir(""), oilUniAppBindModel.relatingAttachmentName ?: (OilUniAppManager.oilAppId + ".wgt")),
                        OilUniAppManager.oilAppId,
                        successCallback = {
                            BqLog.e("releaseUniApp", "jumpOilUniApp successCallback", "success")
                        },
                        failCallback = {
                            BqLog.e("releaseUniApp", "jumpOilUniApp failCallback", "fail")
                        })

                    EventBus.getDefault().post(MessageEvent(950005))
                } else {
                    BqLog.e("downloadUniApp: 下载失败", "下载失败")
                }
            }
        }
    }



    private fun downloadUniApp(oilUniAppBindModel: OilUniAppBindModel, successCallback: (Boolean) -> Unit) {
        // The fallback file name is the default id used in checkUniAppPackage with the .wgt
        // extension.
        val fileName = oilUniAppBindModel.relatingAttachmentName ?: "__UNI__A68C4DA.wgt"
        //创建存储文件
        val file = File(getExternalFilesDir(""), fileName)
        BqLog.e("downloadUniApp:", "file.absolutePath = ${file.absolutePath}file.exists() = ${file.exists()}")
        // Inside load, any missing parent directories are created and an old file is deleted
        // before the download writes to the same path; progress is logged as read/total.
        load({
            //创建存储路径
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }

            //删除已存在的旧文件
            if (file.exists()) {
                file.delete()
            }

            //设置下载路径
            val downloadUrl = oilUniAppBindModel.relatingAttachmentPath
            BqLog.e("downloadUniApp:", "downloadUrl = $downloadUrl")
            if (downloadUrl != null) {
                CommonIntent.requestAndroidApp(downloadUrl, file.absolutePath) { read, total ->
                    BqLog.e("downloadUniApp", "downloadUniApp: $read/$total")
                }
            } else {
                // A null download path reports false at once, from inside the load block.
                successCallback(false)
            }
        }, {
            // The success branch reports true only when a path existed, so the null-path case is
            // not reported twice.
            if (oilUniAppBindModel.relatingAttachmentPath != null) {
                successCallback(true)
            }
        })
    }
}
