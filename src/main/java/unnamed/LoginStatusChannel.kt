/*
 * Connects a Flutter method channel to the native error handling. Flutter sends loginStatusChange
 * with a JSON string holding code and msg, and these are forwarded to handleException on
 * FlutterBoost's current activity. setNetMethodChannel must be called with an engine before any
 * call can be handled.
 */
package unnamed

import com.idlefish.flutterboost.FlutterBoost
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object LoginStatusChannel {
    const val channelName: String = "com.brimerio.ghy.bq.net"
    fun setNetMethodChannel(
        flutterEngine: FlutterEngine
    ) {
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channelName
        ).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            onMethodCall(
                call,
                result
            )
        }
    }


    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "loginStatusChange") {
            // Invalid JSON, or a missing code or msg, throws and is answered with an empty error.
            val jsonString = call.arguments<String>()
            try {
                val json = JSONObject(jsonString)
                val code = json.getInt("code")
                val msg = json.getString("msg")
                val activity = FlutterBoost.instance().currentActivity()
                // Without a current activity nothing is handled and Flutter receives an error.
                if (activity != null) {
                    handleException(activity, code, msg)
                    result.success("")
                } else {
                    result.error("", "", "")
                }
            } catch (e: Exception) {
                result.error("", "", "")
            }
        } else {
            result.notImplemented()
        }
    }
}
