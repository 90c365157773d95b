/*
 * Shows the status screen after an identity check is submitted, with text chosen by the
 * pagerStatus extra, and moves the user on when they confirm or go back. It adds itself to
 * UserAuthenticationNavigator.activitys in operationView and removes itself in onDestroy. Its
 * confirm button reports success through that navigator's callback before closing.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.identification.UserAuthenticationNavigator
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.utils.UserAuthenticationType
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityAuthenticationAuditBinding
import com.brimerio.ghy.bq.router.DefaultFinishNavigationCallbackImpl
import com.brimerio.ghy.bq.router.path.myAuthenticationInfoActivity
import com.brimerio.ghy.bq.router.path.openHomeActivity
import com.brimerio.ghy.bq.utils.onBackPressed

/**
 * 提交实名认证状态页
 */
@Route(path = "/identification/authenticationAudit")
class AuthenticationAuditActivity : BaseActivityWithBinding<ActivityAuthenticationAuditBinding>() {
    private var textType = 1
    override fun operationAction() {
        super.operationAction()
        // System back is routed to the same handler as the toolbar arrow, so both leave the screen
        // the same way.
        onBackPressed(true) {
            onBackClick()
        }
    }

    override fun operationIntent() {
        super.operationIntent()
        // A missing extra falls back to 1.
        textType = intent.getIntExtra("pagerStatus", 1) //1：人工审核阶段， 2：审核中
    }

    override fun operationView() {
        UserAuthenticationNavigator.activitys.add(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            onBackClick()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "提交成功"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        // Any status other than 1 or 2 leaves both text views with whatever the layout sets.
        if (textType == 1){
            mBinding.resultTv.text = "已转入人工审核"
            mBinding.hintTv.text = "请耐心等待"
        }else if (textType == 2){
            mBinding.resultTv.text = "审核中"
            mBinding.hintTv.text = "请耐心等待\n预计30分钟内完成审核"
        }

        mBinding.confirmBtn.setOnClickListener {
            //回调成功给调用方
            UserAuthenticationNavigator.callback?.success(this)
            finish()
        }
    }
    private fun onBackClick() {
        // The home screen opens only when isShowJump is set and the flow type is
        // SkipAuthenticationInfo. Otherwise the myAuthenticationInfoActivity route is opened with
        // CLEAR_TOP and SINGLE_TOP, which reuses an instance already in the task, if there is one,
        // and closes the activities stacked above it.
        if (UserAuthenticationNavigator.isShowJump && UserAuthenticationType.SkipAuthenticationInfo == UserAuthenticationNavigator.mType) {
            openHomeActivity(this)
        } else {
            myAuthenticationInfoActivity()
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this, DefaultFinishNavigationCallbackImpl())
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        UserAuthenticationNavigator.activitys.remove(this)
    }
}
