/*
 * Shows a sheet that lists nearby DLNA renderers for the current video, casts the video to the
 * device the user taps, and passes cast playback events to the bottom-bar controller.
 * createDevicesPopup builds the sheet and starts a 10-second timeout, and showPopup shows it and
 * starts a device search one second later. Device registry callbacks fill `devices`, and
 * initListData or prepareData rebuild `devicesUIItems`, the list the adapter shares. Devices that
 * once reached onSuccess have their ids saved in historyConnectedDeviceIds, and groupDevice uses
 * those ids to split the list into recent and other sections. Host lifecycle events bind and
 * unbind the cast service and start and stop the timer.
 */
package com.syvonix.lib.applet.media.video.cast.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.externallib.bottomsheet.BottomSheet
import com.syvonix.lib.applet.externallib.multitype.MultiTypeAdapter
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.startWebViewActivity
import com.syvonix.lib.applet.media.video.cast.DLNACastHandlerHelper
import com.syvonix.lib.applet.media.video.cast.bean.CastMediaDevice
import com.syvonix.lib.applet.media.video.cast.bean.CastVideo
import com.syvonix.lib.applet.media.video.cast.listener.DLNACastEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAPauseEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAPlayEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNASeekToEventListener
import com.syvonix.lib.applet.media.video.cast.listener.DLNAStopEventListener
import com.syvonix.lib.applet.media.video.cast.listener.OnCastMediaDeviceRegistryListener
import com.syvonix.lib.applet.modules.ext.isValidUrl
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FinTimer
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.PersistentValue

