// Stand-in for Alibaba TLog (the HA adapter's local log, Aliyun repository only; app.logging.
// LogWriter and logging.LogWriter point here). TLog keeps the app's log lines in local files
// until they are fetched: here each line goes to <files dir>/tlog/<yyyyMMdd>.log once the log is
// valid and started, and nothing is uploaded.
package tlog

import com.alibaba.ha.adapter.service.tlog.TLogLevel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TLogBridge {
    @JvmField
    var isValid = false

    /** Set when the HA adapter starts with the tlog plugin. */
    @JvmField
    var logDir: File? = null

    private var level = TLogLevel.ERROR

    @JvmStatic
    fun updateLogLevel(level: TLogLevel) {
        this.level = level
    }

    @JvmStatic
    fun logd(module: String?, tag: String?, msg: String?) = write(TLogLevel.DEBUG, module, tag, msg)

    @JvmStatic
    fun logi(module: String?, tag: String?, msg: String?) = write(TLogLevel.INFO, module, tag, msg)

    @JvmStatic
    fun loge(module: String?, tag: String?, msg: String?) = write(TLogLevel.ERROR, module, tag, msg)

    @Synchronized
    private fun write(at: TLogLevel, module: String?, tag: String?, msg: String?) {
        val dir = logDir ?: return
        if (!isValid || at < level) return
        dir.mkdirs()
        val now = Date()
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(now)
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
        File(dir, "$day.log").appendText("$time ${at.name[0]}/$module $tag: $msg\n")
    }
}
