/*
 * Turns JSON text into a string map and sends named events to three sinks in turn: TLogReporter,
 * the Android log at error level, and BqLog. uploadCustomEvent passes a fixed model label for
 * every custom event.
 */
package app.tlog

import android.content.Context
import android.util.Log
import app.reflect.TypeHolder
import com.google.gson.Gson
import com.brimerio.ghy.bq.utils.log.BqLog
import app.report.TLogReporter

object EventLogger {

    /**
     * The subclass fixes Map<String, String> as its type argument, and the type it exposes is
     * given to Gson as the parse target.
     */
    class MapTypeToken : TypeHolder<Map<String, String>>()

    fun jsonToMap(jsonStr: String): Map<String, String> {
        val gson = Gson()
        val typeToken = MapTypeToken()
        val type = typeToken.type
        return try {
            // Gson returns null for empty input, and !! turns that into an exception. That case
            // and any parse failure are caught and give an empty map.
            gson.fromJson<Map<String, String>>(jsonStr, type)!!
        } catch (e: Exception) {
            LinkedHashMap()
        }
    }

    /**
     * 用户事件日志
     */
    fun uploadCustomEvent(context: Context, event: String, params: Map<String, String>) {
        // Every custom event uses the same model label.
        uploadTLog(context, "交通部", event, params);
    }

    fun uploadTLog(
        context: Context,
        model: String,
        event: String,
        params: Map<String, String>,
    ) {
        //TLog
        TLogReporter.uploadTLogError(
            context,
            model,
            event,
            params
        )

        //Log模式
        Log.e("TLogService", "交通部日志$event===》$params")
        // params is written with its toString form, e.g. {a=1}.
        BqLog.e(model, event, "$params")

    }
}
