/*
 * Extension helpers that set up Android views, popups and pickers in one call each, so screens
 * share defaults instead of repeating builder code. Most helpers change the receiver at once. The
 * popup and picker helpers hand off to a library show call, the click-region helper to a posted
 * runnable, and the enable and disable helpers to a main-thread coroutine. Picker helpers turn the
 * picked fields into zero-padded strings for a caller lambda. The text flow turns edits into a
 * debounced string stream and removes its watcher when collection ends.
 */
package com.brimerio.ghy.bq.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.TouchDelegate
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.renvenia.commonLibrary.waybill.RiskModel
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupCallback
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import java.util.regex.Pattern

/**
 * Replaces every existing input filter with filters built from riskModel. A null model returns
 * early and keeps the old filters. A model with both limits null sets an empty array, which
 * removes any earlier filters.
 */
fun EditText.addAmountCheck(riskModel: RiskModel?) {
    riskModel ?: return
    filters = arrayListOf<InputFilter>().apply {
        // Filters run in array order, so the length limit is applied before AmountInputFilter.
        riskModel.amountMaxLength?.let { maxLength->
            add(InputFilter.LengthFilter(maxLength))
        }
        riskModel.decimalPlaces?.let { decimalPlaces->
            add(AmountInputFilter(decimalPlaces))
        }
    }.toTypedArray()
}
/**
 * 扩展View
 */
fun BasePopupView.defaultShow(
    context: Context,
    hasShadowBg: Boolean = false,
    isClickThrough: Boolean = true,// 是否允许点击穿透
    autoOpenSoftInput:Boolean = false,
    isOpenSoftInput: Boolean= false,//是否弹出软键盘
    moveUpToKeyboard: Boolean = true,// 是否移动到软键盘上面
    isCoverSoftInput: Boolean = false,//是否覆盖软键盘
    hasStatusBar: Boolean = true,
    dismissOnBackPressed: Boolean = true,// 是否监听返回键回调
    dismissOnTouchOutside: Boolean = true,// 是否点击外边消失
    enableDrag: Boolean = true,
    isTouchThrough: Boolean = false,
    isRequestFocus: Boolean= true,
    autoFocusEditText: Boolean = true,
    isDestroyOnDismiss: Boolean = false,
    positionByWindowCenter: Boolean = false,
    navigationBarColor: Int = Color.parseColor("#000000"),
    isViewMode: Boolean = false,
    atView: View? = null,
    popupPosition: PopupPosition? = PopupPosition.Bottom,
    maxWith: Int = resources.displayMetrics.widthPixels,//popup的最大宽度
    popupHeight: Int? = null,
    popupWidth: Int? = null,
    offsetX: Int? = null,
    onDismissCallback: (BasePopupView?) -> Unit = {},
    isBackPressEnable:Boolean = false,
    autoDismiss: Boolean = true,
    isShowWhenAppBackground: Boolean = false,
    offsetY: Int? = null,
) {
    // autoOpenSoftInput is set twice on this builder. The later call passes autoOpenSoftInput ||
    // isOpenSoftInput, so setting either flag asks for the keyboard.
    val xPopup = XPopup.Builder(context)
        .maxWidth(maxWith)
        .hasShadowBg(hasShadowBg) // 是否开启阴影
        .isClickThrough(isClickThrough)//是否可以点击穿透
        .moveUpToKeyboard(moveUpToKeyboard)//是否移动到软键盘上面
        .isCoverSoftInput(isCoverSoftInput)//是否覆盖软键盘
        .hasStatusBar(hasStatusBar)
        .isDestroyOnDismiss(isDestroyOnDismiss)
        .autoOpenSoftInput(autoOpenSoftInput)
        .enableDrag(enableDrag)
        .isTouchThrough(isTouchThrough)
        .isViewMode(isViewMode)//是否是View的模式
        .positionByWindowCenter(positionByWindowCenter)
        .dismissOnBackPressed(dismissOnBackPressed)
        .dismissOnTouchOutside(dismissOnTouchOutside)
        .autoOpenSoftInput(autoOpenSoftInput || isOpenSoftInput)
        .popupPosition(popupPosition) // 指定弹窗的弹出位置
        .isRequestFocus(isRequestFocus)
        .autoFocusEditText(autoFocusEditText)
        .navigationBarColor(navigationBarColor)
        .autoDismiss(autoDismiss)
        .isShowWhenAppBackground(isShowWhenAppBackground)
        .setPopupCallback(object : XPopupCallback {
            override fun onCreated(popupView: BasePopupView?) {
                popupView?.let {
                    if (context is Activity && popupView is BottomPopupView) {
                        // Applies only to bottom popups shown from an Activity. The navigation bar
                        // height becomes bottom padding so content stays above the bar, and the
                        // other sides get zero padding. The insets are returned rather than
                        // consumed, so children still receive them.
                        ViewCompat.setOnApplyWindowInsetsListener(popupView) { v, insets ->
                            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                            v.setPadding(0, 0, 0, systemBarsInsets.bottom)
                            insets
                        }
                    }
                }
            }

            override fun beforeShow(popupView: BasePopupView?) {
            }

            override fun onShow(popupView: BasePopupView?) {
            }

            override fun onDismiss(popupView: BasePopupView?) {
                onDismissCallback(popupView)
            }

            override fun beforeDismiss(popupView: BasePopupView?) {
            }

            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                // With isBackPressEnable set, the caller's dismiss callback also runs on a back
                // press. This happens whether or not the popup then closes.
                if (isBackPressEnable){
                    onDismissCallback(popupView)
                }
                return !dismissOnBackPressed
            }

            override fun onClickOutside(popupView: BasePopupView?) {
            }

            override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
            }

            override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
            }
        })
    // offsetX is applied only when the popup is anchored to atView. offsetY, height and width
    // apply in either case.
    atView?.let {
        xPopup.atView(it)
        offsetX?.let {
            xPopup.offsetX(it)
        }
    }
    offsetY?.let { xPopup.offsetY(it) }
    popupHeight?.let { xPopup.popupHeight(it) }
    popupWidth?.let { xPopup.popupWidth(it) }
    // asCustom makes this receiver the popup content, so the builder settings above apply to this
    // show only.
    xPopup.asCustom(this).show()
}