class CastPopupUIController(
        val context: Context,
        private val host: Host,
        val castBBarUIController: CastingBottomBarUIController
) : LifecycleObserverAdapter(), OnCastMediaDeviceRegistryListener {

    companion object {
        /**
         * Kept in the companion, so every instance of this controller shares it. It is set when a
         * device is tapped, read in onSuccess to record history and in the list builders to
         * preselect an item, and cleared by quitCast.
         */
        var castingDev: CastMediaDevice? = null
    }

    private var actionListener: CastingUIActionListener? = null
    val TAG = "CastPopupUIController"
    private var bottomVSheet: BottomSheet? = null

    private var rv_fin_cast_devices: RecyclerView? = null
    private val CAST_TIPS_PATH = "file:///android_asset/web/cast/cast_tips.html"
    private var videoData: VideoData? = null
    private var appConfig: AppConfig? = null


    /**
     * Set when the user picks a device and cleared once startSynchronizePosition has sent a seek.
     * It is volatile because the cast callbacks may read it off the thread that wrote it.
     */
    @Volatile
    private var isNeedSynchronized: Boolean = false

    private val mAdapter = MultiTypeAdapter()

    /**
     * Called from iniView each time a sheet is built, so it rebinds the shared adapter to the
     * newly inflated RecyclerView. `mAdapter.items` refers to `devicesUIItems` itself, so later
     * clear and add calls, followed by notifyDataSetChanged, show up without reassigning the list.
     */
    private fun configView() {
        rv_fin_cast_devices?.apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter.register(CastDeviceItem::class.java, CastDeviceItemViewBinder {
                // Tapping a device switches the bottom bar to its connecting state and marks the
                // item selected. It also sets isNeedSynchronized so that the first play callback
                // seeks to the local position. It then casts, records castingDev and closes the
                // sheet, in that order.
                castBBarUIController.castConnectingUIShow()
                castBBarUIController.setCastingStatusViewHide(false, true)
                FLog.d(TAG, "cast" + ":videoSrc :" + videoData?.src)
                it.selected = true
                isNeedSynchronized = true
                val videoPath = getVideoPath()
                DLNACastHandlerHelper.getDLNACastHandler()
                        .cast(it.device, CastVideo(videoPath, videoData?.name ?: "Video"))
                castingDev = it.device
                dismissPopup()
            })
            mAdapter.register(CastTitleItem::class.java, CastTitleItemViewBinder())
            mAdapter.items = devicesUIItems
            adapter = mAdapter
            initListData();
        }
    }

    private val devicesUIItems: MutableList<Any> = mutableListOf()
    private val devices: MutableList<CastMediaDevice> = mutableListOf()

    private val DEVICE_TYPE = "MediaRenderer"
    private var isBottom: Boolean = true


    /**
     * Only builds the sheet, and showPopup must be called afterwards to display it. If showPopup
     * comes first, bottomVSheet is null and showBottomSheet does nothing.
     */
    fun createDevicesPopup(isBottom: Boolean = true, videoData: VideoData) {

        this.isBottom = isBottom
        this.videoData = videoData
        createVerticalBottomSheet(isBottom)
        // Removing the pending timeout before posting it again keeps one endRunnable queued, so
        // repeated calls restart the 10-second window instead of stacking it.
        MainHandler.get().removeCallbacks(endRunnable)
        MainHandler.get().postDelayed(endRunnable, 10000)
    }

    /**
     * Builds a new sheet on each call and replaces bottomVSheet. The flag picks both the style and
     * the layout, and the right-hand variant also calls isRight(true). iniView runs before setView
     * so the RecyclerView is wired before the sheet is created.
     */
    private fun createVerticalBottomSheet(isBottom: Boolean = true) {
        val vSBuilder: BottomSheet.Builder
        val vSheet: BottomSheet
        if (isBottom) {
            vSBuilder =
                    BottomSheet.Builder(context, R.style.FinAppletTheme_BottomSheet_Cast)
            val vSheetView =
                    LayoutInflater.from(context)
                            .inflate(R.layout.fin_applet_cast_v_bottom_popup_window, null)
            iniView(vSheetView)
            vSBuilder.setView(vSheetView)
            vSBuilder.enableDrag(false)
            vSheet = vSBuilder.create()

        } else {

            vSBuilder =
                    BottomSheet.Builder(context, R.style.FinAppletTheme_RightSheet_Cast)
            val vSheetView =
                    LayoutInflater.from(context)
                            .inflate(R.layout.fin_applet_cast_v_right_popup_window, null)
            iniView(vSheetView)
            vSBuilder.isRight(true)
            vSBuilder.enableDrag(false)
            vSBuilder.setView(vSheetView)
            vSheet =
                    vSBuilder.create()

        }

        bottomVSheet = vSheet
    }

    private fun iniView(view: View) {
        rv_fin_cast_devices = view.findViewById(R.id.rv_fin_cast_devices)
        view.findViewById<View>(R.id.iv_fin_cast_close).setOnClickListener {
            dismissPopup()
        }
        view.findViewById<View>(R.id.tv_fin_cast_title_tips).setOnClickListener {
            // In the bottom layout the sheet stays open while the tips page opens. In the
            // right-hand layout it is dismissed first.
            if (!isBottom) {
                dismissPopup()
            }
            context.startWebViewActivity(
                    host.appId, host.finAppInfo.isDisableTbs,
                    CAST_TIPS_PATH,
                    context.getString(R.string.fin_applet_cast_pop_control_tips)
            )

        }
        configView()
    }

    /**
     * The listener is told only when the sheet actually goes from hidden to shown, so calling this
     * twice does not fire onPopupShow twice.
     */
    private fun showBottomSheet() {
        bottomVSheet?.apply {
            if (!isShowing) {
                actionListener?.onPopupShow()
                show()
            }
        }
    }

    /**
     * The sheet is closed through its back-press handling, and onPopupHide is reported whether or
     * not the sheet was showing.
     */
    private fun dismissBottomSheet() {
        bottomVSheet?.apply {
            onBackPressed()
            actionListener?.onPopupHide()
        }
    }

    private fun dismissPopup() {
        dismissBottomSheet()
    }

    /**
     * Builds the first list while the search is still running. With no devices yet it shows a
     * single "can connect" title. Title items built here pass true as their second argument, while
     * prepareData passes false. The flag only matters on titles, since endRunnable clears
     * `loading` on each title item.
     */
    private fun initListData() {
        devicesUIItems.clear()
        if (devices.isEmpty()) {

            devicesUIItems.add(
                    CastTitleItem(
                            context.getString(R.string.fin_applet_cast_pop_item_title_can_connect),
                            true
                    )
            )
        } else {
            // Inside this branch `devices` is not empty, so at least one group is not empty. That
            // leaves the three checks below as the only reachable cases.
            val deviceListMap = groupDevice()
            val hashDevices = deviceListMap.get(IS_CONNECTED_KEY) ?: emptyList()
            val remindDevices = deviceListMap.get(CAN_CONNECT_KEY) ?: emptyList()

            // Only devices with no recorded connection: one title followed by all of them.
            if (hashDevices.isEmpty() && remindDevices.isNotEmpty()) {
                devicesUIItems.add(
                        CastTitleItem(
                                context.getString(R.string.fin_applet_cast_pop_item_title_can_connect),
                                true
                        )
                )
                remindDevices.forEach {
                    devicesUIItems.add(
                            CastDeviceItem(
                                    it.name,
                                    it
                            )
                    )
                }
            }
            // Only previously connected devices: a recent-devices title with those devices, then a
            // trailing "connect other" title with no items under it.
            if (hashDevices.isNotEmpty() && remindDevices.isEmpty()) {
                devicesUIItems.add(
                        CastTitleItem(
                                context.getString(R.string.fin_applet_cast_pop_item_title_near_connected),
                                false
                        )
                )
                hashDevices.forEach {
                    devicesUIItems.add(
                            CastDeviceItem(
                                    it.name,
                                    it,
                                    selected = castingDev?.id == it.id
                            )
                    )
                }

                devicesUIItems
                        .add(
                                CastTitleItem(
                                        context.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other),
                                        true
                                )
                        )
            }
            // Both groups present: the recent section comes first, then the other devices under
            // their own title.
            if (hashDevices.isNotEmpty() && remindDevices.isNotEmpty()) {
                devicesUIItems.add(
                        CastTitleItem(
                                context.getString(R.string.fin_applet_cast_pop_item_title_near_connected),
                                false
                        )
                )
                hashDevices.forEach {
                    devicesUIItems.add(
                            CastDeviceItem(
                                    it.name,
                                    it,
                                    selected = castingDev?.id == it.id
                            )
                    )
                }
                devicesUIItems.add(
                        CastTitleItem(
                                context.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other),
                                true
                        )
                )
                remindDevices.forEach {
                    devicesUIItems.add(
                            CastDeviceItem(
                                    it.name,
                                    it
                            )
                    )
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Fires 10 seconds after createDevicesPopup unless onDeviceAdded cancels it first. It clears
     * the loading flag on the current titles and then rebuilds the list through prepareData.
     */
    private val endRunnable = Runnable {
        FLog.d(TAG, "endRunnable")
        devicesUIItems.forEach {
            if (it is CastTitleItem) it.loading = false
        }
        prepareData()
    }

    /**
     * Rebuilds the list after the search has produced results or timed out, and does nothing while
     * the RecyclerView is not attached to a window. Devices added while hidden stay in `devices`
     * and appear on the next rebuild. Compared with initListData, an empty list shows the "no
     * device" title, and the recent-only case ends with a "no other device" title instead of the
     * "connect other" one.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun prepareData() {
        if (!isPopupShowing()) return
        devicesUIItems.clear()
        if (devices.isEmpty()) {
            devicesUIItems.add(
                    CastTitleItem(
                            context.getString(R.string.fin_applet_cast_pop_item_title_no_dev_to_con),
                            false
                    )
            )
        } else {
            val deviceListMap = groupDevice()
            val hashDevices = deviceListMap.get(IS_CONNECTED_KEY) ?: emptyList()
            val remindDevices = deviceListMap.get(CAN_CONNECT_KEY) ?: emptyList()

            if (hashDevices.isEmpty() && remindDevices.isNotEmpty()) {
                devicesUIItems.add(
                        CastTitleItem(
                                context.getString(R.string.fin_applet_cast_pop_item_title_can_connect),
                                false
                        )
                )
                remindDevices.forEach {
                    devicesUIItems.add(
                            CastDeviceItem(
                                    it.name,
                                    it
                            )
                    )
                }
            }
            if (hashDevices.isNotEmpty() && remindDevices.isEmpty()) {
                devicesUIItems.add(
                        CastTitleItem(
                                context.getString(R.string.fin_applet_cast_pop_item_title_near_connected),
                                false
                        )
                )
                hashDevices.forEach {
                    devicesUIItems.add(
                            CastDeviceItem(
                                    it.name,
                                    it,
                                    selected = castingDev?.id == it.id
                            )
                    )
                }

                devicesUIItems
                        .add(
                                CastTitleItem(
                                        context.getString(R.string.fin_applet_cast_pop_item_title_no_other_dev),
                                        false
                                )
                        )
            }
            if (hashDevices.isNotEmpty() && remindDevices.isNotEmpty()) {
                devicesUIItems.add(
                        CastTitleItem(
                                context.getString(R.string.fin_applet_cast_pop_item_title_near_connected),
                                false
                        )
                )
                hashDevices.forEach {
                    devicesUIItems.add(
                            CastDeviceItem(
                                    it.name,
                                    it,
                                    selected = castingDev?.id == it.id
                            )
                    )
                }
                devicesUIItems.add(
                        CastTitleItem(
                                context.getString(R.string.fin_applet_cast_pop_item_title_can_connect_other),
                                false
                        )
                )
                remindDevices.forEach {
                    devicesUIItems.add(
                            CastDeviceItem(
                                    it.name,
                                    it
                            )
                    )
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Splits `devices` by whether each id appears in the saved history. groupBy leaves out keys
     * whose group would be empty, so callers fall back to emptyList(). For example, with history
     * [a] and devices a and b, the result is {is_connected:[a], can_connect:[b]}.
     */
    private fun groupDevice(): Map<String, List<CastMediaDevice>> {
        return devices.groupBy(
                {
                    if (historyConnectedDeviceIds.contains(it.id)) {
                        IS_CONNECTED_KEY
                    } else {
                        CAN_CONNECT_KEY
                    }
                },
                { it })
    }

    override fun onDeviceAdded(device: CastMediaDevice) {
        FLog.d(
                TAG,
                "  " + hashCode() +
                        "  onDeviceAdded  : " +
                        device.name +
                        "  {}  " +
                        device.id +
                        "  {}  " +
                        device.deviceType +
                        " "
        )

        // Duplicates are detected with the device's equals. Only devices whose type is exactly
        // "MediaRenderer" are listed, and all other types are dropped.
        if (!devices.contains(device)) {
            if (device.deviceType == DEVICE_TYPE) {
                devices.add(device)
                // Once a device arrives, the pending timeout is cancelled and the list is rebuilt
                // immediately.
                MainHandler.get().removeCallbacks(endRunnable)
                prepareData()
            }
        }
    }

    override fun onDeviceRemoved(device: CastMediaDevice) {
        FLog.d(TAG, "onDeviceRemoved:" + device.name)

        // The removal only runs when the list has entries, and removal also goes by equals. The
        // rebuild runs even if the device was not in the list.
        if (!devices.isEmpty()) {
            devices.remove(device)
            prepareData()
        }
    }

    override fun onDeviceUpdated(device: CastMediaDevice) {
        FLog.d(TAG, "onDeviceUpdated:" + device.name)
    }

    /**
     * Play, pause and stop callbacks all lock this instance, so they run one at a time with each
     * other and with startTimer.
     */
    @Synchronized
    internal fun playCallBack() {
        startSynchronizePosition()
        castBBarUIController.onCastPlay()
    }

    @Synchronized
    internal fun pauseCallBack() {
        castBBarUIController.onCastPause()
    }

    @Synchronized
    internal fun stopCallBack() {
        castBBarUIController.onCastStop()
    }

    /**
     * Seeks the renderer to the local playback position once per device pick, and only when that
     * position exceeds 1000. For example, a position of 4500 sends seekTo(4500) and clears the
     * flag. A position of 800 sends nothing and leaves the flag set, so a later play callback can
     * try again.
     */
    private fun startSynchronizePosition() {
        if (isNeedSynchronized) {
            val postion = videoData?.position.orZero().toLong()
            if (postion > 1000) {
                DLNACastHandlerHelper.getDLNACastHandler().seekTo(postion)
                isNeedSynchronized = false
            }
        }
    }

    private val finTimer = FinTimer()

    @Synchronized
    private fun startTimer() {
        finTimer.start(1000, -1, repeatListener)
    }


    /**
     * Must run before showPopup so the handler is initialised, this instance is registered for
     * device and action events, and lifecycle callbacks reach it.
     */
    fun init() {
        FLog.d(TAG, "init" + "  " + hashCode())
        appConfig = host.appConfig
        host.lifecycleRegistry.addObserver(this)
        DLNACastHandlerHelper.getDLNACastHandler().init(context)
        DLNACastHandlerHelper.getDLNACastHandler().registerDeviceListener(this)
        DLNACastHandlerHelper.getDLNACastHandler().registerActionCallbacks(
                object : DLNACastEventListener {
                    override fun onFailed(errMsg: String?) {
                        castBBarUIController.castFailedUIShow()
                        FLog.d(
                                TAG,
                                "DLNACastEventListener  src:" + videoData?.src + ".u onFailed : $errMsg"
                        )
                    }

                    // On a successful cast, the selected device's id is added to the history if it
                    // is not already there.
                    override fun onSuccess(result: String?) {
                        FLog.d(TAG, "DLNACastEventListener onSuccess : $result")
                        MainHandler.get().postDelayed(SuccessRunnable, 300)
                        val device = castingDev
                        device?.apply {
                            // The list is copied and then reassigned because the PersistentValue
                            // delegate only sees writes made through assignment. Changing the
                            // returned list in place would not go through its setter.
                            val deviceIds = historyConnectedDeviceIds.toMutableList()
                            if (!deviceIds.contains(device.id)) {
                                deviceIds.add(device.id)
                                historyConnectedDeviceIds = deviceIds
                            }

                        }
                        castBBarUIController.castingUIShow()
                        startTimer()
                    }
                },
                object : DLNAPauseEventListener {
                    override fun onFailed(errMsg: String?) {
                        FLog.d(TAG, "DLNAPauseEventListener onFailed : $errMsg")
                    }

                    override fun onSuccess(result: Void?) {
                        FLog.d(TAG, "DLNAPauseEventListener onSuccess : $result")
                    }
                },

                object : DLNAPlayEventListener {
                    override fun onFailed(errMsg: String?) {
                        FLog.d(TAG, "DLNAPlayEventListener onFailed : $errMsg")
                    }

                    override fun onSuccess(result: Void?) {
                        FLog.d(TAG, "DLNAPlayEventListener onSuccess : $result")
                    }
                },
                object : DLNASeekToEventListener {
                    override fun onFailed(errMsg: String?) {
                        FLog.d(TAG, "DLNASeekToEventListener onFailed : $errMsg")
                    }

                    override fun onSuccess(result: Long?) {
                        FLog.d(TAG, "DLNASeekToEventListener onSuccess : $result")
                    }
                },
                object : DLNAStopEventListener {
                    override fun onFailed(errMsg: String?) {
                        FLog.d(TAG, "DLNAStopEventListener onFailed : $errMsg")
                    }

                    override fun onSuccess(result: Void?) {
                        FLog.d(TAG, "DLNAStopEventListener onSuccess : $result")
                    }
                })
        DLNACastHandlerHelper.getDLNACastHandler().bindCastService(context)
    }

    /**
     * Makes sure showPopup starts at most one device search until onStop resets it.
     */
    private var isSearching = false

    /**
     * Each resume restarts the timer and binds the cast service again, matching the unbind in
     * onStop.
     */
    override fun onResume() {
        super.onResume()
        startTimer()
        FLog.d(TAG, "onResume")
        DLNACastHandlerHelper.getDLNACastHandler().bindCastService(context)
    }

    override fun onPause() {
        super.onPause()
        FLog.d(TAG, "onPause")
    }


    override fun onStart() {
        super.onStart()
        FLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        // An exception from unbinding is caught and logged, so the timer is still stopped and
        // isSearching still reset after a failed unbind.
        try {
            DLNACastHandlerHelper.getDLNACastHandler().unbindCastService(context)
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.d(TAG, "onStop:${e.message} ")
        }
        FLog.d(TAG, "onStop")
        finTimer.stop()
        FLog.d(TAG, "stopTimer 2")
        // Cleared so the next showPopup after a stop starts a new search.
        isSearching = false
    }


    /**
     * Releases the shared cast handler and detaches this instance from the host lifecycle, so no
     * further lifecycle events reach it.
     */
    override fun onDestroy() {
        FLog.d(TAG, "onDestroy")
        DLNACastHandlerHelper.getDLNACastHandler().release()
        removeCastObserver()

        super.onDestroy()

    }

    /**
     * Clearing the shared castingDev also stops list rebuilds from preselecting a device.
     */
    fun quitCast() {
        castingDev = null
        finTimer.stop()
    }

    fun removeCastObserver() {
        host.lifecycleRegistry.removeObserver(this)
    }

    /**
     * The search request is delayed by 1000 and skipped while isSearching is set. Repeated calls
     * re-show the sheet without starting another search.
     */
    fun showPopup() {

        showBottomSheet()
        MainHandler.get().postDelayed({
            if (!isSearching) {
                DLNACastHandlerHelper.getDLNACastHandler().searchDevice()
                FLog.d(TAG, "searchDevice")
                isSearching = true
            }
        }, 1000)
    }

    fun setOnCastingUIActionListener(actionListener: CastingUIActionListener) {
        this.actionListener = actionListener
    }

    /**
     * A source that passes isValidUrl is cast as-is. Any other source is resolved through
     * appConfig.getLocalFile to an absolute path, and if appConfig or the file lookup gives null
     * the result is "".
     */
    private fun getVideoPath(): String {
        return if (isValidUrl(videoData?.src)) {
            videoData?.src!!
        } else {
            appConfig?.getLocalFile(context, videoData?.src!!)?.absolutePath ?: ""
        }
    }

    /**
     * Uses the RecyclerView's window attachment as the sign that the sheet is on screen, so the
     * answer is false before any sheet has been built.
     */
    private fun isPopupShowing(): Boolean {
        return rv_fin_cast_devices?.isAttachedToWindow == true

    }

    private val repeatListener = RepeatListener(this)

    private val IS_CONNECTED_KEY = "is_connected"
    private val CAN_CONNECT_KEY = "can_connect"

    /**
     * Ids of devices that reached a successful cast, read and written through PersistentValue
     * under the key "cast-historyConnectedDeviceIds" and starting as an empty list.
     */
    private var historyConnectedDeviceIds: List<String> by PersistentValue(
            context,
            "cast-historyConnectedDeviceIds",
            emptyList<String>()
    )
}
