/*
 * Runs the account log-off flow. Tapping the button asks DriverAccountService for a deactivation
 * check, and the returned model's checkStatus picks the next step. Status 1 shows a plain
 * confirmation dialog and status 3 shows a warning dialog with highlighted text; confirming either
 * dialog opens the log-off check screen. Status 2 serializes the whole model to JSON and hands it
 * to the failure screen. Any other status does nothing. The window and toolbar setup follows the
 * same pattern as the account-and-security screen.
 */
package com.brimerio.ghy.bq.accountsafety

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.user.DriverAccountService
import com.renvenia.commonLibrary.user.DriverDeactivateCheckModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.databinding.ActivityLogOffBinding
import com.brimerio.ghy.bq.router.path.openLogOffCheckActivity
import com.brimerio.ghy.bq.router.path.openLogOffFailActivity
import com.brimerio.ghy.bq.utils.defaultShow
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.load
import kotlinx.serialization.encodeToString

@Route(path = "/user/logOff")
class LogOffActivity : BaseActivityWithBinding<ActivityLogOffBinding>() {

    /**
     * The callback's value is nullable. block runs only when it is non-null, so a null check
     * result leaves the screen unchanged.
     */
    private fun requestDeactivateNew(block: (DriverDeactivateCheckModel) -> Unit) {
        load({ DriverAccountService.requestDeactivateCheck() },
            {
                it?.let(block)

            })
    }

    fun showLogOff() {
        val entity = BaseDoubleConfigEntity(
            title = "确认注销账号？",
            content = "注销完成后将等待20天才可重新注册账号，请谨慎操作！",
            titleColor = "#2C3E5D",
            contentColor = "#e6000000",
            leftText = "取消",
            rightText = "确定注销",
            rightColor = "#F15454"
        )
        val pop = BaseDoubleClickPop(this, entity)
        // Confirming does not call the service again. It only navigates to the log-off check
        // screen.
        pop.setConfirmClick {
            openLogOffCheckActivity()
        }
        pop.defaultShow(this, true)

    }

    /**
     * SpanUtils builds the content so that only the middle phrase gets its own red foreground
     * color, set right after that phrase is appended.
     */
    fun showTips(amount: String? = null) {
        val entity = BaseDoubleConfigEntity(
            "提示",
            contentSpanBuilder = SpanUtils()
                .append("当前账号存在")
                .append("未消费油卡余额/优惠配额")
                .setForegroundColor(Color.parseColor("#F15454"))
                .append("，强制注销后将无法继续使用，账号注销完成需等待20天才可重新注册，请谨慎操作!"),
            titleColor = "#e6000000",
            contentColor = "#e6000000",
            leftText = "取消",
            rightText = "确定注销",
            rightColor = "#F15454"
        )
        val pop = BaseDoubleClickPop(this, entity)
        pop.setConfirmClick {
            openLogOffCheckActivity()
        }
        pop.defaultShow(this, true)
    }

    override fun operationAction() {
        super.operationAction()

        mBinding.writeOffBtn.setOnClickListener {
            requestDeactivateNew { model ->
                when (model.checkStatus) {
                    1 -> showLogOff()
                    // The full check model is encoded with the shared JsonHolder instance, so the
                    // failure screen receives it as a single string argument.
                    2 -> openLogOffFailActivity(JsonHolder.json.encodeToString(model))
                    3 -> showTips(model.electronicCardBalance.toString())
                }
            }

        }
    }

    override fun operationView() {
        super.operationView()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true

        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "账号注销"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
    }
}
