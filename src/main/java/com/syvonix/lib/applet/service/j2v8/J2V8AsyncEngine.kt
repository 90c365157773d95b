package com.syvonix.lib.applet.service.j2v8

import android.webkit.ValueCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.ftpkg.cache.FtpkgCache
import com.syvonix.lib.applet.jsbridge.JSBridgeDispatcher
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.AbsJSEngine
import com.syvonix.lib.applet.service.AppServiceView
import com.syvonix.lib.applet.service.JSEngine
import com.syvonix.lib.applet.service.ScriptInjector
import com.syvonix.lib.applet.service.j2v8.executor.J2V8AndroidExecutor
import com.syvonix.lib.applet.service.j2v8.timer.ScheduledTimerTask
import com.syvonix.lib.applet.service.j2v8.timer.TimerManager
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PackageFileUtils
import com.syvonix.lib.applet.utils.StorageUtil
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * An applet's JS service on a J2V8 runtime of its own thread: the service script calls native code
 * through the FinChatJSCore object (invokeHandler, publishHandler, timers, console), and native code
 * reaches the script by running script on that thread.
 */
open class J2V8AsyncEngine(appService: AppServiceView) : AbsJSEngine(appService), J2V8Engine, JSEngine {

    override val bridgeTag: String = "J2V8AsyncEngine"

    override val eventSender: String
        get() = "j2v8"

    private val dispatcher = JSBridgeDispatcher(host, this)

    private val timerManager = TimerManager()

    private var v8: V8? = null

    private var frameBufferSize = 0

    private val executor = object : J2V8AndroidExecutor(activity) {
        override fun onV8Created(v8: V8) {
            this@J2V8AsyncEngine.onV8Created(v8)
        }
    }

    private fun onV8Created(runtime: V8) {
        v8 = runtime
        try {
            ScriptInjector.injectIntoV8(host, runtime)
        } catch (e: Exception) {
            FLog.e(TAG, "injectIntoV8 failed", e)
        }
        val core = V8Object(runtime)
        val string = String::class.java
        val int = Int::class.javaPrimitiveType
        core.registerJavaMethod(dispatcher, "invokeHandler", "invokeHandler", arrayOf(string, string, int))
        core.registerJavaMethod(dispatcher, "publishHandler", "publishHandler", arrayOf(string, string, string))
        core.registerJavaMethod(this, "setTimer", "setTimer", arrayOf(int, int, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType))
        core.registerJavaMethod(this, "clearTimer", "clearTimer", arrayOf(int))
        core.registerJavaMethod(this, "log", "log", arrayOf(string, string))
        runtime.add(CORE_NAME, core)
        core.release()
        runScript(PRELUDE)
    }

    /** Runs script on the runtime's thread; answers its value as text, null on an error. */
    private fun runScript(script: String): String? = try {
        v8?.executeScript(script)?.toString()
    } catch (e: Exception) {
        FLog.e(TAG, "script error: ${e.message}", e)
        null
    }

    /** Schedules timer id: type 1 runs once after delay, type 2 every period. */
    fun setTimer(id: Int, type: Int, delay: Long, period: Long) {
        val task = ScheduledTimerTask(id, type, delay, period) { fired ->
            executor.post { runScript("__fireTimer(${fired.id})") }
            if (fired.type == TIMER_ONCE) timerManager.cancel(fired.id)
        }
        if (type == TIMER_ONCE) timerManager.schedule(task) else timerManager.scheduleAtFixedRate(task)
    }

    fun clearTimer(id: Int) {
        timerManager.cancel(id)
    }

    fun log(level: String?, message: String?) {
        if (level == "error") FLog.e(TAG, message) else FLog.d(TAG, message)
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        executor.post {
            val result = runScript(script)
            valueCallback?.let { MainHandler.post { it.onReceiveValue(result) } }
        }
    }

    override fun readFile(path: String): String? {
        val miniAppSourceDirPath: String = appConfig.getMiniAppSourcePath(activity)
        return if (FtpkgCache.isFlagSet(appConfig.appId)) {
            PackageFileUtils.readMiniAppBytes(host, path, miniAppSourceDirPath)?.let { String(it, Charsets.UTF_8) }
        } else {
            File(miniAppSourceDirPath, path).takeIf { it.exists() }?.readText()
        }
    }

    override fun prepare() {
    }

    override fun start() {
        executor.start()
    }

    override fun stop() {
    }

    override fun destroy() {
        timerManager.cancelAll()
        executor.shutdown()
    }

    override fun initWebView() {
    }

    /** Runs the framework's service.js, then the packages the start page needs. */
    override fun loadServiceHtml() {
        val frameworkDir = StorageUtil.getFrameworkDir(activity, finAppInfo.finStoreConfig.storeName, finAppInfo.frameworkVersion)
        loadService(File(frameworkDir, SERVICE_JS))
    }

    /**
     * Runs the scripts the applet's own service.html loads, in its order (the framework's
     * service.js first, by its relative path), else its service.js; then the packages the start
     * page needs.
     */
    override fun loadServiceHtmlFromSource() {
        val source = File(appConfig.getMiniAppSourcePath(activity))
        val html = File(source, "service.html").takeIf { it.exists() }?.readText().orEmpty()
        val scripts = Regex("<script[^>]*\\ssrc=\"([^\"]+)\"").findAll(html).map { File(source, it.groupValues[1]) }.toList()
        loadService(*scripts.ifEmpty { listOf(File(source, SERVICE_JS)) }.toTypedArray())
    }

