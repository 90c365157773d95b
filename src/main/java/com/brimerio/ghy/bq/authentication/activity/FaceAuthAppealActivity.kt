/*
 * Shows the appeal-submitted screen in the face authentication flow and closes the flow from the
 * top button, the toolbar back icon or system back. It adds itself to the shared
 * FaceAuthenticationState activity list when its view is built and removes itself on destroy, so
 * finishAllActivity can reach it while it is open. Whether the flow is the login scene, read from
 * the shared extra, sets the button text and decides whether the stored callback is notified
 * before closing.
 */
package com.brimerio.ghy.bq.authentication.activity

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityFaceAuthAppealBinding
import com.brimerio.ghy.bq.utils.onBackPressed
import app.identification.FaceAuthenticationState

@Route(path = "/identification/faceAuthAppeal")
class FaceAuthAppealActivity : BaseActivityWithBinding<ActivityFaceAuthAppealBinding>() {

    private fun goHome(){
        // In the login scene no callback is told anything. Otherwise failAndCancel receives the
        // appeal message first, then every registered activity is finished.
        if (isLoginFaceScene()){
            //登陆找回关闭时 走关闭所有
            FaceAuthenticationState.finishAllActivity()
        }else{
            //通知回调后关闭所有
            FaceAuthenticationState.run {
                callback?.failAndCancel("申诉完成")
                finishAllActivity()
            }
        }
    }


    /**
     * 是否为登录人脸场景
     */
    private fun isLoginFaceScene(): Boolean {
        val extra = FaceAuthenticationState.extra
        // A null extra counts as not being the login scene, and only type 1001 matches.
        return extra != null && (extra.type == 1001)
    }

    override fun onDestroy() {
        super.onDestroy()
        FaceAuthenticationState.activitys.remove(this)
    }

    override fun operationAction() {
        mBinding.topBtn.setOnClickListener {
            goHome()
        }

        onBackPressed(true) {
            goHome()
        }
    }

    override fun operationView() {
        FaceAuthenticationState.activitys.add(this)
        // The layout draws behind the system bars, with a transparent status bar that asks for
        // dark status icons.
        WindowCompat.setDecorFitsSystemWindows(window,false)

        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        mBinding.apply {
            toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
            toolbar.uiToolbarBackIv.setOnClickListener {
                goHome()
            }
            toolbar.uiToolbarTitleTv.text = "提交成功"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
            if (isLoginFaceScene()){
                topBtn.text = "返回首页"
            }
        }

    }
}
