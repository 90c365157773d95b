/*
 * Answers checkIsOpenAccessibility with {"open": bool}. The value is true only when accessibility
 * and touch exploration are both on and at least one enabled service gives spoken feedback. If the
 * system service is unavailable, the check reports false.
 */
package com.syvonix.lib.applet.api.device

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class AccessibilityApi(context: Context) : BaseApi(context) {

    private fun checkAccessibility(callback: ICallback) {
        val manager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        val isEnabled = manager?.isEnabled ?: false
        val isTouchExplorationEnabled = manager?.isTouchExplorationEnabled ?: false
        // Each condition falls back to false when the manager is null, so no service list is
        // queried in that case.
        val isOpen = if (isEnabled && isTouchExplorationEnabled) {
            val enabledServices =
                manager?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            // An empty list or a null result both count as not open.
            enabledServices?.isNotEmpty() == true
        } else false
        val obj = JSONObject().put("open", isOpen)
        FLog.d("InnerApi", "checkIsOpenAccessibility res : $obj")
        callback.onSuccess(obj)
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "checkIsOpenAccessibility"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "checkIsOpenAccessibility" -> {
                checkAccessibility(callback)
            }
        }
    }

}
