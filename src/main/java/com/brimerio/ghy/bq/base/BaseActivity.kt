/*
 * Provides a generic base activity that inflates its view binding by reflection, draws the page
 * edge to edge and pads it by the system bar insets, and hides the keyboard on taps outside a
 * focused EditText. onCreate fixes the setup order: router injection, registration with
 * ActivityManager, orientation, window setup, binding, loading popup, then EventBus registration,
 * which onDestroy undoes. Failed requests go to handleException, which hides the loading popup and
 * branches on the error code to login, a one-at-a-time login dialog, popups or a toast. EventBus
 * codes 950002 and 950003 open and close the order popup. getBrokerMessageListBase shows the first
 * alert message of an agent user in a status popup.
 */
package com.brimerio.ghy.bq.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.message.AgentAlertMessageModel
import com.renvenia.commonLibrary.message.MessageRequests
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.authentication.activity.FaceAutographActivity
import com.brimerio.ghy.bq.home.pop.CheckStatusPop
import com.brimerio.ghy.bq.home.pop.JianLongOrderPop
import com.brimerio.ghy.bq.home.utils.UploadStepPop
import com.brimerio.ghy.bq.router.path.openDriverBiddingOrdersActivity
import com.brimerio.ghy.bq.router.path.openWaybillFreightSpiltActivity
import com.brimerio.ghy.bq.utils.ActivityManager
import com.brimerio.ghy.bq.utils.DisplayUtil
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.brimerio.ghy.bq.utils.reminder.TagReminderErrorHandler
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.platform.SessionManager
import router.ARouterHolder
import androidx.viewbinding.ViewBinding
import tracking.PageTracker
import java.lang.reflect.ParameterizedType

/**
 * Subclasses must extend BaseActivity directly with a concrete binding class as the type argument,
 * because initBinding reads the first type argument of the runtime class's direct superclass.
 */
