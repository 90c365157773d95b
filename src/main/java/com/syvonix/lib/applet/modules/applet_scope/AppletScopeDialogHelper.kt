package com.syvonix.lib.applet.modules.applet_scope

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.factory.ScopeDialogCustomHandler
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import org.json.JSONObject

/**
 * The dialog that asks the user for one scope an applet wants: the applet's name, what it asks
 * for and why (its app.json's reason), Allow and Cancel. The answer is kept with the applet's
 * scopes and handed to the request callback. A host's [customHandler] may put its own view in.
 */
class AppletScopeDialogHelper(
    private val activity: FragmentActivity,
    private val finAppInfo: FinAppInfo,
    private val finAppConfig: FinAppConfig,
    private val scopeManager: AppletScopeManager,
    private val scopeBean: AppletScopeBean,
    private val customHandler: ScopeDialogCustomHandler?
) {

    val scopeString: String get() = scopeBean.scope

    private var requestCallback: ((Boolean) -> Unit)? = null

    fun setRequestCallback(callback: (Boolean) -> Unit) {
        requestCallback = callback
    }

    fun show() {
        val dialog = Dialog(activity, R.style.FinCommonDialogTheme)
        dialog.setContentView(R.layout.fin_applet_applet_scope_custom_dialog)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.finTvTitle).text =
            finAppInfo.appTitle.orEmpty().ifEmpty { finAppInfo.appId.orEmpty() }
        val content = dialog.findViewById<LinearLayout>(R.id.llContentRoot)
        val answer = { status: AppletScopeBean.Status ->
            dialog.dismiss()
            scopeBean.status = status
            scopeManager.updateAppletScope(scopeBean)
            requestCallback?.invoke(status == AppletScopeBean.Status.ALLOW)
        }
        customHandler?.allowInvoker = { answer(it ?: AppletScopeBean.Status.ALLOW) }
        customHandler?.denyInvoker = { answer(AppletScopeBean.Status.DISALLOW) }
        customHandler?.onCustomView(activity, finAppInfo, scopeBean)?.let { content.addView(it) }
        if (customHandler?.isHideTitleAndDescription(activity, finAppInfo, scopeBean) != true) {
            content.addView(TextView(activity).apply {
                id = R.id.finTvMessageTitle
                text = describe()
                setTextColor(0xFF222222.toInt())
                setPadding(0, 16, 0, 16)
            })
        }
        if (customHandler?.isHideButton(activity, finAppInfo, scopeBean) != true) {
            val buttons = LinearLayout(activity).apply { gravity = Gravity.END }
            buttons.addView(Button(activity).apply {
                id = R.id.finBtnDeny
                setText(R.string.fin_applet_cancel)
                setOnClickListener { answer(AppletScopeBean.Status.DISALLOW) }
            })
            buttons.addView(Button(activity).apply {
                id = R.id.finBtnAllow
                setText(R.string.fin_applet_allow)
                setOnClickListener { answer(AppletScopeBean.Status.ALLOW) }
            })
            content.addView(buttons, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        dialog.show()
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            updateStatusBar(activity, finAppConfig.uiConfig, null, -1, false)
        }
    }

    /** What the scope lets the applet use, and the applet's reason when its app.json states one. */
    private fun describe(): String {
        val name = finAppInfo.appTitle.orEmpty().ifEmpty { finAppInfo.appId.orEmpty() }
        val what = if (scopeBean.isLocationScope) name + activity.getString(R.string.fin_applet_request_location_information)
        else "$name: ${scopeBean.scope}"
        val reason = finAppInfo.appJson?.let {
            runCatching { JSONObject(it).optJSONObject("permission")?.optJSONObject(scopeBean.scope)?.optString("desc") }.getOrNull()
        }
        return if (reason.isNullOrEmpty()) what else "$what\n${activity.getString(R.string.fat_auth_desc_pre)}$reason"
    }
}
