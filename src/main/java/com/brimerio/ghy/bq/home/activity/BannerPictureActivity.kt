/*
 * Shows a banner picture screen reached through the ARouter path "/home/bannerPictureActivity",
 * with its toolbar title and image taken from the "title" and "imageUrl" route fields.
 * operationData loads the image with Glide and decides the bottom button from the title alone.
 * Only the emergency-rescue title gets the fixed button image. Tapping the button runs a chain of
 * callbacks: the driver-auth step popup, then a permission explanation, then the runtime request.
 * Only when every step passes is a web view opened at AppConfig.vehicleRescueUrl.
 */
package com.brimerio.ghy.bq.home.activity

import android.Manifest
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityPictureBannerBinding
import com.brimerio.ghy.bq.home.utils.DriverAuthStepPop
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.utils.interceptPermissionHandle
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.toast
import permission.PermissionRequester
import config.AppConfig
import kotlin.jvm.JvmField

@Route(path = "/home/bannerPictureActivity")
class BannerPictureActivity : BaseActivityWithBinding<ActivityPictureBannerBinding>() {

    @Autowired(name = "title")
    @JvmField
    var title: String? = ""

    @Autowired(name = "imageUrl")
    @JvmField
    var imageUrl: String? = ""

    private val emergencyRescueUrl =
        "https://assets.example/2024/07/a7f155f6cce54cdcb5912621a67134a3.png"

    /**
     * 检查用户的审核状态
     */
    private fun BaseActivity<*>.checkUserStatus(nextHandler: () -> Unit): Unit {
        // nextHandler runs only when the popup's callback reports true; a false result ends the
        // chain silently.
        DriverAuthStepPop(this).handleCurrentStepPop { continueAllow ->
            if (continueAllow) {
                nextHandler()
            }
        }
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.bottomBtn.setOnClickListener {
            checkUserStatus {
                // The same array feeds both the explanation dialog and the request, so the four
                // permissions explained are exactly the four requested.
                val permissionList = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )

                interceptPermissionHandle(
                    title = "相机/录音/位置权限使用说明:",
                    showHintContent = "1. 相机权限说明:${getString(R.string.camera_permission)}\n" +
                            "2.位置权限说明:${getString(R.string.location_permission)}\n" +
                            "3.麦克风权限说明:${getString(R.string.record_permission)}",
                    permissions = permissionList
                ) {
                    // The spread operator passes the array as varargs; the request starts only
                    // from inside interceptPermissionHandle's trailing lambda.
                    PermissionRequester.with(this).permission(*permissionList)
                        .request { _, allAccessApproval ->
                            if (!allAccessApproval) {
                                toast("您禁止了相关权限,可以去设置页面重新开启.")
                            } else {
                                Log.e("TAG========>", "initData: ${AppConfig.vehicleRescueUrl}")
                                openWebViewActivity(
                                    "车辆救援",
                                    AppConfig.vehicleRescueUrl,
                                    true
                                )
                            }
                        }
                }
            }
        }
    }

    override fun operationData() {
        super.operationData()
        // TextUtils.isEmpty is true for both null and "", so a missing imageUrl skips the Glide
        // load and leaves showIv untouched.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(mBinding.showIv)
        }
        // The lambda's Boolean, whether the title equals the emergency-rescue text, is what
        // isVisibility receives. TextUtils.equals returns false for a null title instead of
        // throwing. The also block reuses that same Boolean to load the rescue image into the
        // button only on a match.
        mBinding.bottomBtn.isVisibility {
            TextUtils.equals(title, "应急救援服务")
                .also {
                    if (it) {
                        Glide.with(this).load(emergencyRescueUrl).into(mBinding.bottomBtn)
                    }
                }
        }

    }

    override fun operationView() {
        super.operationView()
        // Same edge-to-edge setup as the status-bar code elsewhere: drawing under the bar, then
        // setting its colour and light-bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        //设置状态栏字体颜色
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        // A null title from the route leaves the toolbar text empty.
        mBinding.toolbar.uiToolbarTitleTv.text = title
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

    }
}
