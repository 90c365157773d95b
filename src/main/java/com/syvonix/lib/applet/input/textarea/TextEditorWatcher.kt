/*
 * Listens to one editor's text changes and logs every callback. It starts with watching off and is
 * switched by startWatching and stopWatching. While watching, every change sends the whole text to
 * the editor with updateValue(..., false) and then notifyInput. While not watching, only a change
 * that clears the field to empty triggers notifyInput, and only if shouldNotifyOnClear allows it.
 */
package com.syvonix.lib.applet.input.textarea

import android.text.Editable
import android.text.TextWatcher
import com.syvonix.lib.applet.modules.log.FLog

class TextEditorWatcher(private val textEditor: BaseTextInput) : TextWatcher {

    private var watching = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        FLog.d(
            "TextEditorWatcher",
            "beforeTextChanged $s, $start, $count, $after"
        )
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        FLog.d(
            "TextEditorWatcher",
            "onTextChanged $s, $start, $before, $count"
        )
        // Clearing "abc" at once gives an empty s, before 3 and count 0. This matches only while
        // not watching, because while watching afterTextChanged already notifies.
        if (!watching && textEditor.shouldNotifyOnClear() && s.isEmpty() && before > 0 && count == 0) {
            textEditor.notifyInput()
        }
    }

    override fun afterTextChanged(s: Editable) {
        FLog.d(
            "TextEditorWatcher",
            "afterTextChanged $s"
        )
        if (watching) {
            textEditor.updateValue(s.toString(), false)
            textEditor.notifyInput()
        }
    }

    fun startWatching() {
        watching = true
    }

    fun stopWatching() {
        watching = false
    }

    companion object
}
