package flutter

import android.app.Application
import android.content.Intent
import com.evtabex.regionhub.method.FaceAuthMethodHandler
import com.evtabex.regionhub.method.FlutterMethodHandler
import com.evtabex.regionhub.method.LoggerMethodHandler
import com.evtabex.regionhub.method.PhotoMethodHandler
import com.evtabex.regionhub.method.UserMethodChannel
import com.evtabex.regionhub.method.WaybillChannelHandler
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import router.ARouterHolder

/**
 * Opens Flutter pages through FlutterBoost (navigation., bridge., flutterbridge., router., tj.
 * FlutterNavigator point here). A native page asked for by Flutter opens through ARouter; a Flutter
 * page opens in a FlutterBoostActivity container over the top activity.
 */
object FlutterNavigator {

    fun initFlutterBoost(application: Application) {
        FlutterBoost.instance().setup(application, object : FlutterBoostDelegate {
            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                val postcard = ARouterHolder.getInstance().build(options.pageName())
                options.arguments()?.forEach { (key, value) -> postcard.withString(key, value?.toString()) }
                postcard.navigation(FlutterBoost.instance().currentActivity())
            }

            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                val activity = FlutterBoost.instance().currentActivity() ?: return
                val intent = FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity::class.java)
                    .destroyEngineWithActivity(false)
                    .url(options.pageName())
                    .urlParams(options.arguments() ?: HashMap())
                    .build(activity)
                activity.startActivity(intent)
            }
        }) { engine ->
            // The app's method channels live on the engine FlutterBoost starts.
            FaceAuthMethodHandler.setBdFaceAuthMethodChannel(engine)
            PhotoMethodHandler.setPhotoMethodChannel(engine)
            LoggerMethodHandler.setLoggerMethodChannel(application, engine)
            FlutterMethodHandler.setSystemMethodChannel(engine)
            UserMethodChannel.setUserAuthMethodChannel(engine)
            WaybillChannelHandler.setMopExtensionMethodChannel(application, engine)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun jumpFlutterPager(page: String, params: Map<String, Any?>? = null) {
        FlutterBoost.instance().open(page, params?.let { HashMap(it) } ?: HashMap())
    }
}
