/*
 * Wraps the InputConnection the view gives the keyboard in order to observe text input. Listeners
 * are buffered on the view and also pushed into the live wrapper. The wrapper calls them on each
 * commitText and rewrites a one-character backspace as DEL key events. On detach the wrapper's
 * listeners are dropped, while the buffer stays for the next connection.
 */
package com.syvonix.lib.applet.input.textarea

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import com.syvonix.lib.applet.modules.ext.copyForEach

/**
 * 代理 InputConnection 接口实现对文本输入、删除等变动的监听
 */
@SuppressLint("AppCompatCustomView")
open class CallbackEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EditText(context, attrs) {

    /**
     * Every added listener is buffered here. onCreateInputConnection
     * copies them into the wrapper.
     */
    private var pendingCallbacks: MutableSet<CallbackInputConnection.OnCommitListener>? = null
    private var connection: CallbackInputConnection? = null

    /**
     * Adding to the live wrapper as well means a listener added after the keyboard has connected
     * works at once; since both holders are sets, an equal listener is kept only once.
     */
    fun addCommitListener(callback: CallbackInputConnection.OnCommitListener) {
        if (pendingCallbacks == null) {
            pendingCallbacks = linkedSetOf()
        }
        pendingCallbacks?.add(callback)
        connection?.addCommitListener(callback)
    }

    /**
     * Each call builds a fresh wrapper and replaces connection. The buffer is never emptied here,
     * so every buffered listener reaches each new wrapper.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return CallbackInputConnection(
            super.onCreateInputConnection(outAttrs),
            true
        ).also {
            connection = it
            // An empty buffer is not handed over, so the wrapper's set stays unallocated.
            pendingCallbacks?.takeIf { it.isNotEmpty() }?.let(it::addCommitListeners)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseConnection()
    }

    /**
     * The buffer is kept, so the next connection after re-attach gets every listener again.
     */
    private fun releaseConnection() {
        // Once emptied, the old wrapper notifies no one if the keyboard still calls it.
        connection?.clearCommitListeners()
        connection = null
    }

    /**
     * 代理 InputConnection 接口实现对文本输入、删除等变动的监听
     */
    class CallbackInputConnection(target: InputConnection?, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {

        private var commitListeners: MutableSet<OnCommitListener>? = null

        fun addCommitListeners(callback: Set<OnCommitListener>) {
            if (commitListeners == null) {
                commitListeners = linkedSetOf()
            }
            commitListeners?.addAll(callback)
        }

        /**
         * Listeners run before super.commitText, so they see the text before the editor holds it.
         */
        override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
            notifyCommitListeners { it.onCommit(text, newCursorPosition) }
            return super.commitText(text, newCursorPosition)
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A null from handleBackspace means the request is anything other than a single
            // backspace, and it then goes to the wrapped connection unchanged.
            return handleBackspace(beforeLength, afterLength)
                ?: super.deleteSurroundingText(beforeLength, afterLength)
        }

        override fun deleteSurroundingTextInCodePoints(
            beforeLength: Int,
            afterLength: Int
        ): Boolean {
            return handleBackspace(beforeLength, afterLength)
                ?: super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)
        }

        fun addCommitListener(callback: OnCommitListener) {
            if (commitListeners == null) {
                commitListeners = linkedSetOf()
            }
            commitListeners?.add(callback)
        }

        fun clearCommitListeners() {
            commitListeners?.clear()
            commitListeners = null
        }

        private fun notifyCommitListeners(l: (OnCommitListener) -> Any?) {
            commitListeners?.copyForEach { l(it) }
        }

        /**
         * Only beforeLength 1 with afterLength 0 is rewritten, as DEL down then DEL up through
         * this connection. The result is true only if both sends succeed, and no up event is sent
         * when the down fails. Lengths such as (2, 0) or (1, 1) return null.
         */
        private fun handleBackspace(beforeLength: Int, afterLength: Int): Boolean? {
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
            return null
        }

        interface OnCommitListener {
            /**
             * 输入变化回调
             */
            fun onCommit(text: CharSequence?, newCursorPosition: Int)
        }

    }
}
