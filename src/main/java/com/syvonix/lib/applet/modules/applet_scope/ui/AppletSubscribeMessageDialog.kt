/*
 * Shows a bottom-anchored dialog in which the user grants or refuses subscription messages for a
 * list of templates, then passes every template to the callback. onCreate first runs
 * handleTemplateList, which splits tmplList into a shown list with one template per title and a
 * full result list, and then fills up to three rows on the first ViewSwitcher page. Tapping a row
 * opens a channel page whose adapter edits that template's channel statuses; the back arrow
 * rebuilds the template's result and refreshes the rows. Allow and deny stamp each shown template,
 * call onComplete and dismiss.
 */
package com.syvonix.lib.applet.modules.applet_scope.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.externallib.makeramen.roundedimageview.RoundedImageView
import com.syvonix.lib.applet.lifecycle.lifecycleRegistry
import com.syvonix.lib.applet.modules.applet_scope.adapter.AppletNoticeChannelRVAdapter
import com.syvonix.lib.applet.modules.applet_scope.callback.AppletSubscribeDialogCallback
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.ext.fullScreenOnBySystemUiFlags
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.setStatusBarTransparent
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.rest.model.TemplateChannelAuthInfo
import com.syvonix.lib.applet.rest.model.TemplateInfo
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.widget.OrientationListenLayout

/**
 * The TemplateInfo objects in tmplList are changed in place: authResult, authTipText,
 * authorizationType and channel statuses are written here, and the same objects reach the
 * callback.
 */
