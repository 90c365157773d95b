package router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's handle on ARouter: the other names of it (routing., launcher., q7., d6., ArouterProvider)
 * point here.
 */
object ARouterHolder {
    private const val ROUTES = "com.alibaba.android.arouter.routes.ARouter\$\$"

    /** Groups of the generated root table, added one by one while the root table is not built. */
    private val GROUPS = listOf(
        "bidding", "captainManager", "carManager", "changeCollection", "common", "credit",
        "driverManager", "grabOrders", "home", "identification", "login", "mailingReceipt",
        "message", "myCustomer", "myOrder", "oil", "orders", "qrcodeOrders", "setting", "tenders",
        "user", "waybill", "withdrawal"
    )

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
        if (!built("Root\$\$app")) {
            GROUPS.forEach { name ->
                if (built("Group\$\$$name")) {
                    // The tables name their routes' group in lower case ("qrcodeorders" for "/qrcodeOrders/..."),
                    // which addRouteGroup refuses; the root table would index them by the paths' group.
                    LogisticsCenter.addRouteGroupDynamic(name, Class.forName(ROUTES + "Group\$\$" + name).newInstance() as IRouteGroup)
                }
            }
        }
    }

    private fun built(table: String) = runCatching { Class.forName(ROUTES + table) }.isSuccess
}