@Suppress("UNCHECKED_CAST")
open class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Replaced on every showJianLongOrderPop call, so the 950003 handler only dismisses the most
     * recently created popup.
     */
    private var jianLongOrderPop: JianLongOrderPop? = null

    private var checkStatusPopBase: CheckStatusPop? = null
    /**
     * First message of the last agent alert fetch; the status popup's click listener reads its
     * order id and cost way when it opens the freight split page.
     */
    private var agentAlertMessageModelBase: AgentAlertMessageModel? = null
    private val TAG = "BaseActivity"

    /**
     * Assigned by initBinding inside onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB

    private var mBarBinding: ViewBinding? = null

    /**
     * Built in onCreate after the binding is set; showLoading and hideLoading do nothing while it
     * is still null.
     */
    private var loadingPop: LoadingPopupView? = null

    /**
     * Stays null until the first showLoading2 call builds it.
     */
    private var loadingPop2: LoadingPopupView? = null



    /**
     * Calls the static inflate(LayoutInflater) of the binding class with a null receiver; if an
     * intermediate subclass sits between the concrete activity and BaseActivity, the
     * ParameterizedType cast throws.
     */
    private fun initBinding() {
        val type =
            (javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[0] as Class<*>
        // getMethod throws NoSuchMethodException when the type argument has no public
        // inflate(LayoutInflater).
        val inflate = type.getMethod("inflate", LayoutInflater::class.java)
        mBinding = inflate.invoke(null, layoutInflater) as VB
    }

    /**
     * Both branches give a transparent status bar with content laid out behind it; API 30 and
     * above use WindowCompat and dark status icons, older versions use window flags and system UI
     * visibility flags.
     */
    private fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // 设置状态栏图标颜色为深色
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        } else {
            window.statusBarColor = Color.TRANSPARENT
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * Sets the navigation bar colour from a hex string such as "#000000"; Color.parseColor throws
     * IllegalArgumentException on an unparseable value.
     */
    private fun setStatusBarColor(color: String) {
        window.navigationBarColor = Color.parseColor(color)
    }



    /**
     * Delivered on the main thread to every registered BaseActivity that is still alive, so each
     * of them shows its own popup; subclasses may override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun action(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            950002 -> {
                Log.e("BaseActivity", "showJianLongOrderPop$this")
                showJianLongOrderPop()

                // After 15000 ms it posts 950003, which reaches every registered activity and
                // dismisses whichever order popup is showing there.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(15000) // 15秒
                    CoroutineScope(Dispatchers.Main).launch {
                        // 在15秒后关闭弹窗
                        EventBus.getDefault().post(MessageEvent(950003))
                    }
                }

            }
            950003 -> {
                // Dismisses only a popup that is showing, so a popup already closed by its own
                // click is left alone.
                if (jianLongOrderPop?.isShow == true){
                    jianLongOrderPop?.dismiss()
                }
            }

        }
    }

    /**
     * The context is wrapped by DisplayUtil with factor 1f, the same factor getResources passes.
     */
    override fun attachBaseContext(newBase: Context) {
        val newBase = DisplayUtil.attachBaseContext(newBase, 1f)
        super.attachBaseContext(newBase)
    }

    /**
     * Only ACTION_DOWN runs the keyboard check before normal dispatch; every other action goes
     * straight to the window and falls back to onTouchEvent when nothing consumed it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val imm =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (v != null) {
                    if (v is EditText) {
                        // Clearing focus first means the next tap does not find this EditText as
                        // currentFocus.
                        v.clearFocus()
                    }
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Runs only for AGENT users and checks the identity again inside the coroutine. The request
     * runs on IO and the popup is shown on Main. An empty list shows nothing, a BQException goes
     * to handleException, and other exceptions are not caught here.
     */
    fun getBrokerMessageListBase() {
        if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (SessionManager.userIdentifier == UserIdentifier.AGENT) {
                        val agentAlertMessageModelList = withContext(Dispatchers.IO) {
                            MessageRequests.requestAgentAlertMessageList()
                        }
                        if (agentAlertMessageModelList.size > 0) {
                            agentAlertMessageModelBase = agentAlertMessageModelList[0]
                            // popType 4 makes the popup ignore back and outside taps, and its
                            // click opens the freight split page for the stored message.
                            showCheckStatusPopBase(
                                "货主对" + (agentAlertMessageModelBase?.transportNumber) + "运单总运费进行了调整请您重新拆分运费！",
                                "*当前经纪人服务费不符合运费调整后的服务费标准",
                                "前往",
                                "",
                                "#e6000000",
                                "#F56C6C",
                                "#576B95",
                                "#e6000000",
                                true,
                                true,
                                true,
                                false,
                                4,
                                0,
                            )
                        }
                    }
                } catch (exception: BQException) {
                    handleException(exception)
                }
            }
        }
    }

    /**
     * Every resource lookup goes through DisplayUtil with factor 1f, in line with
     * attachBaseContext.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        return DisplayUtil.getResources(this, res, 1f)
    }

    /**
     * The loading popup is hidden before any branch runs, so a spinner is never left up after an
     * error; isErrorToast only affects the default branch.
     */
    fun handleException(e: BQException, isErrorToast: Boolean = true) {
        this@BaseActivity.hideLoading()
        NetworkExceptionLogger.logException(e, "BaseActivity.handleException")
        when (e.code) {
            401 -> {
                gotoLogin()
            }

            511 -> {
                // The shared flag stops stacked login dialogs across activities: it is set once
                // the dialog is shown and cleared on confirm or dismiss.
                if (!SessionManager.singleLoginShowStatus){
                    val config = BaseDoubleConfigEntity(
                        "提示", e.message,
                        rightText = "前往登录",
                        titleColor = "#e6000000",
                        rightColor = "#576B95",
                        leftBtnShow = false, rightBtnShow = true
                    )
                    val pop = BaseDoubleClickPop(
                        this,
                        config
                    )
                    pop.setConfirmClick {
                        // The popup context is cast to BaseActivity, which holds because the popup
                        // was built with this activity.
                        gotoLogin(pop.context as BaseActivity<*>)
                        SessionManager.singleLoginShowStatus = false
                    }

                    pop.defaultShow(
                        pop.context,
                        true,
                        false,
                        dismissOnBackPressed = true,
                        dismissOnTouchOutside = false,
                        isRequestFocus = true,
                        onDismissCallback = {
                            Log.e("BaseActivity", "onDismissCallback: ")
                            SessionManager.singleLoginShowStatus = false
                        },
                        isShowWhenAppBackground = true)

                    SessionManager.singleLoginShowStatus = true
                }
            }

            // These codes open dedicated flows instead of a toast; 3000001 passes the code and
            // message on to TagReminderErrorHandler.
            10000001 -> {
                val uploadStepPop = UploadStepPop(this, true)
                uploadStepPop.handleCurrentStepPop {
                }
            }

            11000001 ->{
                showNoLocationPop(e.message?:"")
            }

            3000001 ->{
                TagReminderErrorHandler.handle(
                    this@BaseActivity,
                    e.code,
                    e.message
                )
            }

            else -> {
                if (isErrorToast){
                    // A null message shows no toast.
                    e.message?.let { it.toast() }
                }
            }
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle, except for touches to its right within its vertical span. For example, an
     * EditText at left 100, top 200, 300 wide and 50 high has right 400 and bottom 250: a touch at
     * (450, 220) keeps the keyboard, (250, 300) hides it. The bounds are strict, so a touch
     * exactly on an edge counts as outside.
     */
    open fun isShouldHideInput(
        v: View?,
        event: MotionEvent
    ): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // 点击输入框右侧同一高度的区域时不收起键盘
            if (event.x > right && event.y > top && event.y < bottom) {
                return false
            }
            return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                false
            } else {
                true
            }
        }
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only top-level fragments are listed here; nested child fragments are not forwarded the
        // result.
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection, content view and insets all run before super.onCreate, so restored fragments
        // find the view hierarchy already in place.
        ARouterHolder.getInstance().inject(this)
        ActivityManager.instance.addActivity(this)
        // FaceAutographActivity is the only subclass left free to rotate.
        if(this !is FaceAutographActivity){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)  //设置全屏页面
        setStatusBar()
        // The back press handler registered with true just finishes the activity.
        onBackPressed(true) {
            finish()
        }
        initBinding()
        setContentView(mBinding.root)
        setStatusBarHeight(mBinding)

        // Needs a live activity context, so it is built here and not at field initialisation.
        loadingPop = XPopup.Builder(this)
            .hasShadowBg(false)
            .asLoading()
        super.onCreate(savedInstanceState)
        Log.e(TAG, "onCreate: ")

        setStatusBarColor("#000000")
        // The check avoids the EventBus exception on registering twice; registration works because
        // action carries @Subscribe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the activity from ActivityManager and unregisters it so EventBus no longer holds
        // a reference to the destroyed activity.
        ActivityManager.instance.removeActivity(this)
        //取消EventBus的订阅
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The page name comes from the runtime class's simple name, so it matches the name passed
        // to pageStart in onResume.
        PageTracker.pageEnd("${this::class.java.simpleName}_page_pageView")
    }

    override fun onResume() {
        super.onResume()
        PageTracker.pageStart("${this::class.java.simpleName}_page_pageView")
    }


    //按系统栏insets设置页面左右和底部的padding
    fun setStatusBarHeight(binding: ViewBinding?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding?.root!!) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                left = systemBarsInsets.left,
                top = 0,
                right = systemBarsInsets.right,
                bottom = systemBarsInsets.bottom,
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    fun showJianLongOrderPop() {
        jianLongOrderPop = JianLongOrderPop(this@BaseActivity)
        jianLongOrderPop?.setOnItemClick(object : JianLongOrderPop.OnGrabOrderListener {
            override fun onItemClick(close: Boolean) {
                // With close true it opens the bidding orders page and posts 950003, which closes
                // the order popup in every registered activity.
                if (close) {
                    openDriverBiddingOrdersActivity()
                    EventBus.getDefault().post(MessageEvent(950003))
                }
            }
        })
        jianLongOrderPop?.defaultShow(this, true, false)

    }

    fun showLoading() {
        // Returning early keeps repeated calls from stacking a second show on one popup.
        if (loadingPop?.isShow == true) return
        loadingPop?.defaultShow(
            this,
            true,
            false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false
        )
    }

    fun showLoading2() {
        // Built on first use only, so pages that never call showLoading2 create no second popup.
        if (loadingPop2 == null) {
            loadingPop2 = XPopup.Builder(this)
                .hasShadowBg(false)
                .asLoading()
        }
        if (loadingPop2 != null && loadingPop2?.isShow == true) return
        loadingPop2?.defaultShow(
            this,
            true,
            false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false
        )
    }

    /**
     * Safe to call when nothing is showing or before onCreate built the popup.
     */
    fun hideLoading() {
        if (loadingPop?.isShow == true) {
            loadingPop?.dismiss()
        }
    }

    fun hideLoading2() {
        if (loadingPop2 != null && loadingPop2?.isShow == true) {
            loadingPop2?.dismiss()
        }
    }

    /**
     * The right button dials SessionManager.serviceTel and the left only dismisses; back and
     * outside taps are disabled, so a button is the only way out.
     */
    fun showNoLocationPop(errorMsg: String) {
        var configEntity = BaseDoubleConfigEntity(
            "提示", errorMsg,
            leftText = "关闭",
            rightText = "联系客服",
            titleColor = "#e6000000",
            rightColor = "#418AF9",
            leftBtnShow = true, rightBtnShow = true
        )
        var basePopup = BaseDoubleClickPop(
            this@BaseActivity,
            configEntity
        )
        basePopup.setConfirmClick {
            // 呼出客服
            callPhone(this@BaseActivity, SessionManager.serviceTel)
        }
        basePopup.setCancelClick {
            basePopup.dismiss()
        }

        basePopup.defaultShow(
            this,
            true,
            false,
            dismissOnBackPressed = false,
            dismissOnTouchOutside = false
        )
    }

    /**
     * Shows the popup first, then applies type, texts, colours and visibility 200 ms later through
     * a Handler bound to the current thread's looper; checkStatusPopBase is replaced on each call.
     */
    private fun showCheckStatusPopBase(
        title: String,
        info: String,
        okText: String,
        cancelText: String,
        titleColor:String,
        infoColor:String,
        okTextColor:String,
        cancelTextColor:String,
        titleShow:Boolean,
        infoShow:Boolean,
        okShow:Boolean,
        cancelShow:Boolean,
        popType: Int,
        index: Int,
        ) {
        checkStatusPopBase = CheckStatusPop(this@BaseActivity)
        checkStatusPopBase?.setOnItemClick(object:CheckStatusPop.OnStatusCheckListener{
            override fun onItemClick(isNext: Boolean, position: Int, popType: Int) {
                // Only popType 4 reacts to the click here; other types do nothing in this
                // listener.
                if(popType == 4){
                    openWaybillFreightSpiltActivity(
                        pageType = 2,
                        transportOrderId = agentAlertMessageModelBase?.transportOrderId,
                        cargoCalculateCostWay = agentAlertMessageModelBase?.cargoCalculateCostWay?.toInt()
                    )
                }
            }
        })
        checkStatusPopBase?.defaultShow(
            this,
            true,
            false,
            dismissOnBackPressed = popType != 4,
            dismissOnTouchOutside = popType != 4
        )
        Handler().postDelayed({
            checkStatusPopBase?.setType(popType, index)
            checkStatusPopBase?.setInfo(title, info, okText, cancelText)
            checkStatusPopBase?.setColor(
                titleColor,
                infoColor,
                okTextColor,
                cancelTextColor
            )
            checkStatusPopBase?.setShowOrGone(
                titleShow,
                infoShow,
                okShow,
                cancelShow
            )
        }, 200)
    }

}