/**
 * 扩展EditText
 */

fun EditText.isFocusable(isFocusable:()->Boolean){
    // The lambda is called once, here. Later changes in its result are not tracked.
    setFocusable(isFocusable())
}

/**
 * 扩展dialog
 */
fun DatePicker.showYMD(
    startTime: DateEntity = DateEntity.target(1960, 1, 1),
    endTime: DateEntity = DateEntity.yearOnFuture(40),
    showTime: DateEntity = DateEntity.today(),
    callbackListener: (String) -> Unit
) {
    // Month and day are padded to two digits, so month 3 and day 5 in year y give "y-03-05".
    setOnDatePickedListener { year, month, day ->
        val yue = String.format("%02d", month) // 03
        val ri = String.format("%02d", day)

        callbackListener.invoke("$year-$yue-$ri")
    }
    this.setBodyWidth(400)
    this.setBackgroundColor(Color.WHITE)
    this.headerView.setBackgroundColor(Color.WHITE)
    this.wheelLayout.apply {
        setDateMode(0)
        setDateLabel("  年  ","    月    ","    日    ")
        // Unless the caller passes others, the range runs from the default start to 40 years
        // ahead, with today preselected.
        setRange(startTime,endTime, showTime)
        setCurtainEnabled(true)
        setCurtainColor(Color.WHITE)
        setIndicatorEnabled(true)
        setIndicatorColor(Color.parseColor("#F1F1F1"))
        setTextColor(Color.parseColor("#A8ABB2"))
        setSelectedTextColor(Color.parseColor("#e6000000"))
        yearWheelView.setBackgroundColor(Color.WHITE)
        monthWheelView.setBackgroundColor(Color.WHITE)
        dayWheelView.setBackgroundColor(Color.WHITE)
    }

    show()
}


/**
 * Every default time is 0,0,0, so both range bounds and the preselected value fall at midnight.
 */
fun DatimePicker.showYMDHM(
    startTime: DatimeEntity =  DatimeEntity().apply {
        date = DateEntity.target(1960,1,1)
        time = TimeEntity.target(0,0,0)
    },
    endTime: DatimeEntity =  DatimeEntity().apply {
        date = DateEntity.yearOnFuture(40)
        time = TimeEntity.target(0,0,0)
    },
    showTime: DatimeEntity =  DatimeEntity().apply {
        date = DateEntity.today()
        time = TimeEntity.target(0,0,0)
    },
    callbackListener: (String) -> Unit
) {
    // The seconds value is dropped, so the result has minute precision. For example, hour 9 and
    // minute 7 end in " 09:07".
    setOnDatimePickedListener { year, month, day, hour, minute, second ->
        val mm = String.format("%02d", month)
        val dd = String.format("%02d", day)
        val HH = String.format("%02d", hour)
        val MM = String.format("%02d", minute)

        val  selectDateTime = "$year-$mm-$dd $HH:$MM"
        // Each pick is logged at error level before the callback runs.
        Log.e("TAG========>", "selectDateTime: $selectDateTime", )
        callbackListener.invoke(selectDateTime)
    }
    setBackgroundColor(context.resources.getColor(R.color.white))
    wheelLayout.setDateMode(0)
    wheelLayout.setTimeMode(0)
    wheelLayout.setTextColor(context.resources.getColor(R.color.color_4d000000))
    wheelLayout.setSelectedTextColor(context.resources.getColor(R.color.color_e6000000))
    wheelLayout.setRange(startTime, endTime, showTime)
    wheelLayout.setDateLabel("年",  " 月 ",  " 日 ")
    wheelLayout.setTimeLabel(" 时 ",  " 分 ",  " 秒 ")
    show()
}

/**
 *  EditText 输入监听
 */