    private fun loadService(vararg scripts: File) {
        executor.post {
            scripts.forEach { if (it.exists()) runScript(it.readText()) else FLog.e(TAG, "$it not found") }
            MainHandler.post {
                if (packageManager.isPackageInfoReady && !finAppInfo.isGame) injectPackageJss()
            }
        }
    }

    /** Runs the packages' scripts in order: lazy applets' common.app.js, or pageframe.js, first. */
    override fun injectPackages(packages: List<Package>) {
        val first = if (finAppInfo.isLazyLoading) "common.app.js" else "pageframe.js"
        val scripts = mutableListOf<String>()
        if (!packageManager.isLoadCompletedPackageJS(first)) {
            packageManager.addLoadedPackageJS(first)
            scripts.add(first)
        }
        scripts.addAll(getPackageJSs(packages))
        runPackageScripts(scripts, null)
    }

    override fun loadPackages(packages: List<Package>, complete: ValueCallback<String>) {
        runPackageScripts(getPackageJSs(packages), complete)
    }

    private fun runPackageScripts(scripts: List<String>, complete: ValueCallback<String>?) {
        executor.post {
            scripts.forEach { name ->
                val content = readFile(name)
                if (content == null) FLog.e(TAG, "package script $name not found") else runScript(content)
            }
            MainHandler.post {
                packageManager.addLoadCompletedPackageJSs(scripts)
                complete?.onReceiveValue(null)
            }
        }
    }

    /** A buffer as a script value: bytes as an ArrayBuffer, anything else as its text. */
    private fun bufferScript(data: Any): String = when (data) {
        is ByteArray -> "new Uint8Array(${JSONArray(data.map { it.toInt() and 0xff })}).buffer"
        else -> JSONObject.quote(data.toString())
    }

    private fun sendBuffers(event: String, id: String, buffers: String) {
        executor.post {
            runScript("ServiceJSBridge.subscribeHandler(${JSONObject.quote(event)},{id:${JSONObject.quote(id)},data:$buffers})")
        }
    }

    override fun sendBufferList(event: String, buffers: List<Triple<String, Any, String>>, id: String) {
        val list = buffers.joinToString(",", "[", "]") { (path, data, encoding) ->
            "{path:${JSONObject.quote(path)},data:${bufferScript(data)},encoding:${JSONObject.quote(encoding)}}"
        }
        sendBuffers(event, id, list)
    }

    override fun sendBufferMap(event: String, buffers: Map<String, Any>, encoding: String, id: String) {
        val map = buffers.entries.joinToString(",", "{", "}") { (path, data) ->
            "${JSONObject.quote(path)}:${bufferScript(data)}"
        }
        sendBuffers(event, id, "{encoding:${JSONObject.quote(encoding)},entries:$map}")
    }

    override fun resizeFrameBuffer(size: Int) {
        frameBufferSize = size
    }

    /** The latest camera frame, kept for the service as __frameBuffer[name]. */
    fun writeFrame(name: String, data: ByteArray, width: Int, height: Int) {
        val size = maxOf(frameBufferSize, data.size)
        executor.post {
            runScript(
                "__frameBuffer[${JSONObject.quote(name)}]={width:$width,height:$height," +
                    "data:(function(){var b=new Uint8Array($size);b.set(${JSONArray(data.map { it.toInt() and 0xff })});return b.buffer;})()}"
            )
        }
    }

    fun releaseFrameBuffer() {
        frameBufferSize = 0
        executor.post { runScript("__frameBuffer={}") }
    }

    override fun createAudioDataBuffer(size: Int) {
        executor.post { runScript("__audioDataBuffer.size=$size") }
    }

    /** The recorded frame, kept for the service as __audioDataBuffer[name]. */
    override fun injectAudioDataBuffer(name: String, data: ByteArray, removeAfterRead: Boolean) {
        executor.post {
            runScript(
                "__audioDataBuffer[${JSONObject.quote(name)}]={data:${bufferScript(data)},removeAfterRead:$removeAfterRead}"
            )
        }
    }

    companion object {
        private const val TAG = "J2V8AsyncEngine"

        /** The object the service script calls native code through, named as the web views name it. */
        const val CORE_NAME = "FinChatJSCore"

        private const val SERVICE_JS = "service.js"

        private const val TIMER_ONCE = 1

        /** The globals a service script expects of its host: timers, console and the buffers. */
        private const val PRELUDE = """
var __timers = {}, __timerId = 0, __frameBuffer = {}, __audioDataBuffer = {};
function __addTimer(type, fn, delay, args) {
  var id = ++__timerId;
  __timers[id] = function () { if (type == 1) delete __timers[id]; if (typeof fn == 'function') fn.apply(null, args); };
  delay = Math.max(Number(delay) || 0, type == 1 ? 0 : 1);
  $CORE_NAME.setTimer(id, type, delay, type == 1 ? 0 : delay);
  return id;
}
function setTimeout(fn, delay) { return __addTimer(1, fn, delay, Array.prototype.slice.call(arguments, 2)); }
function setInterval(fn, delay) { return __addTimer(2, fn, delay, Array.prototype.slice.call(arguments, 2)); }
function clearTimeout(id) { if (__timers[id]) { delete __timers[id]; $CORE_NAME.clearTimer(id); } }
var clearInterval = clearTimeout;
function __fireTimer(id) { var f = __timers[id]; if (f) f(); }
var console = {};
['log', 'info', 'warn', 'debug', 'error'].forEach(function (level) {
  console[level] = function () { $CORE_NAME.log(level, Array.prototype.slice.call(arguments).map(String).join(' ')); };
});
"""
    }
}
