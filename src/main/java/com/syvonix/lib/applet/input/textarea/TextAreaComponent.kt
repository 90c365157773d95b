/*
 * Runs a multi-line text editor on top of BaseTextInput. Show and update parameters set the
 * default text with an optional line-height span, the confirm bar flag, the IME action and the
 * alignment. Whenever the line count changes, the component sends its height in dp and rpx plus
 * line data through sendEvent and then calls notifyHeightChanged. notifyKeyboardConfirm sends a
 * similar report that also counts the confirm bar.
 */
package com.syvonix.lib.applet.input.textarea

import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.ShowTextAreaParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.model.UpdateTextAreaParams
import com.syvonix.lib.applet.modules.ext.LineUtils
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.ext.floatAppScreenWidth
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.px2dip
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.KeyboardUtils2
import com.syvonix.lib.applet.widget.LineHeightSpan
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

class TextAreaComponent(
    pageCore: PageCore,
    textEditorsLayout: TextEditorsLayout,
    type: TextEditorEditText.EditorType,
    id: Long,
    inputProperties: Boolean
) : BaseTextInput(
    pageCore,
    textEditorsLayout,
    type,
    id,
    inputProperties
) {

    private var lastLineCount = -1

    init {
        initView()
    }

    /**
     * Config the EditText in default way, component may override this method to define
     * properties of edit text.
     */
    override fun configureEditText(editText: TextEditorEditText, maxLength: Boolean?, fixedBehavior: String?) {
        editText.isSingleLine = false
    }

    override fun applyShowParams(showParams: ShowParams) {
        super.applyShowParams(showParams)
        if (showParams !is ShowTextAreaParams) return

        autoHeight = !showParams.autoHeight
        inputProperties().showConfirmBar = showParams.showConfirmBar
        // When a line height is given, it is turned into pixels with dip, stored as a tag on the
        // edit text, and applied by a LineHeightSpan over the whole default text.
        // INCLUSIVE_INCLUSIVE makes text typed at either end take the span too.
        val defaultValue = if (showParams.style.lineHeight != null) {
            val lineHeightTarget = context().dip(
                showParams.style.lineHeight!!.toDouble().toFloat()
            )
            editText().setTag(R.id.fin_applet_line_height, lineHeightTarget)
            SpannableString(showParams.defaultValue).apply {
                setSpan(
                    LineHeightSpan(lineHeightTarget),
                    0,
                    showParams.defaultValue.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        } else {
            showParams.defaultValue
        }
        editText().setText(defaultValue)
    }

    override fun resetShowParams(showParams: ShowParams) {
        configureEditText(editText())
    }

    /**
     * Returns the smallest of the view's height, the text height and, when positive, maxHeight.
     * Example: view 300, text 180 and maxHeight 150 give 150; with maxHeight 0 the same values
     * give 180. Before a layout exists, the text height is estimated from getVisibleLineCount.
     */
    override fun computeHeight(): Int {
        val editTextHeight = editText().height

        val layout = editText().layout
        val textHeight = if (layout != null) {
            layout.height
        } else {
            getVisibleLineCount() * editText().lineHeight
        }

        val maxHeight = editText().maxHeight
        val height = if (maxHeight > 0) {
            min(editTextHeight, min(textHeight, maxHeight))
        } else {
            min(editTextHeight, textHeight)
        }

        return height
    }

    override fun initView() {
        super.initView()

        editText().setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done, go, send and search count as a confirm: listeners are notified, the
                // keyboard stays up only when confirmHold is set, and the event is consumed.
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_SEND,
                    EditorInfo.IME_ACTION_SEARCH -> {
                        notifyInputDone()
                        if (!inputProperties().confirmHold) {
                            KeyboardUtils2.hideKeyboard(context())
                        }
                        return true
                    }
                }
                // 其他动作只通知输入完成，不消费事件
                notifyInputDone()
                return false
            }
        })

        // These defaults are set after the base initView, so a text area starts with the return
        // action and no confirm bar until show or update parameters change them.
        inputProperties().confirmType = "return"
        inputProperties().showConfirmBar = false
    }

    override fun shouldShowConfirmBar(): Boolean {
        return inputProperties().showConfirmBar
    }

    /**
     * Acts only when lineCount differs from the last reported count, and lastLineCount starts at
     * -1, so the first call always reports. rpx scales the screen width to 750: with a width of
     * 1080 and a height of 144, 750 / 1080 × 144 gives 100. height and lineHeight are sent in dp,
     * cut to whole numbers.
     */
    override fun onLineCountChanged() {
        val lineCount = editText().lineCount
        if (lastLineCount != lineCount) {
            lastLineCount = lineCount
            val lineHeight = editText().lineHeight
            val layout = editText().layout
            val height = if (layout != null) {
                layout.height
            } else {
                lastLineCount * lineHeight
            }
            val heightRpx = (750.0f / editorsLayout().host.floatAppScreenWidth() * height).toInt()

            val json = JSONObject()
            json.put("inputId", editText().inputId)
            json.put("height", context().px2dip(height).toInt())
            json.put("heightRpx", heightRpx)
            json.put("lineCount", lastLineCount)
            json.put("lineHeight", context().px2dip(lineHeight).toInt())
            sendEvent("custom_event_onTextareaLineChange", json.toString())
            FLog.d(TAG, "custom_event_onTextareaLineChange : $json")
            notifyHeightChanged(textAreaHeight())
        }
    }

    /**
     * Returns 1 unless the text has more than one line. Otherwise it returns the line
     * LineUtils.getCursorLine reports for the cursor, if that is at least 1, so the value follows
     * the cursor rather than the total line count.
     */
    fun getVisibleLineCount(): Int {
        var line = 1
        if (editText().lineCount > 1) {
            val cursorLine = LineUtils.getCursorLine(editText())
            if (cursorLine >= 1) {
                line = cursorLine
            }
        }
        return line
    }

    /**
     * The height here is textAreaHeight plus the confirm bar's height, without dp conversion, and
     * rpx uses the same 750 scale. A JSONException stops filling further fields, but the event is
     * still sent with the fields already set.
     */
    fun notifyKeyboardConfirm() {
        val confirmBarHeight = editorsLayout().textAreaConfirmBar.height
        val height = textAreaHeight() + confirmBarHeight
        val heightRpx = (750.0f / editorsLayout().host.floatAppScreenWidth() * height).toInt()
        val json = JSONObject()
        try {
            json.put("inputId", editText().inputId)
            json.put("height", height)
            json.put("heightRpx", heightRpx)
            json.putOpt("cursor", editText().selectionStart)
            json.putOpt("value", editText().text.toString())
            json.put("lineCount", editText().lineCount)
            json.put("lineHeight", context().px2dip(editText().lineHeight).toInt())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendEvent("custom_event_onKeyboardConfirm", json.toString())
    }

    /**
     * Returns null for a null or empty string, or for one Gson cannot parse. showConfirmBar is
     * copied only when present, so an update without it keeps the current setting.
     */
    override fun parseUpdateParams(updateParamsStr: String?): UpdateParams? {
        if (updateParamsStr.isNullOrEmpty()) return null
        val updateParams = try {
            gson().fromJson(updateParamsStr, UpdateTextAreaParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (updateParams == null) return null
        updateParams.showConfirmBar?.let {
            inputProperties().showConfirmBar = it
        }
        return updateParams
    }

    override fun applyConfirmType(confirmType: String?) {
        inputProperties().confirmType = confirmType.orDefault("return")
        // Any value not listed, null included, gives IME_ACTION_NONE. Every choice also carries
        // IME_FLAG_NO_EXTRACT_UI, so the keyboard does not open its full-screen extract editor.
        editText().imeOptions = when (confirmType) {
            "go" -> EditorInfo.IME_ACTION_GO
            "send" -> EditorInfo.IME_ACTION_SEND
            "next" -> EditorInfo.IME_ACTION_NEXT
            "search" -> EditorInfo.IME_ACTION_SEARCH
            "done" -> EditorInfo.IME_ACTION_DONE
            "return" -> EditorInfo.IME_ACTION_NONE
            else -> EditorInfo.IME_ACTION_NONE
        } or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    override fun applyTextAlign(textAlign: String?) {
        when (textAlign) {
            "left" ->
                editText().gravity = Gravity.START or Gravity.TOP
            "center" ->
                editText().gravity = Gravity.CENTER
            "right" ->
                editText().gravity = Gravity.END or Gravity.TOP
            else ->
                editText().gravity = Gravity.START or Gravity.TOP
        }
    }

    override fun update(editorId: String?, updateParamsStr: String?): UpdateTextAreaParams? {
        FLog.d(TAG, "updateTextArea $editorId, $updateParamsStr")
        // The cast yields null when the base returns another type, and then autoHeight is left as
        // it is and no event is dispatched. When parameters are returned, the raw string and a
        // JSON holding their inputId go to dispatchEvent.
        val updateParams = super.update(editorId, updateParamsStr) as? UpdateTextAreaParams
        updateParams?.autoHeight?.let { autoHeight = !it }
        if (updateParams != null) {
            val json = JSONObject()
            try {
                json.put("inputId", updateParams.inputId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            editorsLayout().dispatchEvent(updateParamsStr, json.toString())
        }

        return updateParams
    }

    companion object {
        private const val TAG = "TextArea"
    }

}
