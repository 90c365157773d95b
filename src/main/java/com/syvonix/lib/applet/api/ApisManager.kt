package com.syvonix.lib.applet.api

import android.content.Intent
import com.syvonix.lib.applet.api.canvas.CanvasModule
import com.syvonix.lib.applet.api.camera.CameraModule
import com.syvonix.lib.applet.api.camera.ImageApi
import com.syvonix.lib.applet.api.camera.InnerAudioApi
import com.syvonix.lib.applet.api.camera.InnerAudioApi2
import com.syvonix.lib.applet.api.camera.LivePlayerApi
import com.syvonix.lib.applet.api.camera.LivePusherApi
import com.syvonix.lib.applet.api.camera.NativeViewApi
import com.syvonix.lib.applet.api.camera.XComponentEventApi
import com.syvonix.lib.applet.api.handlers.TabBarApi
import com.syvonix.lib.applet.api.finstore.FinstoreConfigApi
import com.syvonix.lib.applet.api.restart.RestartAppModule
import com.syvonix.lib.applet.api.sharemenu.ShareMenuApi
import com.syvonix.lib.applet.api.worker.WorkerModule
import com.syvonix.lib.applet.api.camera.MediaModule
import com.syvonix.lib.applet.api.camera.VideoModule
import com.syvonix.lib.applet.api.globals.GlobalVariablesModule
import com.syvonix.lib.applet.api.handlers.KeyboardApi
import com.syvonix.lib.applet.api.handlers.PageScrollApi
import com.syvonix.lib.applet.api.supervise.SuperviseInfoApi
import com.syvonix.lib.applet.api.userprofile.GetUserProfileApi
import com.syvonix.lib.applet.api.setting.AuthSettingApi
import com.syvonix.lib.applet.api.game.FontModule
import com.syvonix.lib.applet.api.game.GameConfigModule
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.api.performance.PerformanceModule
import com.syvonix.lib.applet.api.trace.TraceApi
import com.syvonix.lib.applet.api.menu.MenuButtonRectApi
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.api.device.AccelerometerApi
import com.syvonix.lib.applet.api.device.AccessibilityApi
import com.syvonix.lib.applet.api.device.CompassApi
import com.syvonix.lib.applet.api.device.ScanCodeApi
import com.syvonix.lib.applet.api.device.VibrateApi
import com.syvonix.lib.applet.api.device.SystemInfoApi
import com.syvonix.lib.applet.api.download.DownloadFileApi
import com.syvonix.lib.applet.api.download.LocalIpApi
import com.syvonix.lib.applet.api.download.RequestApi
import com.syvonix.lib.applet.api.download.TaskAbortApi
import com.syvonix.lib.applet.api.download.UploadApi
import com.syvonix.lib.applet.api.file.FileApi
import com.syvonix.lib.applet.api.file.RequestCacheApi
import com.syvonix.lib.applet.api.handlers2.AppletNavigateApi
import com.syvonix.lib.applet.api.handlers2.FavoriteApi
import com.syvonix.lib.applet.api.websocket.WebSocketApi
import com.syvonix.lib.applet.api.download.BackgroundFetchModule
import com.syvonix.lib.applet.api.location.LocationApi
import com.syvonix.lib.applet.api.memory.MemoryWarningModule
import com.syvonix.lib.applet.api.nfc.NfcModule
import com.syvonix.lib.applet.api.sms.SmsModule
import com.syvonix.lib.applet.api.storage.StorageModule
import com.syvonix.lib.applet.api.tcp.TcpSocketModule
import com.syvonix.lib.applet.api.udp.UdpApi
import com.syvonix.lib.applet.interfaces.IApi
import com.syvonix.lib.applet.interfaces.api.ApiDispatcher
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Event
import com.syvonix.mop.plugins.client.FinPluginClient
import org.json.JSONException
import org.json.JSONObject

/**
 * The APIs an applet reaches: each API class of the runtime, registered for every event name it
 * handles, and the applet's calls routed to them by name; an answer goes back through the bridge
 * that made the call, under the call's callback id.
 */
open class ApisManager(private val host: Host, registerBuiltIns: Boolean = true) {

    private val apis = LinkedHashMap<String, IApi>()

