/*
 * Shows the account-and-security screen under the router path it registers, where tapping the
 * write-off row opens the log-off screen. operationView makes the window draw edge to edge with a
 * transparent status bar and dark icons, and sets up a back-arrow toolbar. operationAction wires
 * the row's click.
 */
package com.brimerio.ghy.bq.accountsafety

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityAccountSafetyBinding
import com.brimerio.ghy.bq.router.path.openLogOffActivity

@Route(path = "/user/accountSafety")
class AccountSafetyActivity : BaseActivityWithBinding<ActivityAccountSafetyBinding>() {
    override fun operationAction() {
        super.operationAction()

        mBinding.writeOffLayout.setOnClickListener {
            openLogOffActivity()
        }
    }
    override fun operationView() {
        super.operationView()
        // Content draws behind the status bar, so the transparent color set next lets the layout
        // show through under it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        // Dark status-bar icons keep them readable over the light page.
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "账号与安全"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }
}
