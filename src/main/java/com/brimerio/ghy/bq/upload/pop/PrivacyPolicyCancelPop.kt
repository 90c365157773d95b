/*
 * Centered XPopup dialog whose text warns that service can't be given without agreeing to the
 * privacy policy, followed by a link to read it. onCreate builds that text and hooks up both
 * buttons. The host supplies the confirm and cancel lambdas through the setters. Each button runs
 * its lambda when tapped and dismisses the dialog only if the lambda returns true.
 */
package com.brimerio.ghy.bq.upload.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.lxj.xpopup.core.CenterPopupView

class PrivacyPolicyCancelPop(pagerContext: Context) : CenterPopupView(pagerContext) {
    private val context = pagerContext

    /**
     * Stays null until setConfirmClick is called; its Boolean result decides whether a confirm tap
     * closes the dialog.
     */
    private var confirmClick: (() -> Boolean)? = null

    private var cancelClick: (() -> Boolean)? = null

    /**
     * Lazy, so each lookup runs at first use in onCreate, once the popup's layout has been
     * inflated.
     */
    private val contentTv: TextView by lazy { findViewById<TextView>(R.id.contentTv) }
    private val confirmTv: TextView by lazy { findViewById<TextView>(R.id.confirmTv) }
    private val cancelTv: TextView by lazy { findViewById<TextView>(R.id.cancelTv) }

    /**
     * 打开隐私政策
     */
    private fun openPrivacyPolicy(view: View) {
        // Reached only from the click span that SpanUtils attaches to the second appended line;
        // the view argument is not used.
        openWebViewActivity("示例应用隐私政策", AgreementUrls.privacyUrl)
    }

    /**
     * 确认按钮点击
     */
    private fun onConfirmClicked(view: View) {
        // With no callback set, the safe call yields null and the tap does nothing; a false result
        // also keeps the dialog open.
        confirmClick?.invoke()?.let {
            if (it) dismiss()
        }
    }

    /**
     * 取消按钮点击
     */
    private fun onCancelClicked(view: View) {
        cancelClick?.invoke()?.let {
            if (it) dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_privacy_policy_cancel
    }

    override fun onCreate() {
        super.onCreate()

        //重置高亮文字背景
        contentTv.highlightColor = Color.TRANSPARENT

        //使用SpanUtils设置文字部分特殊颜色和回调
        SpanUtils.with(contentTv)
            .append("若您不同意用户隐私政策，我们将无法为您提供服务\n")
            .append("查看《示例应用隐私政策》")
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) { widget -> openPrivacyPolicy(widget) }
            .create()

        // Method references fit View.OnClickListener's single View parameter, which is why both
        // handlers take a view they ignore.
        confirmTv.setOnClickListener(this::onConfirmClicked)
        cancelTv.setOnClickListener(this::onCancelClicked)
    }

    fun setCancelClick(cancelClick: () -> Boolean) {
        this.cancelClick = cancelClick
    }

    fun setConfirmClick(confirmClick: () -> Boolean) {
        this.confirmClick = confirmClick
    }
}
