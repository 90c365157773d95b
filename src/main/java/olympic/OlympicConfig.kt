package olympic

import android.app.Application
import app.olympic.OlympicOptions
import com.alibaba.ha.adapter.Plugin
import java.io.File
import tlog.TLogBridge

/**
 * Settings of the app's crash and performance monitoring (config./app.olympic. OlympicConfig point
 * here): the user name shown with each report and the debug switch. Plugins added before start
 * run from start; the tlog plugin keeps the log in the app's files.
 */
class OlympicConfig private constructor() {
    var userNick: String? = null
        private set
    var isOpenDebug = false
        private set

    fun updateUserNick(nick: String?) {
        userNick = nick
    }

    fun openDebug(open: Boolean) {
        isOpenDebug = open
    }

    private val plugins = mutableSetOf<Plugin>()
    private var application: Application? = null

    fun preStart(application: Application) {
        this.application = application
    }

    fun addPlugin(plugin: Plugin) {
        plugins.add(plugin)
    }

    fun start(options: OlympicOptions) {
        val context = options.context ?: application ?: return
        if (Plugin.tlog in plugins) TLogBridge.logDir = File(context.filesDir, "tlog")
    }

    companion object {
        private val INSTANCE = OlympicConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