internal class AppletSubscribeMessageDialog(
    private val activity: FragmentActivity,
    private val finAppInfo: FinAppInfo,
    private val tmplList: List<TemplateInfo>,
    private val finAppConfig: FinAppConfig,
    private val callback: AppletSubscribeDialogCallback
) : Dialog(activity, R.style.FinCommonDialogTheme) {

    /**
     * True only when ThemeModeUtil reports exactly "dark"; any other mode string selects the light
     * colors in onCreate.
     */
    private val systemDarkMode by lazy {
        ThemeModeUtil.getCurrentThemeMode(activity) == "dark"
    } // 系统是否夜间模式
    /**
     * The key is the template title and the value is its messageTemplateId, which is non-empty
     * when stored. handleTemplateList therefore reads a non-null value as "this title already has
     * a row".
     */
    private val showTmpTitleMap: MutableMap<String, String?> = mutableMapOf() // 最终展示的模板消息类型、相同名称的类型只展示其中一个
    /**
     * Filled only by handleTemplateList, in tmplList order. Only the first three entries get rows
     * and click handlers, and only they count toward enabling the allow button.
     */
    private val showTmpList: MutableList<TemplateInfo> = mutableListOf() // 用于展示授权结果的模板列表（与showTmpTitleMap一一对应）
    /**
     * Every branch of handleTemplateList adds each template from tmplList here exactly once, in
     * the same order. The callback therefore also receives filtered and skipped templates.
     */
    private val finalTmpAuthList: MutableList<TemplateInfo> = mutableListOf() // 经过过滤、处理后的模板列表

    /**
     * Set when the second page opens and cleared when the back button is handled. The channel
     * adapter callback ignores toggles while it is null.
     */
    private var currentTemplateInfo: TemplateInfo? = null
    /**
     * Set to true just before each showNext or showPrevious and cleared by the end listener of
     * inAnimationFromRight or outAnimationToRight. While it is true, row taps and the back arrow
     * are ignored, so no second switch can start during a transition.
     */
    private var isInAnimation = false
    /**
     * Assigned in onCreate. gotoSecondSwitcher can rely on it because the row click listeners are
     * attached later in that same onCreate.
     */
    private lateinit var channelRVAdapter: AppletNoticeChannelRVAdapter
    /**
     * Rebuilt from the opened template's channels on each gotoSecondSwitcher and handed to the
     * adapter. Its isChecked values are a snapshot, while toggles are written back to the
     * template's own channels.
     */
    private val channelItems: MutableList<TemplateChannelAuthInfo> = mutableListOf() //  订阅渠道数据集

    /**
     * Dismisses the dialog when the host activity reaches ON_DESTROY. It is added in onStart and
     * removed in onStop, so it is registered only while the dialog is started.
     */
    private val lifecycleObserver by lazy {
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                dismiss()
            }
        }
    }
    private val animationInterpolator by lazy {
        AccelerateDecelerateInterpolator()
    }
    /**
     * All four slide animations share this 300 ms duration and the same interpolator.
     */
    private val animationDuration = 300L
    /**
     * X runs from 0 to 0 of the view's own width, so the incoming first page stays in place for
     * 300 ms while outAnimationToRight moves the second page away. It has no listener; the
     * outgoing animation clears isInAnimation.
     */
    private val inAnimationFromLeft by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0.0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0.0f,
            TranslateAnimation.ABSOLUTE,
            0.0f,
            TranslateAnimation.ABSOLUTE,
            0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }
    /**
     * Moves the second page from its position to one full own width to the right when going back.
     * Its end listener clears isInAnimation for the back transition.
     */
    private val outAnimationToRight by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0.0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            1.0f,
            TranslateAnimation.ABSOLUTE,
            0.0f,
            TranslateAnimation.ABSOLUTE,
            0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    isInAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    /**
     * Slides the second page in from one own width to the right down to 0. Its end listener clears
     * isInAnimation after a row tap.
     */
    private val inAnimationFromRight by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            1.0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0.0f,
            TranslateAnimation.ABSOLUTE,
            0.0f,
            TranslateAnimation.ABSOLUTE,
            0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    isInAnimation = false
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    /**
     * Keeps the outgoing first page at X 0 during the forward switch. It has no listener;
     * inAnimationFromRight clears isInAnimation instead.
     */
    private val outAnimationToLeft by lazy {
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0.0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0.0f,
            TranslateAnimation.ABSOLUTE,
            0.0f,
            TranslateAnimation.ABSOLUTE,
            0.0f
        ).apply {
            interpolator = animationInterpolator
            duration = animationDuration
        }
    }

    /**
     * Falls back to a default AuthViewConfig when uiConfig or its authViewConfig is null, so the
     * font and color code in onCreate always has a config to read.
     */
    private val authViewConfig by lazy { finAppConfig.uiConfig?.authViewConfig ?: FinAppConfig.UIConfig.AuthViewConfig() }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.fin_applet_subscribe_message_dialog)
        // With both cancel paths off, back presses and outside taps do not close the dialog.
        // Within this class it closes only through allow, deny or the lifecycle observer.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The root layout reports rotations, and onWindowFocusChanged reapplies the current
        // orientation. The button layout therefore follows the screen both on rotation and when
        // focus returns.
        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener {
            onOrientationChanged(it)
        }
        // Must run before the code below. Row hiding, click wiring and updateViewsAfterUpdateAuth
        // all read showTmpList, which stays empty until this call.
        handleTemplateList()
        findViewById<RecyclerView>(R.id.rvNotificationPermissions).apply {
            layoutManager = LinearLayoutManager(context)
            // Toggles are written straight into the channels of currentTemplateInfo, matched by
            // channelCode: checked sets status 1 and unchecked sets 2. Every channel with that
            // code is updated, and nothing changes while no channel page is open.
            channelRVAdapter = AppletNoticeChannelRVAdapter(channelItems) { authInfo, authChecked ->
                currentTemplateInfo?.channels?.forEach {
                    if (it.channelCode == authInfo.channelCode) {
                        it.channelStatus = if (authChecked) 1 else 2
                    }
                }
            }
            adapter = channelRVAdapter
        }
        // 自定义导入授权设置的字体及颜色
        findViewById<TextView>(R.id.finTvTitle).setTextSize(authViewConfig.appletNameTextSize)
        findViewById<TextView>(R.id.finTvApply).setTextSize(authViewConfig.appletNameTextSize)
        findViewById<TextView>(R.id.finTvSubTitle).setTextSize(authViewConfig.authorizeTitleTextSize)
        findViewById<TextView>(R.id.finTvTemplateTitle1).setTextSize(authViewConfig.authorizeTitleTextSize)
        findViewById<TextView>(R.id.finTvTemplateTitle2).setTextSize(authViewConfig.authorizeTitleTextSize)
        findViewById<TextView>(R.id.finTvTemplateTitle3).setTextSize(authViewConfig.authorizeTitleTextSize)
        // The dark and light branches differ only in which color set they read. In both, only the
        // allow button gets a disabled state in its background.
        if (systemDarkMode) {
            findViewById<TextView>(R.id.finTvTitle).setTextColor(authViewConfig.appletNameDarkColor)
            findViewById<TextView>(R.id.finTvApply).setTextColor(authViewConfig.appletNameDarkColor)
            findViewById<TextView>(R.id.finTvSubTitle).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvTemplateTitle1).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvTemplateTitle2).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<TextView>(R.id.finTvTemplateTitle3).setTextColor(authViewConfig.authorizeTitleDarkColor)
            findViewById<Button>(R.id.finBtnDeny).setTextColor(getButtonTextColor(authViewConfig.rejectButtonDarkConfig))
            findViewById<Button>(R.id.finBtnDeny).background =
                getButtonBackground(authViewConfig.rejectButtonDarkConfig)
            findViewById<Button>(R.id.finBtnAllow).setTextColor(getButtonTextColor(authViewConfig.allowButtonDarkConfig))
            findViewById<Button>(R.id.finBtnAllow).background =
                getButtonBackground(authViewConfig.allowButtonDarkConfig, true)
        } else {
            findViewById<TextView>(R.id.finTvTitle).setTextColor(authViewConfig.appletNameLightColor)
            findViewById<TextView>(R.id.finTvApply).setTextColor(authViewConfig.appletNameLightColor)
            findViewById<TextView>(R.id.finTvSubTitle).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvTemplateTitle1).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvTemplateTitle2).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<TextView>(R.id.finTvTemplateTitle3).setTextColor(authViewConfig.authorizeTitleLightColor)
            findViewById<Button>(R.id.finBtnDeny).setTextColor(getButtonTextColor(authViewConfig.rejectButtonLightConfig))
            findViewById<Button>(R.id.finBtnDeny).background =
                getButtonBackground(authViewConfig.rejectButtonLightConfig)
            findViewById<Button>(R.id.finBtnAllow).setTextColor(getButtonTextColor(authViewConfig.allowButtonLightConfig))
            findViewById<Button>(R.id.finBtnAllow).background =
                getButtonBackground(authViewConfig.allowButtonLightConfig, true)
        }

        context.loadImage(findViewById<RoundedImageView>(R.id.finIvAvatar), finAppInfo.appAvatar)
        // The title falls back to a fixed text when appTitle is null or empty.
        if (finAppInfo.appTitle.nullToEmpty().isEmpty()) {
            findViewById<TextView>(R.id.finTvTitle).text = "小程序".orDefault()
        } else {
            findViewById<TextView>(R.id.finTvTitle).text = finAppInfo.appTitle.nullToEmpty()
        }
        findViewById<TextView>(R.id.finTvSubTitle).text = context.getString(R.string.fat_message_send_methods)

        // 根据展示的模板数量隐藏多余的模板布局
        if (showTmpList.size < 2) {
            // With 0 or 1 shown templates, only row 1 stays visible. With exactly 2, only row 3
            // and its divider are hidden. With 3 or more, all rows stay.
            findViewById<RelativeLayout>(R.id.finRlTemplate2).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.finRlTemplate3).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine3).visibility = View.GONE
        } else if (showTmpList.size < 3) {
            findViewById<RelativeLayout>(R.id.finRlTemplate3).visibility = View.GONE
            findViewById<View>(R.id.finBottomLine3).visibility = View.GONE
        }

        // 点击前三个模板进入对应的渠道授权页
        for ((index, templateInfo) in showTmpList.withIndex()) {
            // Only indexes 0 to 2 get a click handler. A fourth or later shown template has no
            // row, although allow and deny still stamp it.
            when (index) {
                0 -> findViewById<RelativeLayout>(R.id.finRlTemplate1).setOnClickListener {
                    gotoSecondSwitcher(templateInfo)
                }
                1 -> findViewById<RelativeLayout>(R.id.finRlTemplate2).setOnClickListener {
                    gotoSecondSwitcher(templateInfo)
                }
                2 -> findViewById<RelativeLayout>(R.id.finRlTemplate3).setOnClickListener {
                    gotoSecondSwitcher(templateInfo)
                }
                else -> {
                }
            }
        }

        // Posted so it runs after layout, when the parent has a real width. Each detail text is
        // capped at half that width minus 30 px; for example, a 1080 px parent gives 510 px.
        findViewById<TextView>(R.id.finTvDetail1).post {
            val maxWidth = (findViewById<TextView>(R.id.finTvDetail1).parent as View).width / 2 - 30
            findViewById<TextView>(R.id.finTvDetail1).maxWidth = maxWidth
            findViewById<TextView>(R.id.finTvDetail2).maxWidth = maxWidth
            findViewById<TextView>(R.id.finTvDetail3).maxWidth = maxWidth
        }
        // Fills the rows from the results computed in handleTemplateList and sets the enabled
        // state of the allow button.
        updateViewsAfterUpdateAuth()
        setupAuthViews()

        findViewById<Button>(R.id.finBtnDeny).setOnClickListener {
            deny()
        }
        findViewById<Button>(R.id.finBtnAllow).setOnClickListener {
            allow()
        }
        // An empty listener still makes this container clickable, so taps on it are consumed there
        // instead of reaching the views beneath.
        findViewById<LinearLayout>(R.id.finRlNoticeTypes).setOnClickListener {
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so repeated show and hide cycles never register the
        // observer twice.
        activity.lifecycleRegistry.addObserver(lifecycleObserver)
        window?.let {
            // Full width and content height, pinned to the bottom of the screen.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onStop() {
        super.onStop()
        activity.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Reapplies the window flags and button widths for the current orientation each time the
        // dialog gains focus.
        if (hasFocus) {
            onOrientationChanged(context.resources.configuration.orientation)
        }
    }

    /**
     * Builds a background without a disabled state; it is used for the deny button.
     */
    private fun getButtonBackground(authButtonConfig: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig): StateListDrawable {
        return getButtonBackground(authButtonConfig, false)
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the order sets the priority:
     * disabled (when requested), then pressed, then the empty state set that matches everything.
     * Adding the default first would hide the other entries.
     */
    private fun getButtonBackground(authButtonConfig: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig,
        addDisableState: Boolean): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        // The 0.5 dp border is shared by all states; the corner radius comes from the config in
        // dp.
        val borderWidth = activity.dip(0.5f)
        val cornerRadius = activity.dip(authButtonConfig.cornerRadius).toFloat()

        if (addDisableState) {
            val disabledState = intArrayOf(-android.R.attr.state_enabled)
            val disabledDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The disabled look is derived from the normal colors: the background alpha is
                // halved and the border alpha is cut to 70 percent.
                setColor(adjustAlpha(authButtonConfig.normalBackgroundColor, 0.5f))
                setStroke(borderWidth, adjustAlpha(authButtonConfig.normalBorderColor, 0.7f))
                this.cornerRadius = cornerRadius
            }
            stateListDrawable.addState(disabledState, disabledDrawable)
        }

        // 按下状态（高优先级）
        val pressedState = intArrayOf(android.R.attr.state_pressed)
        val pressedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(authButtonConfig.pressedBackgroundColor)
            setStroke(borderWidth, authButtonConfig.pressedBorderColor)
            this.cornerRadius = cornerRadius
        }
        stateListDrawable.addState(pressedState, pressedDrawable)

        // 默认状态（低优先级）
        val defaultState = intArrayOf()
        val defaultDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(authButtonConfig.normalBackgroundColor)
            setStroke(borderWidth, authButtonConfig.normalBorderColor)
            this.cornerRadius = cornerRadius
        }
        stateListDrawable.addState(defaultState, defaultDrawable)

        return stateListDrawable
    }

    /**
     * The first matching state wins here too. The second entry matches whenever the button is not
     * pressed, which includes the disabled state, so disabled text keeps normalTextColor.
     */
    private fun getButtonTextColor(authButtonConfig: FinAppConfig.UIConfig.AuthViewConfig.AuthButtonConfig): ColorStateList {
        // 定义状态列表
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed), // 按下状态
            intArrayOf(-android.R.attr.state_pressed) // 默认状态（未按下）
        )

        // 对应每个状态的颜色
        val colors = intArrayOf(
            authButtonConfig.pressedTextColor, // 按下时的颜色
            authButtonConfig.normalTextColor // 默认颜色
        )

        // 创建并返回 ColorStateList
        return ColorStateList(states, colors)
    }

    // 调整颜色透明度（透明度范围 0.0f ~ 1.0f）
    private fun adjustAlpha(color: Int, factor: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Only alpha is scaled. For example, alpha 255 with factor 0.5 gives 127.5, which is
        // truncated to 127; coerceIn clamps results from factors above 1 or below 0 into 0..255.
        val alpha = (Color.alpha(color) * factor).toInt().coerceIn(0, 255)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Opens the channel page for one template. currentTemplateInfo is set first so adapter toggles
     * land on this template, and the animations are assigned before showNext so the switch uses
     * them.
     */
    private fun gotoSecondSwitcher(templateInfo: TemplateInfo) {
        if (isInAnimation) {
            return
        }
        currentTemplateInfo = templateInfo
        findViewById<ViewSwitcher>(R.id.finViewSwitcher).inAnimation = inAnimationFromRight
        findViewById<ViewSwitcher>(R.id.finViewSwitcher).outAnimation = outAnimationToLeft
        isInAnimation = true
        findViewById<ViewSwitcher>(R.id.finViewSwitcher).showNext()
        val title = currentTemplateInfo?.title ?: ""
        findViewById<TextView>(R.id.finTvMessageTitle).text = context.getString(R.string.fat_message_x_authorization, title)
        channelItems.clear()
        // Each channel becomes a row that is checked only when its status is 1; any other status
        // shows as unchecked.
        templateInfo.channels.forEach {
            channelItems.add(
                TemplateChannelAuthInfo(
                    templateId = templateInfo.messageTemplateId,
                    channelName = it.channelName,
                    channelCode = it.channelCode,
                    isChecked = it.channelStatus == 1,
                    updateTime = it.updateTime
                )
            )
        }
        channelRVAdapter.updateItems(channelItems)
    }

    /**
     * Landscape gives each button a fixed width of 200 dp with weight 0. Portrait sets width 0
     * with weight 1, so the two buttons split the row evenly. The casts require both buttons to
     * sit in a LinearLayout.
     */
    private fun onOrientationChanged(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window?.fullScreenOnBySystemUiFlags(null, -1)
            findViewById<Button>(R.id.finBtnDeny).apply {
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 0.0f
                layoutParams.width = context.dip(200)
                requestLayout()
            }
            findViewById<Button>(R.id.finBtnAllow).apply {
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 0.0f
                layoutParams.width = context.dip(200)
                requestLayout()
            }
        } else {
            window?.setStatusBarTransparent(null, -1, false)
            findViewById<Button>(R.id.finBtnDeny).apply {
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 1.0f
                layoutParams.width = 0
                requestLayout()
            }
            findViewById<Button>(R.id.finBtnAllow).apply {
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 1.0f
                layoutParams.width = 0
                requestLayout()
            }
        }
    }

    /**
     * Sorts each template into one of four outcomes. An empty title or id is marked filter.
     * authorizationType 2 or enableStatus 2 keeps whatever updateAuthResult set. A repeated title
     * is marked filter, so only the first of two same-titled templates gets a row. Otherwise the
     * result is accept when any channel has status 1, with those channel names joined by commas as
     * the tip, or reject with a fixed tip.
     */
    private fun handleTemplateList() {
        tmplList.forEach { templateInfo ->
            // 此处预先更新一次授权结果
            templateInfo.updateAuthResult()
            if (templateInfo.title.isEmpty() || templateInfo.messageTemplateId.isEmpty()) {
                templateInfo.authResult = "filter"
                finalTmpAuthList.add(templateInfo)
                return@forEach
            }
            if (templateInfo.authorizationType == 2
                || templateInfo.enableStatus == 2
            ) {
                finalTmpAuthList.add(templateInfo)
                return@forEach
            }
            if (showTmpTitleMap[templateInfo.title] != null) {
                templateInfo.authResult = "filter"
                finalTmpAuthList.add(templateInfo)
                return@forEach
            } else {
                val acceptChannelNameList = mutableListOf<String>() // 已授权过的渠道名称集合
                val acceptChannelCodeList = mutableListOf<String>() // 已授权过的渠道codes集合
                templateInfo.channels.forEach {
                    if (it.channelStatus == 1) {
                        acceptChannelNameList.add(it.channelName)
                        acceptChannelCodeList.add(it.channelCode)
                    }
                }
                if (acceptChannelNameList.size > 0) {
                    templateInfo.authResult = "accept"
                    templateInfo.authTipText = acceptChannelNameList.joinToString(",")
                } else {
                    templateInfo.authResult = "reject"
                    templateInfo.authTipText = context.getString(R.string.fat_message_not_receive)
                }
                showTmpTitleMap[templateInfo.title] = templateInfo.messageTemplateId
                showTmpList.add(templateInfo)
                finalTmpAuthList.add(templateInfo)
            }
        }
    }

    /**
     * The checkbox decides the type for every shown template: checked gives 2 and unchecked gives
     * 1. Channel statuses stay as they were toggled on the channel pages. Only shown templates are
     * stamped, but the callback receives the full finalTmpAuthList.
     */
    private fun allow() {
        showTmpList.forEach {
            val alwaysAllow = findViewById<CheckBox>(R.id.finCheckBox).isChecked
            it.authorizationType = if (alwaysAllow) 2 else 1
            it.updateAuthResult()
        }
        callback.onComplete(finalTmpAuthList)
        dismiss()
    }

    /**
     * Uses the same type rule as allow, but first sets every channel of each shown template to
     * status 2, before updateAuthResult runs.
     */
    private fun deny() {
        showTmpList.forEach {
            val alwaysReject = findViewById<CheckBox>(R.id.finCheckBox).isChecked
            it.authorizationType = if (alwaysReject) 2 else 1
            it.channels.forEach { channelsInfo ->
                channelsInfo.channelStatus = 2
            }
            it.updateAuthResult()
        }
        callback.onComplete(finalTmpAuthList)
        dismiss()
    }

    private fun setupAuthViews() {
        // Ignored during an animation. Otherwise it switches back with the left/right animation
        // pair and then folds the channel edits into the current template's result.
        findViewById<ImageView>(R.id.finIvBack).setOnClickListener {
            if (isInAnimation) {
                return@setOnClickListener
            }
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).inAnimation = inAnimationFromLeft
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).outAnimation = outAnimationToRight
            isInAnimation = true
            findViewById<ViewSwitcher>(R.id.finViewSwitcher).showPrevious()
            handleNoticeAuthResult()
        }
    }

    // 二级页消息授权与否会实时与一级页面数据同步刷新展示
    private fun handleNoticeAuthResult() {
        // Returns early when no channel page is open. Otherwise it applies the same accept/reject
        // rule as handleTemplateList: for example, channels SMS with status 1, Email with 2 and
        // Push with 1 give accept with the tip "SMS,Push". Clearing currentTemplateInfo afterwards
        // stops adapter toggles until a row is opened again.
        if (currentTemplateInfo == null) {
            return
        }
        val acceptChannelNameList = mutableListOf<String>() // 已授权过的渠道名称集合
        val acceptChannelCodeList = mutableListOf<String>() // 已授权过的渠道codes集合
        currentTemplateInfo!!.channels.forEach {
            if (it.channelStatus == 1) {
                acceptChannelNameList.add(it.channelName)
                acceptChannelCodeList.add(it.channelCode)
            }
        }
        if (acceptChannelNameList.size > 0) {
            currentTemplateInfo!!.authResult = "accept"
            currentTemplateInfo!!.authTipText = acceptChannelNameList.joinToString(",")
        } else {
            currentTemplateInfo!!.authResult = "reject"
            currentTemplateInfo!!.authTipText = context.getString(R.string.fat_message_not_receive)
        }
        updateViewsAfterUpdateAuth()
        currentTemplateInfo = null
    }

    /**
     * Writes the title and tip for the first three shown templates. With an empty list the loop
     * never runs, and the allow button keeps its current enabled state.
     */
    private fun updateViewsAfterUpdateAuth() {
        var isAnyAgree = false
        showTmpList.forEachIndexed { index, templateInfo ->
            if (index <= 2) {
                when (index) {
                    0 -> {
                        findViewById<TextView>(R.id.finTvTemplateTitle1).text = templateInfo.title
                        findViewById<TextView>(R.id.finTvDetail1).text = templateInfo.authTipText
                    }
                    1 -> {
                        findViewById<TextView>(R.id.finTvTemplateTitle2).text = templateInfo.title
                        findViewById<TextView>(R.id.finTvDetail2).text = templateInfo.authTipText
                    }
                    2 -> {
                        findViewById<TextView>(R.id.finTvTemplateTitle3).text = templateInfo.title
                        findViewById<TextView>(R.id.finTvDetail3).text = templateInfo.authTipText
                    }
                    else -> {
                    }
                }
                if ("accept" == templateInfo.authResult) {
                    isAnyAgree = true
                }
                // isAnyAgree accumulates across the loop, so the final value enables the button
                // only if any of the first three templates is accept. For example, reject, accept,
                // reject leaves the button enabled.
                findViewById<Button>(R.id.finBtnAllow).isEnabled = isAnyAgree
            }
        }
    }
}