@OptIn(FlowPreview::class)
fun EditText.textWatcherFlow(debounceTime: Long): Flow<String> = callbackFlow {
    // Each collector of this cold flow registers its own watcher. Only afterTextChanged emits, so
    // the current text is not sent until the first edit.
    val watcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // debounce below passes a value only after debounceTime ms with no newer one. With 300 ms,
        // typing "a" then "ab" within that time emits only "ab".
        override fun afterTextChanged(s: Editable?) {
            s?.let { trySend(it.toString()) }
        }
    }
    addTextChangedListener(watcher)
    // awaitClose keeps the flow open until the collector cancels. The watcher is then removed so
    // the EditText stops sending to a closed channel.
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(debounceTime)

/**
 * 禁用TextView并设置背景
 */
fun  TextView.disable(
    @DrawableRes id: Int,
    @ColorRes colorId:  Int? = null
    )=CoroutineScope(Dispatchers.Main).launch {
    // Each call launches on a new Main scope and returns its Job. Dispatchers.Main dispatches the
    // work, so the change lands on a later main-loop pass even when called from the main thread. A
    // null colorId leaves the text color unchanged.
    isEnabled = false
    background = ResourcesCompat.getDrawable(resources, id, null)
    colorId?.let { setTextColor(ResourcesCompat.getColor(resources, it, null)) }
}

fun  TextView.enable(@DrawableRes id: Int) = CoroutineScope(Dispatchers.Main).launch {
    // Unlike disable, this does not restore any text color.
    isEnabled = true
    background = ResourcesCompat.getDrawable(resources, id, null)
}

fun View.setCheckNetWorkClickListener(listener: View.OnClickListener) {
    setOnClickListener { v ->
        when (NetworkUtils.isConnected()) {
            true -> listener.onClick(v)
            false -> {
              "当前网络异常，请检查网络状态！".toast()
            }
        }
    }
}
fun View.setNoDoubleClickListener(listener: View.OnClickListener) {
    setOnClickListener { v ->
        when (ViewDoubleCheck.onClick(v)) {
            true -> listener.onClick(v)
            false -> {
                Log.e("ViewDoubleClickCheck", "点击过快")
            }
        }
    }
}

/**
 * 扩大点击区域
 *
 * 在布局加载完成后调用。
 * 这个方法会嵌入到View的父View中，当View的父View有多个子View时，这个适用于父View的高度明显大于子View时，否则可能相邻的两个View会影响这个功能，而出现第二个View无法点击。
 *
 * @param expandRegion 以像素为单位，将点击区域向view的四周扩散
 */
fun View.expandClickRegion(expandRegion: Int) {
    // post runs this after layout, so getHitRect returns real bounds in the parent's coordinates.
    post {
        val rect = Rect()
        this.getHitRect(rect)
        //扩大view的触及范围
        rect.top -= expandRegion
        rect.bottom += expandRegion
        rect.left -= expandRegion
        rect.right += expandRegion
        // A parent holds a single touchDelegate, so this replaces any earlier one. Only the last
        // child expanded under a parent keeps the larger area.
        val delegate = TouchDelegate(rect, this)
        (parent as? View)?.touchDelegate = delegate
    }
}


/**
 * 隐藏View
 */
fun View.gone() {
    // GONE removes the view from layout, while hide below keeps its space.
    this.visibility = View.GONE
}

/**
 * 展示View
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * 隐藏View
 */
fun View.hide() {
    this.visibility = View.INVISIBLE
}

/**
 * The extension View.gone() already compiles to a static gone(View). Renaming this wrapper for the
 * JVM avoids a signature clash, and show is renamed for the same reason.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("showView")
fun show(view: View) = view.show()

/**
 * 点击复制
 */
fun TextView.setCopyText(showStr:String?){
    // A null string does nothing and keeps the previous text.
    showStr?.let {
        // A transparent highlight stops the clickable span from flashing a color when tapped.
        highlightColor = Color.TRANSPARENT
        SpanUtils.with(this)
            .append(it)
            .append( "  ")
            .append("复制")
            .setClickSpan(resources.getColor(R.color.copy_link),false){ _ ->
                val p = Pattern.compile("\\d+")
                // Copies the first run of digits if there is one, otherwise the whole string. For
                // example, "No. 12ab345" copies "12".
                val m = p.matcher(it)
                val mText = if (m.find()) m.group() else it
                // 获取系统的ClipboardManager
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // clipData（表示剪贴板中的内容）
                val clipData = ClipData.newPlainText("label", mText)
                // 将ClipData内容放到系统剪贴板里
                clipboardManager.setPrimaryClip(clipData)
                "复制成功！".toast()
            }
            .create()
    }
}
fun View.isVisibility(isVISIBLE:Boolean=true,isVisibility:()->Boolean){
    // When the lambda returns false, the default isVISIBLE=true gives GONE and passing false gives
    // INVISIBLE.
    visibility = if (isVisibility()) {
        View.VISIBLE
    } else {
        if (isVISIBLE) View.GONE else View.INVISIBLE
    }
}
