/*
 * Custom numeric keypad that edits a bound EditText in place of the system soft keyboard. Digit
 * keys and the extra bX key insert the character whose code is held in their tag. The delete key
 * sends KEYCODE_DEL on click and repeats it while held. setEditText binds the field and chooses
 * what bX shows from its input type. showKeyboard suppresses the system IME, focuses the field and
 * reports the keypad height to keyboardHeightObserver, and hideKeyboard reports zero.
 */
package com.syvonix.lib.applet.page.components.keyboard

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.page.PageScrollListener
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import java.util.Timer
import java.util.TimerTask
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class IDKeyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_layout_id_keyboard, this)
        // A clickable panel consumes touches that land between keys, instead of letting them reach
        // views behind it.
        findViewById<LinearLayout>(R.id.keyboard).isClickable = true
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            hideKeyboard()
        }
        val keyboard =
            listOf<View>(
                findViewById<TextView>(R.id.b1),
                findViewById<TextView>(R.id.b2),
                findViewById<TextView>(R.id.b3),
                findViewById<TextView>(R.id.b4),
                findViewById<TextView>(R.id.b5),
                findViewById<TextView>(R.id.b6),
                findViewById<TextView>(R.id.b7),
                findViewById<TextView>(R.id.b8),
                findViewById<TextView>(R.id.b9),
                findViewById<TextView>(R.id.b0),
                findViewById<TextView>(R.id.bX),
                findViewById<ImageView>(R.id.bdel)
            )
        for (v in keyboard) {
            v.setOnClickListener {
                // The tag is read as an integer. A value of -1 sends a delete, and any other value
                // is inserted as the character with that code; for example, tag "88" inserts 'X'.
                val tag = it.tag.toString().toInt()
                if (tag == -1) {
                    sendKeyEvent(KeyEvent.KEYCODE_DEL)
                } else {
                    insertChar(tag)
                }
            }
        }

        // Gesture state captured by the delete key's touch listener and shared across every event
        // of a press.
        var downX = 0f
        var downY = 0f
        var repeating = false
        var repeatTimer: Timer? = null
        findViewById<ImageView>(R.id.bdel).setOnTouchListener { v, event ->
            fun cancelRepeat() {
                downX = 0f
                downY = 0f
                repeating = false
                repeatTimer?.cancel()
                repeatTimer = null
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // The Timer fires on its own thread, first after 500 ms and then every 150 ms.
                    // Each tick posts the delete back to the view's thread.
                    repeatTimer = Timer()
                    // 长按删除键时连续删除
                    repeatTimer!!.schedule(object : TimerTask() {
                        override fun run() {
                            repeating = true
                            v.post {
                                sendKeyEvent(KeyEvent.KEYCODE_DEL)
                            }
                        }
                    }, 500, 150)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Straight-line movement of more than 15 px from the down point ends the
                    // repeat. For example, moving 9 px right and 12 px down is exactly 15 px, so
                    // repeating continues.
                    if (sqrt(
                            (event.x - downX).toDouble().pow(2.0) + (event.y - downY).toDouble().pow(2.0)
                        ).toFloat() > 15
                    ) {
                        cancelRepeat()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    cancelRepeat()
                }
                MotionEvent.ACTION_CANCEL -> {
                    cancelRepeat()
                }
            }
            // Returning false leaves the event to the view's own handling, so the click listener
            // above still sends one delete per tap.
            false
        }
    }

    /**
     * Height of the key panel, which is 0 until the panel has been laid out.
     */
    val keyboardHeight get() = findViewById<LinearLayout>(R.id.keyboard).height


    /**
     * Only bX changes. "number" empties and disables it, "digit" makes it insert '.', and "idcard"
     * makes it insert 'X'. Any other type leaves it as it was.
     */
    private fun setKeyboardType(type: String) {
        when (type) {
            "number" -> {
                findViewById<TextView>(R.id.bX).apply {
                    text = ""
                    isEnabled = false
                }
            }
            "digit" -> {
                findViewById<TextView>(R.id.bX).apply {
                    text = "."
                    tag = "46"
                    isEnabled = true
                }
            }
            "idcard" -> {
                findViewById<TextView>(R.id.bX).apply {
                    text = "X"
                    tag = "88"
                    isEnabled = true
                }
            }
        }
    }


    var keyboardHeightObserver: PageScrollListener? = null // 滚动监听器

    var editText: EditText? = null // 监听的edittext
        private set

    /**
     * A null field yields type "", which leaves the bX key unchanged.
     */
    internal fun setEditText(editText: TextEditorEditText?) {
        this.editText = editText
        setKeyboardType(editText?.textEditorInputType ?: "")
    }

    // 发送删除按键
    private fun sendKeyEvent(keyCode: Int, action: Int = KeyEvent.ACTION_DOWN) {
        // Skipped when the text is empty, so delete on an empty field does nothing.
        editText?.apply {
            if (text.isNotEmpty()) {
                onKeyDown(keyCode, KeyEvent(action, keyCode))
            }
        }
    }

    /**
     * Replaces the current selection with the character and places the cursor right after it,
     * capped at the text length. For example, with "abcdef" and selection 2..5, inserting 'X'
     * gives "abXf" with the cursor at 3.
     */
    private fun insertChar(c: Int) {
        editText?.apply {
            var index = selectionStart
            text?.replace(selectionStart, selectionEnd, c.toChar().toString())
            setSelection(min(++index, length()))
        }
    }

    // 显示键盘
    fun showKeyboard() {
        // The keypad becomes visible only if the field actually gains focus. The height is
        // reported from a post after the visibility change, not immediately.
        editText?.apply {
            editText!!.hideSystemInputMethod()
            disableSystemSoftInput(editText!!)
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            if (hasFocus()) {
                this@IDKeyboard.visibility = View.VISIBLE
                this@IDKeyboard.post {
                    keyboardHeightObserver?.onScrollAnimated(
                        keyboardHeight,
                        this@IDKeyboard.context.resources.configuration.orientation,
                        true
                    )
                }
            }
        }
    }

    // 隐藏键盘
    fun hideKeyboard() {
        // Does nothing when already hidden, so the observer hears 0 only once per hide.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            keyboardHeightObserver?.onScrollAnimated(0, context.resources.configuration.orientation, false)
        }
    }

    /**
     * Turns off the soft keyboard on focus through reflection; if that call fails, it falls back
     * to setting inputType to TYPE_NULL.
     */
    private fun disableSystemSoftInput(editText: EditText) {
        try {
            val setShowSoftInputOnFocus = EditText::class.java.getMethod("setShowSoftInputOnFocus", Boolean::class.java)
            setShowSoftInputOnFocus.isAccessible = true
            setShowSoftInputOnFocus.invoke(editText, false)
        } catch (e: Exception) {
            editText.inputType = InputType.TYPE_NULL
        }
    }

    /**
     * Asks the input method manager to hide any soft keyboard shown for this view's window.
     */
    fun View.hideSystemInputMethod() {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(windowToken, 0)
    }
}
