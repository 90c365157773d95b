/*
 * Keeps one native editor component per inputId, in one map for single-line inputs and one for
 * textareas, and drives them from the page's JSON command strings. Create and show calls add
 * components on demand, update calls pass the raw JSON to the matching component, and remove calls
 * take the view out of the shared layout. Whichever editor was last passed to setActiveEditor
 * receives keyboard height and orientation events, but only while checkComposingText on its edit
 * text returns true. Otherwise, once the keyboard height drops to 0, the page shift accumulated
 * through applyAdjustment is undone. onResume and onPause register and unregister this manager
 * with the keyboard height provider, and onDestroy drops all state.
 */
package com.syvonix.lib.applet.input.textarea

import android.app.Activity
import android.util.LongSparseArray
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.model.ShowInputParams
import com.syvonix.lib.applet.model.ShowTextAreaParams
import com.syvonix.lib.applet.model.UpdateInputParams
import com.syvonix.lib.applet.model.UpdateTextAreaParams
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.KeyboardUtils2
import org.json.JSONException
import org.json.JSONObject

class TextEditorManager(
    private val activity: Activity,
    private val pageCore: PageCore,
    private val textEditorsLayout: TextEditorsLayout
) : TextEditorController {

    /**
     * Components keyed by inputId, so a second create or show call with the same id reuses the
     * existing component instead of building another.
     */
    private val inputs: LongSparseArray<InputComponent> by
        lazy { LongSparseArray<InputComponent>() }

    private val textAreas: LongSparseArray<TextAreaComponent> by
        lazy { LongSparseArray<TextAreaComponent>() }

    /**
     * Editor that receives keyboard events and back handling; null when none is set, after its
     * removal, or after onDestroy.
     */
    private var textEditor: BaseTextInput? = null
    /**
     * Last translationY applied by applyAdjustment, kept so that it can be reset to 0 when the
     * keyboard goes away.
     */
    private var translationY = 0.0f
    /**
     * Running total of all scrollAdjustBy values, so one opposite scroll can undo them. For
     * example, scrolls of 120 and 80 leave 200 here.
     */
    private var scrollAdjust = 0

    /**
     * Shifts the editor layout and the page web view by the same amounts so the native editors
     * keep their positions over the page. A null argument leaves that kind of shift untouched.
     * translationY replaces the previous value, while scroll amounts add up.
     */
    override fun applyAdjustment(translationY: Float?, scrollAdjustBy: Int?) {
        val pageWebView = pageCore.pageWebView.getInnerView()
        translationY?.let {
            textEditorsLayout.translationY = it
            pageWebView.translationY = it
            this.translationY = it
        }

        scrollAdjustBy?.let {
            textEditorsLayout.scrollBy(0, it)
            pageWebView.scrollBy(0, it)
            scrollAdjust += it
        }
    }

    /**
     * Runs [l] with the active editor if its edit text is active, otherwise runs [otherwise].
     */
    private fun runIfActive(l: (textEditor: BaseTextInput?) -> Unit, otherwise: (() -> Unit)? = null) {
        // The active editor counts as active only when both it and its edit text exist and
        // checkComposingText returns true.
        if (textEditor?.getEditText()?.checkComposingText() == true) {
            l(textEditor)
        } else {
            otherwise?.invoke()
        }
    }

    override fun onPause() {
        pageCore.keyboardHeightProvider.removeObserver(this)
    }

    override fun onResume() {
        pageCore.keyboardHeightProvider.addObserver(this)
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int, visible: Boolean) {
        FLog.d(
            "TextEditorManager",
            "onKeyboardHeightChanged $height, $orientation, $visible"
        )
        // When no editor is active and the height is 0, the stored shifts are reversed. For
        // example, translationY -300 with scrollAdjust 200 leads to applyAdjustment(0f, -200),
        // which leaves both at 0; a part that is already 0 is passed as null and skipped.
        runIfActive({ it?.onKeyboardHeightChanged(height) }) {
            if (height == 0) {
                FLog.d(
                    "TextEditorManager",
                    "onKeyboardHeightChanged adjustByTranslationY:$translationY adjustByScrollYBy:$scrollAdjust"
                )
                applyAdjustment(
                    if (translationY != 0f) 0f else null,
                    if (scrollAdjust != 0) -scrollAdjust else null
                )
            }
        }
    }

    override fun onOrientationChanged(orientation: Int, height: Int) {
        FLog.d(
            "TextEditorManager",
            "onOrientationChanged $orientation, $height"
        )
        // Orientation changes are forwarded only to an active editor; unlike height changes, they
        // never reset the page shift.
        runIfActive({ it?.onOrientationChanged(height) })
    }

    override fun getTextEditorsLayout(): TextEditorsLayout {
        return textEditorsLayout
    }

    /**
     * This getter and the setters below only read or overwrite the stored values; they move no
     * view, unlike applyAdjustment.
     */
    fun getTranslationY(): Float {
        return translationY
    }

    fun setTranslationY(translationY: Float) {
        this.translationY = translationY
    }

    override fun getScrollAdjust(): Int {
        return scrollAdjust
    }

    fun setScrollAdjust(scrollAdjust: Int) {
        this.scrollAdjust = scrollAdjust
    }

    /**
     * Does nothing when no editor is active, or while its edit text reports isPreShow. Otherwise
     * it closes the custom keyboard or the system soft input, depending on which one the edit text
     * uses.
     */
    override fun handleBack() {
        textEditor?.getEditText()?.let {
            if (it.isPreShow()) {
                return
            }

            if (it.isCustomKeyboard) {
                pageCore.host.getCustomKeyboardManager().hideKeyboard()
            } else {
                KeyboardUtils2.hideSoftInput(activity)
            }
        }
    }

    /** Closes the edited editor's keyboard, as the page's hideKeyboard asks: what back does. */
    fun hide() = handleBack()

    override fun setActiveEditor(textEditor: BaseTextInput) {
        this.textEditor = textEditor
    }

    override fun getActiveInputId(): Long {
        // Returns -1 when there is no active editor or it has no edit text.
        return textEditor?.getEditText()?.inputId ?: -1L
    }

    override fun getSelectionRange(): Pair<Int, Int>? {
        // Returns null unless the active edit text currently has focus; otherwise it returns the
        // (start, end) selection.
        return textEditor?.getEditText()?.takeIf { it.hasFocus() }?.run {
            Pair(selectionStart, selectionEnd)
        }
    }

    override fun hideKeyboard() {
        (textEditor as? TextAreaComponent)?.notifyKeyboardConfirm()
    }

    /**
     * Returns null when the JSON fails to parse or lacks inputId. A new component is built with
     * the last constructor flag true and gets the show params once; an existing component is
     * returned without the new params being applied.
     */
    override fun createInput(params: String?): TextEditorEditText? {
        val showInputParams = parseInputParams(params) ?: return null
        val inputId = showInputParams.inputId ?: return null
        val inputComponent = inputs[inputId] ?: InputComponent(
            pageCore,
            textEditorsLayout,
            TextEditorEditText.EditorType.INPUT,
            inputId,
            true
        ).also {
            inputs.put(inputId, it)
            it.applyShowParams(showInputParams)
        }
        return inputComponent.getEditText()
    }

    /**
     * The command name is used only in the failure callback.
     */
    override fun updateInput(inputParams: String?, callbackId: String?) {
        updateInputById("updateInput", inputParams, callbackId)
    }

    /**
     * Unlike createInput, a new component is built with the flag false, and show runs on every
     * call, for new and existing components alike.
     */
    override fun showInput(inputParams: String?, callbackId: String?) {
        val showInputParams = parseInputParams(inputParams)
        val inputId = showInputParams?.inputId
        if (inputId == null) {
            reportFailure("showKeyboard", callbackId)
            return
        }

        val inputComponent = inputs[inputId] ?: InputComponent(
            pageCore,
            textEditorsLayout,
            TextEditorEditText.EditorType.INPUT,
            inputId,
            false
        ).also {
            inputs.put(inputId, it)
        }

        inputComponent.show(showInputParams)
        // Without a callbackId, neither success nor failure is reported back.
        if (callbackId.isNullOrBlank()) {
            return
        }

        // The success payload is {"inputId": id}; if put fails, the callback still runs with the
        // empty object.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("inputId", inputId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        pageCore.invokeCallback(callbackId, jsonObject.toString())
    }

    override fun updateNativeInput(inputParams: String?, callbackId: String?) {
        updateInputById("updateNativeInput", inputParams, callbackId)
    }

    /**
     * Missing or unparsable JSON, or an id with no component, is reported as a failure; a
     * successful removal sends no callback.
     */
    override fun removeNativeInput(inputParams: String?, callbackId: String?) {
        if (inputParams.isNullOrBlank()) {
            reportFailure("removeNativeInput", callbackId)
            return
        }

        val inputId = try {
            // optLong gives 0 when the key is missing, so such a request looks up id 0.
            JSONObject(inputParams).optLong("inputId")
        } catch (e: Exception) {
            e.printStackTrace()
            reportFailure("removeNativeInput", callbackId)
            return
        }

        inputs[inputId]?.let {
            // View removal is posted to the UI thread, while the map entry is dropped at once, so
            // later lookups already miss this id.
            activity.runOnUiThread {
                textEditorsLayout.removeView(it.getEditText())
            }
            inputs.remove(inputId)

            // Clears the active editor so that keyboard events no longer reach the removed
            // component.
            if (textEditor == it) {
                textEditor = null
            }
        } ?: reportFailure("removeNativeInput", callbackId)
    }

    /**
     * Same flow as createInput, but using textarea params and the textareas map.
     */
    override fun createTextArea(params: String?): TextEditorEditText? {
        val showTextAreaParams = parseTextAreaParams(params) ?: return null
        val inputId = showTextAreaParams.inputId ?: return null
        val textAreaComponent = textAreas[inputId] ?: TextAreaComponent(
            pageCore,
            textEditorsLayout,
            TextEditorEditText.EditorType.TEXTAREA,
            inputId,
            true
        ).also {
            textAreas.put(inputId, it)
            it.applyShowParams(showTextAreaParams)
        }
        return textAreaComponent.getEditText()
    }

    override fun updateTextArea(inputParams: String?, callbackId: String?) {
        updateTextAreaById("textarea_updateInput", inputParams, callbackId)
    }

    /**
     * Same flow as showInput, applied to textareas.
     */
    override fun showTextArea(inputParams: String?, callbackId: String?) {
        val showTextAreaParams = parseTextAreaParams(inputParams)
        val inputId = showTextAreaParams?.inputId
        if (inputId == null) {
            reportFailure("textarea_showKeyboard", callbackId)
            return
        }

        val textAreaComponent = textAreas[inputId] ?: TextAreaComponent(
            pageCore,
            textEditorsLayout,
            TextEditorEditText.EditorType.TEXTAREA,
            inputId,
            false
        ).also {
            textAreas.put(inputId, it)
        }

        textAreaComponent.show(showTextAreaParams)
        if (callbackId.isNullOrBlank()) {
            return
        }

        val jsonObject = JSONObject()
        try {
            jsonObject.put("inputId", inputId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        pageCore.invokeCallback(callbackId, jsonObject.toString())
    }

    override fun updateNativeTextArea(inputParams: String?, callbackId: String?) {
        updateTextAreaById("updateNativeTextArea", inputParams, callbackId)
    }

    /**
     * Same flow as removeNativeInput, applied to the textareas map.
     */
    override fun removeNativeTextArea(inputParams: String?, callbackId: String?) {
        if (inputParams.isNullOrBlank()) {
            reportFailure("removeNativeTextArea", callbackId)
            return
        }

        val inputId = try {
            JSONObject(inputParams).optLong("inputId")
        } catch (e: Exception) {
            e.printStackTrace()
            reportFailure("removeNativeTextArea", callbackId)
            return
        }

        textAreas[inputId]?.let {
            activity.runOnUiThread {
                textEditorsLayout.removeView(it.getEditText())
            }
            textAreas.remove(inputId)

            if (textEditor == it) {
                textEditor = null
            }
        } ?: reportFailure("removeNativeTextArea", callbackId)
    }

    /**
     * The JSON is parsed here only to find inputId; the component receives the original string. A
     * missing inputId looks up -1, and an unknown id is reported as a failure. If Gson returns
     * null, nothing is called and nothing is reported.
     */
    private fun updateInputById(commandName: String, inputParams: String?, callbackId: String?) {
        if (inputParams.isNullOrBlank()) {
            reportFailure(commandName, callbackId)
            return
        }

        val updateParams = try {
            getGSon().fromJson(inputParams, UpdateInputParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            reportFailure(commandName, callbackId)
            return
        }

        updateParams?.let {
            inputs[it.inputId ?: -1L]?.updateInput(inputParams, callbackId)
                ?: reportFailure(commandName, callbackId)
        }
    }

    /**
     * Same routing as updateInputById, but for textareas and their update params type.
     */
    private fun updateTextAreaById(commandName: String, inputParams: String?, callbackId: String?) {
        if (inputParams.isNullOrBlank()) {
            reportFailure(commandName, callbackId)
            return
        }

        val updateParams = try {
            getGSon().fromJson(inputParams, UpdateTextAreaParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            reportFailure(commandName, callbackId)
            return
        }

        updateParams?.let {
            textAreas[it.inputId ?: -1L]?.updateTextArea(inputParams, callbackId)
                ?: reportFailure(commandName, callbackId)
        }
    }

    private fun reportFailure(funcName: String, callbackId: String?) {
        // Failures are silent when there is no callbackId or the function name is blank.
        if (funcName.isBlank() || callbackId.isNullOrBlank()) return
        pageCore.invokeCallback(callbackId, apiFailString(funcName))
    }

    /**
     * Parse errors are swallowed and return null, which callers treat the same as a missing
     * inputId.
     */
    private fun parseInputParams(inputParams: String?): ShowInputParams? {
        if (inputParams.isNullOrBlank()) return null
        return try {
            getGSon().fromJson(inputParams, ShowInputParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun parseTextAreaParams(inputParams: String?): ShowTextAreaParams? {
        // Unlike parseInputParams, this only rejects null or empty input, so whitespace-only
        // strings still reach Gson.
        if (inputParams.isNullOrEmpty()) return null
        return try {
            getGSon().fromJson(inputParams, ShowTextAreaParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Drops the maps and the active editor without removing their views from the layout; the
     * observer is removed here as well as in onPause.
     */
    override fun onDestroy() {
        pageCore.keyboardHeightProvider.removeObserver(this)
        inputs.clear()
        textAreas.clear()
        textEditor = null
    }

    companion object

}
