/*
 * Shows the payment settings page with a transparent status bar, dark status icons and a white
 * toolbar title. Its back arrow finishes the page. Each of the two rows routes to another payment
 * screen: the change-password row opens the password change flow, and the forgot-password row
 * opens PaymentForgetPsdActivity.
 */
package com.brimerio.ghy.bq.payment

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.databinding.ActivityPaymentSettingBinding
import com.brimerio.ghy.bq.router.path.openPaymentChangePsdActivity
import com.brimerio.ghy.bq.router.path.openPaymentForgetPsdActivity

@Route(path = "/user/paymentSetting")
class PaymentSettingActivity : BaseActivityWithBinding<ActivityPaymentSettingBinding>() {

    override fun operationView() {
        super.operationView()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        val wic = WindowCompat.getInsetsController(window, window.decorView)
        wic.isAppearanceLightStatusBars = true

        mBinding.run {
            toolbar.uiToolbarBackIv.setOnClickListener {
                finish()
            }
            toolbar.uiToolbarTitleTv.text = "支付设置"
            toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.white))


            changePsdLl.setOnClickListener {
                // Passes the "INPUT_CHECK_PSD" argument to the change-password route.
                openPaymentChangePsdActivity("INPUT_CHECK_PSD")
            }

            forgetPwdLl.setOnClickListener {
                // Passes the title that PaymentForgetPsdActivity's injector reads into its title
                // field for the toolbar.
                openPaymentForgetPsdActivity(title = "忘记支付密码")
            }
        }
    }
}
