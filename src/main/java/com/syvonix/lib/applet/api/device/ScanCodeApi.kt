package com.syvonix.lib.applet.api.device

import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.barcode.CaptureActivity
import org.json.JSONObject

/**
 * scanCode: opens the capture screen (the camera, or also a picked image unless onlyFromCamera);
 * the code it reads answers the call, leaving it answers cancel.
 */
class ScanCodeApi(activity: Activity) : BaseApi(activity) {

    override fun apis(): Array<String> = arrayOf("scanCode")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        callback.startActivityForResult(Intent(context, CaptureActivity::class.java)
            .putExtra("onlyFromCamera", param.optBoolean("onlyFromCamera")), REQUEST_SCAN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback?) {
        // The host hands back the callback of the call that started the capture screen.
        val answer = callback?.takeIf { requestCode == REQUEST_SCAN } ?: return
        if (resultCode != Activity.RESULT_OK || data == null) return answer.onCancel()
        answer.onSuccess(ScanResultFactory.create(data.getStringExtra("result"), data.getStringExtra("scanType").orEmpty(), null, RectF()))
    }

    private companion object {
        const val REQUEST_SCAN = 30032
    }
}
