package com.syvonix.lib.applet.input.textarea

import com.syvonix.lib.applet.page.KeyboardHeightProvider

/**
 * A page's native inputs and textareas: made, shown, updated and removed on the page's commands,
 * moved with the keyboard, and the one being edited.
 */
interface TextEditorController : KeyboardHeightProvider.KeyboardHeightObserver {

    /** Moves the editors and the page: [translationY] absolutely, [scrollAdjustBy] by that much; null leaves an axis. */
    fun applyAdjustment(translationY: Float?, scrollAdjustBy: Int?)

    fun onPause()

    fun onResume()

    fun onOrientationChanged(orientation: Int, height: Int)

    fun getTextEditorsLayout(): TextEditorsLayout

    fun getScrollAdjust(): Int

    fun handleBack()

    fun setActiveEditor(textEditor: BaseTextInput)

    /** The edited editor's input id, -1 for none. */
    fun getActiveInputId(): Long

    fun getSelectionRange(): Pair<Int, Int>?

    fun hideKeyboard()

    fun createInput(params: String?): TextEditorEditText?

    fun updateInput(inputParams: String?, callbackId: String?)

    fun showInput(inputParams: String?, callbackId: String?)

    fun updateNativeInput(inputParams: String?, callbackId: String?)

    fun removeNativeInput(inputParams: String?, callbackId: String?)

    fun createTextArea(params: String?): TextEditorEditText?

    fun updateTextArea(inputParams: String?, callbackId: String?)

    fun showTextArea(inputParams: String?, callbackId: String?)

    fun updateNativeTextArea(inputParams: String?, callbackId: String?)

    fun removeNativeTextArea(inputParams: String?, callbackId: String?)

    fun onDestroy()
}
