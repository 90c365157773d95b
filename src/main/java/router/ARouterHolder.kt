package router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's handle on ARouter: the other names of it (routing., launcher., q7., d6., ArouterProvider)
 * point here.
 */
object ARouterHolder {
    private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter\$\$"

    val instance: ARouter
        @JvmName("instance") get() = ARouter.getInstance()

    fun getInstance(): ARouter = ARouter.getInstance()

    /**
     * ARouter finds the generated tables by scanning the installed APK's dex files; register them
     * by name through its plugin entry instead, which works wherever the classes are on the class
     * path. A table that is not there is skipped.
     */
    fun init(application: Application) {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Interceptors\$\$app")
            .filter { built(it) }.forEach { register.invoke(null, ROUTES + it) }
        ARouter.init(application)
    }

    private fun built(table: String) = runCatching { Class.forName(ROUTES + table) }.isSuccess
}