    init {
        if (registerBuiltIns) {
            register(StorageModule(host))
            register(FileApi(host))
            val requestApi = RequestApi(host).also { register(it) }
            register(LocalIpApi(host.activity))
            register(TcpSocketModule(host))
            register(SmsModule(host))
            register(VibrateApi(host.activity))
            register(ScanCodeApi(host.activity))
            register(AccelerometerApi(host))
            register(CompassApi(host))
            register(AccessibilityApi(host.activity))
            register(MemoryWarningModule(host))
            register(LocationApi(host))
            FinPluginClient.pluginManager.getPlugins(host).forEach { register(it) }
            val downloadFileApi = DownloadFileApi(host).also { register(it) }
            val uploadApi = UploadApi(host.activity, host).also { register(it) }
            register(TaskAbortApi(host.activity, requestApi, downloadFileApi, uploadApi))
            register(SystemInfoApi(host))
            register(NfcModule(host))
            register(UdpApi(host))
            register(RequestCacheApi(host))
            register(FavoriteApi(host))
            register(WebSocketApi(host))
            register(AppletNavigateApi(host))
            register(BackgroundFetchModule(host))
            register(ImageApi(host))
            register(CameraModule(host))
            register(InnerAudioApi(host))
            register(InnerAudioApi2(host))
            register(LivePlayerApi(host))
            register(LivePusherApi(host))
            register(NativeViewApi(host))
            register(XComponentEventApi(host))
            register(TabBarApi(host))
            register(FinstoreConfigApi(host))
            register(RestartAppModule(host))
            register(ShareMenuApi(host))
            register(WorkerModule(host))
            register(PerformanceModule(host))
            register(TraceApi(host))
            (host as? AppHost)?.let { register(MenuButtonRectApi(it)) }
            register(MediaModule(host))
            register(VideoModule(host))
            register(GlobalVariablesModule(host))
            register(KeyboardApi(host))
            register(PageScrollApi(host))
            register(SuperviseInfoApi(host))
            register(GetUserProfileApi(host))
            register(AuthSettingApi(host))
            (host.activity as? FinAppHomeActivity)?.let {
                register(GameConfigModule(it))
                register(FontModule(host))
            }
            register(CanvasModule(host))
        }
    }

    /** Each API registered, once. */
    fun registeredApis(): List<IApi> = apis.values.distinct()

    /** The host activity's lifecycle, passed on to each API. */
    fun onCreate() = registeredApis().forEach { it.onCreate() }

    fun onStart() = registeredApis().forEach { it.onStart() }

    fun onResume() = registeredApis().forEach { it.onResume() }

    fun onPause() = registeredApis().forEach { it.onPause() }

    fun onStop() = registeredApis().forEach { it.onStop() }

    fun onDestroy() = registeredApis().forEach { it.onDestroy() }

    fun onNewIntent(intent: Intent?) = registeredApis().forEach { it.onNewIntent(intent) }

    /** The callback of the last call made; a screen started for a result answers the call that started it. */
    @Volatile
    var lastCallback: ICallback? = null
        private set

    /** An activity result goes to the API of the call that started the screen, to answer [callback]. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) =
        apis[callback.event?.name]?.onActivityResult(requestCode, resultCode, data, callback)

    /** A later API takes over the names an earlier one also handles. */
    fun register(api: IApi) {
        api.handlerNames.forEach { apis[it] = api }
    }

    /** A call answered at once (a sync API's "...Sync" events); null when the call is answered later. */
    fun handleEventSync(event: Event): String? {
        val api = apis[event.name]
        if (api is ApiDispatcher) return api.invokeSync(event.name.orEmpty(), event.params.takeUnless { it.isNullOrEmpty() } ?: "{}")
        if (api !is SyncApi) return null
        return api.invoke(event.name.orEmpty(), JSONObject(event.params.takeUnless { it.isNullOrEmpty() } ?: "{}"))
    }

    /** A call answered through [bridge]; a name no API handles is answered "not supported". */
    fun handleEvent(event: Event, bridge: IJSBridge) {
        val name = event.name.orEmpty()
        val callback = ApiCallbacks.BridgeCallback(host.activity, event, bridge)
        val api = apis[name] ?: return callback.onFail(apiFail(name, "not supported"))
        val params = try {
            JSONObject(event.params.takeUnless { it.isNullOrEmpty() } ?: "{}")
        } catch (e: JSONException) {
            return callback.onFail(apiFail(name, "invalid params"))
        }
        lastCallback = callback
        when (api) {
            is AppletApi -> api.invoke(host.appId, name, params, callback)
            is ApiDispatcher -> api.invokeAsync(name, params.toString(), callback)
            else -> api.invokeAsync(name, params, callback)
        }
    }
}
