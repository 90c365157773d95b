/*
 * Runs the home screen: a two-column grid of feature tiles chosen by the signed-in role, a banner
 * carousel of ad spaces, and header actions for customer service, messages, emergency rescue and
 * the service phone. operationView registers the fragment on EventBus and attaches the tile
 * adapter, and operationAction wires the banner and the header clicks. Each onResume shows the
 * home popups, rebuilds the tiles and requests the balance and banner data. Most tile and header
 * actions go through checkStepThen, so they run only after DriverAuthStepPop reports success.
 * EventBus codes 950001 and 950005 refresh the account header or the tile list.
 */
package com.renvenia.bq.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.advertising.AdSpaceResultModel
import com.renvenia.commonLibrary.advertising.AdvertisingService
import com.renvenia.commonLibrary.kefu.CustomerService
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.base.BaseFragmentWithBinding
import com.brimerio.ghy.bq.databinding.FragmentHomeBinding
import com.brimerio.ghy.bq.home.adapter.HomeAdapter
import com.brimerio.ghy.bq.home.adapter.MyRectangleIndicator
import com.brimerio.ghy.bq.home.entity.HomeDataEntity
import com.brimerio.ghy.bq.home.net.HomeRequester
import com.brimerio.ghy.bq.home.pop.SerialNumberPop
import com.brimerio.ghy.bq.home.utils.DriverAuthStepPop
import com.brimerio.ghy.bq.home.utils.HomePopController
import com.brimerio.ghy.bq.kefu.QIYUUtils
import com.brimerio.ghy.bq.router.path.openAdvancePaymentRecordActivity
import com.brimerio.ghy.bq.router.path.openAgentGrabOrdersActivity
import com.brimerio.ghy.bq.router.path.openAgentMineOrdersActivity
import com.brimerio.ghy.bq.router.path.openAgentOrdersActivity
import com.brimerio.ghy.bq.router.path.openBannerPictureActivity
import com.brimerio.ghy.bq.router.path.openBiddingManagerActivity
import com.brimerio.ghy.bq.router.path.openCaptainCarManagerActivity
import com.brimerio.ghy.bq.router.path.openCaptainGrabOrdersActivity
import com.brimerio.ghy.bq.router.path.openCaptainMineOrdersActivity
import com.brimerio.ghy.bq.router.path.openCaptainOrdersActivity
import com.brimerio.ghy.bq.router.path.openCarManagerActivity
import com.brimerio.ghy.bq.router.path.openDriverManagerActivity
import com.brimerio.ghy.bq.router.path.openGrabOrdersActivity
import com.brimerio.ghy.bq.router.path.openMessageCenterActivity
import com.brimerio.ghy.bq.router.path.openOilCardListManagementActivity
import com.brimerio.ghy.bq.router.path.openWaybillManagerActivity
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.MessageEvent
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.interceptPermissionHandle
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import app.numeric.CommonUtils
import app.platform.SessionManager
import permission.PermissionRequester
import config.AppConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragmentWithBinding<FragmentHomeBinding>() {

    /**
     * Shared by onResume and the EventBus handler; each setData call replaces the whole tile list,
     * so the grid always reflects the latest buildHomeItems result.
     */
    private val homeAdapter by lazy { HomeAdapter() }

    // 存放bannner数据
    private var bannerItems: List<AdSpaceResultModel>? = mutableListOf(AdSpaceResultModel(defaultPath = R.mipmap.home_banner_default))

    /**
     * Asked to show its popups on every onResume, so it runs each time the fragment comes back to
     * the foreground, not only once.
     */
    private var homePopManager = HomePopController()

    /**
     * Built over bannerItems when the fragment is created, so the first frames show the single
     * default-image entry until loadHomeData passes a non-empty list to setDatas.
     */
    private val bannerAdapter: BannerImageAdapter<AdSpaceResultModel> = object : BannerImageAdapter<AdSpaceResultModel>(bannerItems) {
        override fun onBindView(holder: BannerImageHolder?, data: AdSpaceResultModel?, position: Int, size: Int) {
            holder?.imageView?.scaleType = ImageView.ScaleType.FIT_START
            // Uses imagePath when it is non-empty and otherwise defaultPath; the initial
            // placeholder entry has no imagePath, so it loads R.mipmap.home_banner_default. The
            // holder is force-unwrapped, so a null holder throws here.
            Glide.with(this@HomeFragment).load(if (TextUtils.isEmpty(data?.imagePath)) data?.defaultPath else data?.imagePath).into(holder!!.imageView)
        }
    }

    /**
     * Lazy, so requireActivity runs only on first use, after the fragment is attached; the cast
     * requires the host to be a BaseActivity.
     */
    private val homeRepository by lazy {
        HomeRequester(requireActivity() as BaseActivity<*>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lets content draw behind the system bars and switches the status bar to dark icons. Both
        // calls change the host activity's window, not only this fragment's views.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in operationView, so the fragment stops receiving
        // MessageEvent once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The steps run in order: popups first, then the tiles are rebuilt so role or flag changes
     * take effect, then the data request, whose balance lands on the freshly set tiles.
     */
    override fun onResume() {
        super.onResume()
        homePopManager.showPop(activity as BaseActivity<*>)
        homeAdapter.setData(buildHomeItems().toMutableList())
        loadHomeData()
    }

    /**
     * Sets up the banner and the header actions; whether the customer-service view is visible
     * comes from SessionManager at the moment this runs.
     */
    override fun operationAction() {
        // 设置Banner
        setupBanner()
        // 在线客服
        if (SessionManager.customServiceShowStatus) mBinding.trackView.show() else mBinding.trackView.gone()

        mBinding.trackView.setOnClickListener {
            this.onTrackViewClick(it)
        }

        mBinding.messageIv.setOnClickListener {
            this.onMessageClick(it)
        }

        mBinding.emergencyRescueIv.setOnClickListener {
            this.onEmergencyRescueClick(it)
        }

        // The bottom bar shows the same SessionManager.serviceTel that onServicePhoneClick dials.
        mBinding.bottomView.phoneTv.text = SessionManager.serviceTel

        mBinding.bottomView.root.setOnClickListener {
            this.onServicePhoneClick(it)
        }
    }

    override fun operationView() {
        // Registration here is undone only in onDestroy; EventBus throws if the same instance is
        // registered twice.
        EventBus.getDefault().register(this)

        mBinding.dataRv.apply {
            adapter = homeAdapter
            // Two columns, vertical scrolling; item heights may differ, so tiles are not forced
            // into aligned rows.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        // The yiLayout include stays hidden, and the tile list is always shown.
        mBinding.yiLayout.root.gone()
        mBinding.dataRv.show()
    }

    /**
     * Builds a fresh tile list for the current SessionManager.userIdentifier. Each entry carries a
     * label, an icon and a click lambda that captures this fragment. DRIVER gets at most four
     * tiles, CAPTAIN six or seven, and AGENT six.
     */
    private fun buildHomeItems(): List<HomeDataEntity> {
        val homeList = mutableListOf<HomeDataEntity>()
        when (SessionManager.userIdentifier) {
            UserIdentifier.DRIVER -> {
                homeList.add(HomeDataEntity(resources.getText(R.string.home_order_grabbing_hall), R.mipmap.order_grabbing_hall, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        // After the auth step passes, a driver also needs a valid status from the
                        // server before the grab-orders screen opens. On failure, only code 0
                        // shows a confirm dialog with the server message; any other code does
                        // nothing visible.
                        homeRepository.requestValidStatus(successCallback = {
                            openGrabOrdersActivity()
                        }, failCallback = {
                            when (it.code) {
                                0 -> context?.let { ctx ->
                                    val entity = BaseDoubleConfigEntity(it.message ?: "", null, null, null, "确定", "#606266")
                                    // Only the fifth field, the button text "确定" with colour
                                    // #606266, is set besides the message, so the popup shows one
                                    // confirm action.
                                    BaseDoubleClickPop(ctx, entity).defaultShow(ctx, true)
                                }
                            }
                        })
                    }
                }))
                // Waybill checking is the only tile opened without checkStepThen, and it behaves
                // the same in all three roles.
                homeList.add(HomeDataEntity(resources.getText(R.string.home_waybill_check), R.mipmap.waybill_check, onClick = {
                    openWaybillManagerActivity()
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_car_manager), R.mipmap.car_manager, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openCarManagerActivity()
                    }
                }))

                // The oil tile is left out only when the uni-app is hidden and the jump flag is
                // set. Example: jump true and not hidden gives an "优惠加油" tile that launches the
                // uni-app; jump false gives the TMS tile, which opens the card list after the auth
                // step.
                if (!(OilUniAppManager.isHideOilUniApp() && SessionManager.isJumpToOilUniApp)) {
                    homeList.add(
                        HomeDataEntity(if (SessionManager.isJumpToOilUniApp) "优惠加油" else resources.getText(R.string.home_tms_manager), R.mipmap.oil_card_manager, onClick = {
                            if (SessionManager.isJumpToOilUniApp) {
                                showLoading()
                                // The loading dialog shown just before is hidden on both the
                                // success and the error callback, so a failed location lookup does
                                // not leave it on screen.
                                OilUniAppManager.getCurrentLocation(
                                    this, OilUniAppManager.oilAppId, successCallback = {
                                        hideLoading()
                                    }, errorCallback = {
                                        hideLoading()
                                    })
                            } else {
                                checkStepThen(activity as BaseActivity<*>) {
                                    openOilCardListManagementActivity()
                                }
                            }
                        })
                    )
                }
            }

            UserIdentifier.CAPTAIN -> {
                homeList.add(HomeDataEntity(resources.getText(R.string.home_order_grabbing_hall), R.mipmap.order_grabbing_hall, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openCaptainGrabOrdersActivity()
                    }
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_order_hall), R.mipmap.order_manager, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openCaptainOrdersActivity()
                    }
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_waybill_check), R.mipmap.waybill_check, onClick = {
                    openWaybillManagerActivity()
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_driver_manager), R.mipmap.driver_manager, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openDriverManagerActivity()
                    }
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_bidding_manager), R.mipmap.bid_manager, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openBiddingManagerActivity()
                    }
                }))
                homeList.add(HomeDataEntity("我的订单", R.mipmap.icon_mine_orders, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openCaptainMineOrdersActivity()
                    }
                }))
                // Captains get a car manager tile only when their user type is PERSONAL.
                if (SessionManager.getUserType() == IdentityType.PERSONAL) {
                    homeList.add(HomeDataEntity(resources.getText(R.string.home_car_manager), R.mipmap.car_manager, onClick = {
                        checkStepThen(activity as BaseActivity<*>) {
                            openCaptainCarManagerActivity()
                        }
                    }))
                }
            }

            UserIdentifier.AGENT -> {
                homeList.add(HomeDataEntity(resources.getText(R.string.home_order_grabbing_hall), R.mipmap.order_grabbing_hall, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openAgentGrabOrdersActivity()
                    }
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_order_hall), R.mipmap.order_manager, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openAgentOrdersActivity()
                    }
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_waybill_check), R.mipmap.waybill_check, onClick = {
                    openWaybillManagerActivity()
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_pay_records_hall), R.mipmap.dianzi, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openAdvancePaymentRecordActivity()
                    }
                }))
                homeList.add(HomeDataEntity(resources.getText(R.string.home_bidding_manager), R.mipmap.bid_manager, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openBiddingManagerActivity()
                    }
                }))
                homeList.add(HomeDataEntity("我的订单", R.mipmap.icon_mine_orders, onClick = {
                    checkStepThen(activity as BaseActivity<*>) {
                        openAgentMineOrdersActivity()
                    }
                }))
            }
        }
        return homeList
    }

    private fun loadHomeData() {
        // The message icon is hidden before the request and again in the callback, and the message
        // count is hidden too, so neither appears on this screen.
        mBinding.messageIv.gone()
        // 请求余额数据
        homeRepository.homeResumeData({ result ->
            mBinding.messageIv.gone()
            mBinding.messageNumberTv.gone()

            // The result is a pair: first is an optional balance and second is the banner list.
            // The balance is shown only when the oil uni-app jump is off, which matches the TMS
            // tile replacing the discount-fuel tile.
            if (!SessionManager.isJumpToOilUniApp) {
                result.first?.also {
                    homeAdapter.setBalance(it)
                }
            }

            // An empty banner list keeps whatever the carousel already shows, which on first load
            // is the default image, so the carousel is never emptied.
            if (result.second.isNotEmpty()) {
                bannerAdapter.setDatas(result.second)
                mBinding.banner.start()
            }
        })

    }

    @SuppressLint("SetTextI18n")
    private fun updateUserTypeView() {
        mBinding.userTypeTv.setImageResource(
            when (SessionManager.userIdentifier) {
                UserIdentifier.DRIVER -> R.mipmap.home_driver_fount_icon
                UserIdentifier.CAPTAIN -> R.mipmap.home_carcaptain_fount_icon
                UserIdentifier.AGENT -> R.mipmap.home_broker_fount_icon
            }
        )

        val userPhone = SessionManager.getUserPhone()
        // A null or empty phone shows "--" after the label; otherwise the number goes through
        // CommonUtils.maskPhoneNumber, so the force-unwrap runs only on a non-empty value.
        mBinding.accountTv.text = getString(R.string.home_user_account) + if (TextUtils.isEmpty(userPhone)) {
            "--"
        } else {
            CommonUtils.maskPhoneNumber(userPhone!!)
        }
    }

    /**
     * Runs nextHandler only when DriverAuthStepPop reports success; on failure the action is
     * dropped without a message from this method.
     */
    private fun checkStepThen(activity: BaseActivity<*>, nextHandler: () -> Unit) {
        DriverAuthStepPop(activity).handleCurrentStepPop { isSuccess ->
            if (isSuccess) {
                nextHandler()
            }
        }
    }

    /**
     * Reports a banner click for the given ad id and ignores the result; callers pass "" when the
     * ad has no adId.
     */
    fun recordAdClick(baseInfoId: String) {
        loadEmpty({
            AdvertisingService.requestAdSpaceClick(baseInfoId)
        }, {
            // 成功不做任何处理
        })
    }

    private fun setupBanner() {
        // Tied to the fragment lifecycle, with side widths of 0 and 0 and a page margin of 8 dp
        // converted to pixels, the custom rectangle indicator, and the shared bannerAdapter.
        mBinding.banner
            .addBannerLifecycleObserver(this)
            .setBannerGalleryEffect(dp2px(0F).toInt(), dp2px(0F).toInt(), dp2px(8f).toInt())
            .setIndicator(MyRectangleIndicator(requireContext()))
            .setAdapter(bannerAdapter)
            .setOnBannerListener(object : OnBannerListener<AdSpaceResultModel> {
                override fun OnBannerClick(data: AdSpaceResultModel?, position: Int) {
                    // jumpType 1 acts only when jumpLink is "jumpOilStationsList". In uni-app mode
                    // it launches the uni-app and records the click only when the uni-app is not
                    // hidden; otherwise it opens the card list without recording a click. Types 2
                    // and 3 always record a click, and any other or null type does nothing.
                    when (data?.jumpType) {
                        1 -> {
                            if (data.jumpLink == "jumpOilStationsList") {
                                if (SessionManager.isJumpToOilUniApp) {
                                    if (!OilUniAppManager.isHideOilUniApp()) {
                                        showLoading()
                                        OilUniAppManager.getCurrentLocation(this@HomeFragment, OilUniAppManager.oilAppId, successCallback = {
                                            hideLoading()
                                        }, errorCallback = {
                                            hideLoading()
                                        })
                                        recordAdClick(data.adId ?: "")
                                    }
                                } else {
                                    openOilCardListManagementActivity()
                                }
                            }
                        }

                        2 -> {
                            // A missing adName or jumpLink is passed as an empty string to the web
                            // view.
                            openWebViewActivity(data.adName ?: "", data.jumpLink ?: "")
                            recordAdClick(data.adId ?: "")
                        }

                        3 -> {
                            openBannerPictureActivity(data.adName, data.jumpLink)
                            recordAdClick(data.adId ?: "")
                        }
                    }
                }
            })
            .addOnPageChangeListener(object : OnPageChangeListener {
                // Page-change callbacks are all empty, so page changes trigger no extra work.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    /**
     * Builds a SerialNumberPop on the fragment's context and shows it through defaultShow with the
     * flags true and false.
     */
    fun showSerialNumberPop() {
        val popup = SerialNumberPop(requireContext())
        popup.setOnItemClick(object : SerialNumberPop.OnSerialNumberListener {
            override fun onItemClick(serialNumber: String) {}
        })
        popup.defaultShow(requireContext(), true, false)
    }

    // 950001 刷新账号信息，950005 刷新首页功能列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun action(messageEvent: MessageEvent) {
        // 950001 refreshes the role badge and phone; 950005 rebuilds the tiles as onResume does.
        // Other codes are ignored, and handling runs on the main thread.
        when (messageEvent.message) {
            950001 -> updateUserTypeView()
            950005 -> homeAdapter.setData(buildHomeItems().toMutableList())
        }
    }

    private fun onTrackViewClick(view: View) {
        // Fetches the service templates for key "6" first, and opens the customer-service session
        // only on success, passing it that result.
        load(
            requestMethod = {
                CustomerService.requestGetServiceTemplates("6")
            }, successCallback = {
                QIYUUtils.show(requireActivity() as BaseActivity<*>, it)
            })
    }

    private fun onMessageClick(view: View) {
        // Message center access is gated by the same auth-step check as the tiles.
        checkStepThen(activity as BaseActivity<*>) {
            openMessageCenterActivity()
        }
    }

    private fun onEmergencyRescueClick(view: View) {
        checkStepThen(activity as BaseActivity<*>) {
            // After the auth step, an explanation dialog lists camera, location and microphone
            // use. Once it is accepted, the same four permissions are requested, and the rescue
            // web view opens only if all four are granted; otherwise a toast points the user to
            // settings.
            val message = "1. 相机权限说明:" + getString(R.string.camera_permission) + "\n2.位置权限说明:" + getString(R.string.location_permission) + "\n3.麦克风权限说明:" + getString(R.string.record_permission)
            interceptPermissionHandle(
                "相机/录音/位置权限使用说明:",
                message,
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
            ) {
                // Skipped silently if the fragment is no longer attached when the dialog finishes.
                context?.let {
                    PermissionRequester.with(it).permission(
                        android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO
                    ).request { _, allGranted ->
                        if (allGranted) {
                            Log.e("TAG========>", "initData: ${AppConfig.vehicleRescueUrl}")
                            openWebViewActivity("车辆救援", AppConfig.vehicleRescueUrl, true)
                        } else {
                            toast("您禁止了相关权限,可以去设置页面重新开启.")
                        }
                    }
                }
            }
        }
    }

    private fun onServicePhoneClick(view: View) {
        // Casting context to Activity requires the fragment to be attached to an activity when the
        // bottom bar is tapped.
        callPhone(context as Activity, SessionManager.serviceTel)
    }
}
