package com.syvonix.lib.applet.input.textarea

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.google.gson.Gson
import com.syvonix.lib.applet.model.PlaceholderStyle
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.ShowTextAreaParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.model.UpdateTextAreaParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.page.PageCore
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * A native editor laid over the page where the page's input or textarea is: placed and styled
 * from the page's show and update params, it tells the page each value change
 * ("custom_event_onKeyboardValueChange"), the confirm key ("custom_event_onKeyboardConfirm") and
 * the end of editing ("custom_event_onKeyboardComplete"), and moves the page up when the keyboard
 * would cover it.
 */
abstract class BaseTextInput(
    private val pageCore: PageCore,
    private val textEditorsLayout: TextEditorsLayout,
    type: TextEditorEditText.EditorType,
    id: Long,
    embedded: Boolean
) {

    private val editText = TextEditorEditText(pageCore.context, pageCore, id, type, embedded)
    private val properties = Properties()
    private val watcher = TextEditorWatcher(this)
    private var value = ""
    private var adjustPosition = true
    private var keyboardHeight = 0

    /** False while the editor grows with its text; true when it keeps its style's height (the negation of the page's autoHeight). */
    var autoHeight = false

    fun getEditText(): TextEditorEditText = editText

    fun editText(): TextEditorEditText = editText

    fun context(): Context = editText.context

    fun inputProperties(): Properties = properties

    fun editorsLayout(): TextEditorsLayout = textEditorsLayout

    fun gson(): Gson = gSon

    fun sendEvent(event: String, params: String?) = pageCore.sendEvent(event, params)

    open fun initView() {
        editText.background = null
        editText.setPadding(0, 0, 0, 0)
        configureEditText(editText)
        editText.addTextChangedListener(watcher)
        editText.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) onBlur() }
        editText.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            onLineCountChanged()
            if (bottom - top != oldBottom - oldTop) adjustToKeyboard()
        }
    }

    /** Sets the edit text up for this kind of editor: one line unless a subclass says otherwise. */
    open fun configureEditText(editText: TextEditorEditText, maxLength: Boolean? = null, fixedBehavior: String? = null) {
        editText.isSingleLine = true
    }

    open fun applyShowParams(showParams: ShowParams) {
        properties.confirmHold = showParams.confirmHold
        properties.holdKeyboard = showParams.holdKeyboard
        properties.cursor = showParams.cursor
        properties.selectionStart = showParams.selectionStart
        properties.selectionEnd = showParams.selectionEnd
        adjustPosition = showParams.adjustPosition
        editText.maxLength = showParams.maxLength ?: -1
        editText.isEnabled = !showParams.disabled
        applyPlaceholder(showParams.placeholder, showParams.placeholderStyle)
        applyStyle(showParams.style, (showParams as? ShowTextAreaParams)?.autoHeight == true)
        applyConfirmType(showParams.confirmType)
        applyTextAlign(showParams.style.textAlign)
        setValue(showParams.defaultValue)
    }

    /** Puts back what an earlier show changed before the editor is shown again. */
    open fun resetShowParams(showParams: ShowParams) {}

    /** Shows the editor: placed and filled from [showParams], focused, with the keyboard up. */
    fun show(showParams: ShowParams) {
        pageCore.textEditorManager.setActiveEditor(this)
        if (editText.parent == null) {
            textEditorsLayout.addView(editText, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        resetShowParams(showParams)
        applyShowParams(showParams)
        editText.markPreShow()
        editText.requestFocus()
        placeCursor(properties.cursor, properties.selectionStart, properties.selectionEnd)
        if (editText.isCustomKeyboard) {
            pageCore.host.getCustomKeyboardManager().showKeyboard(editText)
        } else {
            val imm = context().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
        editText.markShow()
        watcher.startWatching()
    }

    /** The editor's height in pixels as the page should see it. */
    abstract fun computeHeight(): Int

    fun textAreaHeight(): Int = computeHeight()

    open fun shouldShowConfirmBar(): Boolean = false

    open fun onLineCountChanged() {}

    /** Whether clearing all the text is told to the page even while the value is not watched. */
    open fun shouldNotifyOnClear(): Boolean = false

    open fun parseUpdateParams(updateParamsStr: String?): UpdateParams? {
        if (updateParamsStr.isNullOrEmpty()) return null
        return try {
            gson().fromJson(updateParamsStr, UpdateParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    open fun applyConfirmType(confirmType: String?) {
        properties.confirmType = confirmType ?: "done"
        editText.imeOptions = when (confirmType) {
            "go" -> EditorInfo.IME_ACTION_GO
            "send" -> EditorInfo.IME_ACTION_SEND
            "next" -> EditorInfo.IME_ACTION_NEXT
            "search" -> EditorInfo.IME_ACTION_SEARCH
            else -> EditorInfo.IME_ACTION_DONE
        } or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    open fun applyTextAlign(textAlign: String?) {
        editText.gravity = when (textAlign) {
            "center" -> Gravity.CENTER
            "right" -> Gravity.END or Gravity.CENTER_VERTICAL
            else -> Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    /** Applies the fields the update names; null when the params can't be read. */
    open fun update(editorId: String?, updateParamsStr: String?): UpdateParams? {
        val params = parseUpdateParams(updateParamsStr) ?: return null
        params.placeholder?.let { applyPlaceholder(it, params.placeholderStyle ?: properties.placeholderStyle) }
        params.maxLength?.let { editText.maxLength = it }
        params.confirmType?.let { applyConfirmType(it) }
        params.confirmHold?.let { properties.confirmHold = it }
        params.disabled?.let { editText.isEnabled = !it }
        params.style?.let {
            applyStyle(it, (params as? UpdateTextAreaParams)?.autoHeight ?: growsWithText())
            applyTextAlign(it.textAlign)
        }
        params.value?.let { setValue(it) }
        if (params.cursor != null || params.selectionStart != null) {
            placeCursor(params.cursor ?: -1, params.selectionStart ?: -1, params.selectionEnd ?: -1)
        }
        return params
    }

    fun updateInput(updateParamsStr: String?, callbackId: String?) = answerUpdate(update(callbackId, updateParamsStr), callbackId)

    fun updateTextArea(updateParamsStr: String?, callbackId: String?) = answerUpdate(update(callbackId, updateParamsStr), callbackId)

    private fun answerUpdate(params: UpdateParams?, callbackId: String?) {
        if (params == null || callbackId.isNullOrBlank()) return
        pageCore.invokeCallback(callbackId, JSONObject().put("inputId", editText.inputId).toString())
    }

    fun updateValue(value: String, notify: Boolean) {
        this.value = value
        if (notify) notifyInput()
    }

    fun notifyInput() {
        sendEvent("custom_event_onKeyboardValueChange", valueJson().toString())
    }

    fun notifyInputDone() {
        sendEvent("custom_event_onKeyboardConfirm", valueJson().toString())
    }

    /** The editor's height changed to [height] px: it is kept clear of the keyboard. */
    fun notifyHeightChanged(height: Int) {
        if (height > 0) adjustToKeyboard()
    }

    fun onKeyboardHeightChanged(height: Int) {
        keyboardHeight = height
        val bar = textEditorsLayout.textAreaConfirmBarPresenter
        if (height > 0) {
            if (shouldShowConfirmBar()) bar.show(height) else bar.hide()
            adjustToKeyboard()
        } else {
            bar.hide()
            restorePosition()
            if (editText.isShowing() && !properties.holdKeyboard) editText.clearFocus()
        }
    }

    fun onOrientationChanged(height: Int) {
        if (height > 0) onKeyboardHeightChanged(height)
    }

    private fun onBlur() {
        watcher.stopWatching()
        editText.markComplete()
        textEditorsLayout.textAreaConfirmBarPresenter.hide()
        restorePosition()
        sendEvent("custom_event_onKeyboardComplete", valueJson().toString())
    }

    private fun valueJson() = JSONObject()
        .put("inputId", editText.inputId)
        .put("value", value)
        .put("cursor", editText.selectionStart)

    private fun setValue(text: String) {
        watcher.stopWatching()
        editText.setText(text)
        value = text
        if (editText.isShowing()) watcher.startWatching()
    }

    private fun placeCursor(cursor: Int, selectionStart: Int, selectionEnd: Int) {
        val length = editText.length()
        when {
            selectionStart >= 0 && selectionEnd >= 0 ->
                editText.setSelection(min(selectionStart, length), min(max(selectionStart, selectionEnd), length))
            cursor >= 0 -> editText.setSelection(min(cursor, length))
            else -> editText.setSelection(length)
        }
    }

    private fun applyPlaceholder(placeholder: String?, style: PlaceholderStyle?) {
        properties.placeholder = placeholder
        properties.placeholderStyle = style
        editText.hint = placeholder
        parseColor(style?.color)?.let { editText.setHintTextColor(it) }
    }

    private fun growsWithText() = !autoHeight && editText.type == TextEditorEditText.EditorType.TEXTAREA

    /** Places and styles the editor from the page's style, in dp; one that [grows] with its text wraps it. */
    private fun applyStyle(style: ShowParams.Style, grows: Boolean) {
        val context = context()
        val lp = (editText.layoutParams as? FrameLayout.LayoutParams)
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        style.left?.let { lp.leftMargin = context.dip(it) }
        style.top?.let { lp.topMargin = context.dip(it) }
        style.width?.let { lp.width = context.dip(it) }
        lp.height = if (grows) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            style.height?.let { context.dip(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }
        style.minHeight?.let { editText.minHeight = context.dip(it) }
        style.maxHeight?.let { editText.maxHeight = context.dip(it) }
        editText.layoutParams = lp
        style.fontSize?.let { editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it) }
        style.fontWeight?.let { editText.setTypeface(editText.typeface, if (it == "bold") Typeface.BOLD else Typeface.NORMAL) }
        parseColor(style.color)?.let { editText.setTextColor(it) }
        parseColor(style.backgroundColor)?.let { editText.setBackgroundColor(it) }
    }

    private fun parseColor(color: String?): Int? = try {
        color?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Moves the page up so the editor (and the confirm bar) stay above the keyboard. */
    private fun adjustToKeyboard() {
        if (!adjustPosition || keyboardHeight <= 0 || !editText.checkComposingText()) return
        val controller = pageCore.textEditorManager
        val location = IntArray(2)
        editText.getLocationOnScreen(location)
        val bottom = location[1] - textEditorsLayout.translationY + computeHeight()
        val barHeight = if (shouldShowConfirmBar()) textEditorsLayout.textAreaConfirmBarPresenter.getBarHeightOrDefault() else 0
        val visibleBottom = (editText.rootView?.height ?: return) - keyboardHeight - barHeight
        val overlap = bottom - visibleBottom
        controller.applyAdjustment(if (overlap > 0) -overlap else 0f, null)
    }

    private fun restorePosition() {
        val controller = pageCore.textEditorManager
        val scroll = controller.getScrollAdjust()
        controller.applyAdjustment(if (textEditorsLayout.translationY != 0f) 0f else null, if (scroll != 0) -scroll else null)
    }
}
