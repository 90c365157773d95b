/*
 * Shows the result screen for an arrival or shipment-start operation finished through another app,
 * driven by three routed extras. onCreate first makes the status bar transparent with dark icons,
 * then wires the toolbar and buttons and fills the texts. Both of those steps read isArrive and
 * transportNumber, so these fields must already be injected when onCreate runs.
 */
package com.brimerio.ghy.bq.otherappenter.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityOtherAppOperateSuccessBinding
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.gotoHome
import kotlin.jvm.JvmField

/**
 * 第三方app操作成功页面
 */
@Route(path = "/orders/otherAppOperateSuccess")
class OtherAppOperateSuccessActivity : BaseActivity<ActivityOtherAppOperateSuccessBinding>() {

    @JvmField
    @Autowired(name = "transportOrderId")
    var transportOrderId: String? = null

    @JvmField
    @Autowired(name = "transportNumber")
    var transportNumber: String? = null


    /**
     * Selects the wording and image of every label on the screen: true gives the arrival variant,
     * and false, the default, gives the shipment-start one.
     */
    @JvmField
    @Autowired(name = "isArrive")
    var isArrive: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        mBinding.toolbar.uiToolbarTitleTv.text = "${if (isArrive) "到达" else "起运"}成功"

        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        // The home button opens the home screen and closes this page, whereas the second button
        // asks ActivityManager to exit the whole app.
        mBinding.goHomeTv.setOnClickListener {
            gotoHome(this, false)
            finish()
        }
        mBinding.backTv.setOnClickListener {
            ActivityManager.instance.exitApp()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        mBinding.operateSuccessTv.text = "${if (isArrive) "到达" else "起运"}成功"
        mBinding.operateInfoTv.text = "您已通过“示例应用”完成${if (isArrive) "到达" else "起运"}操作\n感谢您的使用！"
        //显示方单号
        mBinding.waybillNumberTv.text = transportNumber

        if (isArrive){
            mBinding.operateSuccessIv.setImageResource(R.mipmap.other_arrive_success)
        }else{
            mBinding.operateSuccessIv.setImageResource(R.mipmap.other_transport_success)
        }
    }


    private fun setStatusBarColor() {
        // Lets content draw under the status bar, and with the transparent colour and
        // light-appearance setting below, the bar shows dark icons over the page background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }


    private fun getDetails() {
    }



    private fun setMailView() {
    }
}
