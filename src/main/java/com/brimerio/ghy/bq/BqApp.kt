/*
 * Sets up the application process. attachBaseContext prepares the WebView directory. onCreate
 * initialises the app's own libraries only when the process name lacks "unimp", while the native
 * library load, uni-app module registration and WeChat SDK registration run in every process. The
 * companion object holds the application reference and two flags that other code shares as global
 * state.
 */
package com.brimerio.ghy.bq

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import android.view.Gravity
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import flutter.FlutterNavigator
import com.renvenia.common.Environment
import com.blankj.utilcode.util.AppUtils
import com.brimerio.ghy.bq.router.LocalRouterHelper
import com.brimerio.ghy.bq.traffic.TimelyDeliveryHelper2
import com.brimerio.ghy.bq.utils.BqActivityLifecycleCallback
import com.brimerio.ghy.bq.utils.handleWebviewDir
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.uni.AllinPayModule
import com.brimerio.ghy.bq.utils.uni.TestModule
import com.taobao.weex.WXSDKEngine
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import config.AppConfig2
import es.dmoral.toasty.Toasty
import io.dcloud.common.util.RuningAcitvityUtil
import io.dcloud.feature.uniapp.common.UniException
import kotlinx.coroutines.runBlocking
import router.ARouterHolder
import app.platform.SessionManager

class BqApp : MultiDexApplication() {
    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var myApplicationContext: Application

        /**
         * 是否需要首页请求权限
         */
        @get:JvmName("isHomeIsRequestPermission")
        var homeIsRequestPermission = false;

        /**
         * 是否需要显示上传数据弹窗
         */
        @get:JvmName("isUploadPop")
        var showUploadPop = true;
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Any failure is swallowed, so a WebView directory problem never stops the base context
        // from attaching.
        try {
            handleWebviewDir(base)
        } catch (e: Throwable) {
        }
    }

    fun initLibrary() {
        ARouterHolder.init(this)
    }

    fun initMmkvAndConfig() {
        // runBlocking waits for the block to finish, so MMKV and the session environment and
        // version are set before onCreate moves on to the later steps.
        runBlocking {
            // MMKV 是一个基于 Protobuf 实现的跨平台高性能通用Key-Value组件
            MMKV.initialize(this@BqApp, MMKVLogLevel.LevelInfo)
            SessionManager.environment = Environment.PRODUCT
            SessionManager.appVersion = AppUtils.getAppVersionName()
        }

    }

    fun configureToast() {
        val toastyConfig = Toasty.Config.getInstance()
        toastyConfig.allowQueue(false).setGravity(Gravity.CENTER).apply()
    }

    override fun onCreate() {
        super.onCreate()
        myApplicationContext = this
        //不是uniapp进程初始化我们自己的东西
        val myProcess: String = RuningAcitvityUtil.getAppName(baseContext)
        // A process whose name contains "unimp" skips this whole block and goes straight to the
        // shared steps below it.
        if (!myProcess.contains("unimp")) {
            try {
                // From API 28 the spec also requests StrongBox backing; an exception in either
                // branch is only logged, so startup continues.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val builder = KeyGenParameterSpec.Builder(
                        "testalias",
                        KeyProperties.PURPOSE_SIGN
                    )
                    builder.setDigests(KeyProperties.DIGEST_SHA256)
                    builder.setIsStrongBoxBacked(true)
                    builder.build()
                } else {
                    val builder = KeyGenParameterSpec.Builder(
                        "testalias",
                        KeyProperties.PURPOSE_SIGN
                    )
                    builder.setDigests(KeyProperties.DIGEST_SHA256)
                    builder.build()
                }
            } catch (e: Exception) {
                BqLog.e("KeyGenParameterSpec error: ${e.message}")
            }

            // 初始化mmkv，使用环境配置，应用版本
            initMmkvAndConfig()
            SessionManager.hasLaunchedBefore = false
            initLibrary()
            TimelyDeliveryHelper2.init(this)
            // 配置toast
            configureToast()

            // 本地路由
            Looper.myQueue().addIdleHandler {
                LocalRouterHelper.localInit(this@BqApp)
                false
            }

            // 注册跟踪生命周期监听器
            registerActivityLifecycleCallbacks(BqActivityLifecycleCallback())
            //全局关闭深色模式
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            //boost框架初始化
            FlutterNavigator.initFlutterBoost(this)
        }

        // Runs in every process, uni-app ones included; if the library cannot be found,
        // UnsatisfiedLinkError propagates and the rest of onCreate does not run.
        System.loadLibrary("msaoaidsec");
        // 注册uniApp组件
        try {
            WXSDKEngine.registerModule("TestModule", TestModule::class.java)
            WXSDKEngine.registerModule("AllinPayModule",AllinPayModule::class.java)
        } catch (e: UniException) {
            e.printStackTrace()
        }

        // The registration result and whether WeChat is installed are only logged; neither value
        // changes what happens next.
        val api = WXAPIFactory.createWXAPI(this, AppConfig2.APP_ID,true)
        val isRegister =  api.registerApp(AppConfig2.APP_ID);
        Log.e("WeixinTest", "微信 SDK 注册结果: $isRegister");
        val isInstall = api.isWXAppInstalled;
        Log.e("WeixinTest", "是否安装微信: $isInstall");
    }
}
