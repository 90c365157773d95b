/*
 * Shows a custom text bar at the bottom of the activity's decor view so a game can collect typed
 * text, and reports what the player types back to the game as events. showGameKeyboard configures
 * the shared EditText and confirm button from its params and attaches the bar once;
 * updateGameKeyboard replaces the text. hideGameKeyboard, onPause, rotation, confirming without
 * hold, and a true status from gameManager all go through dismissKeyboard. Whether the bar is a
 * child of the decor view is the shared state that every path checks before adding, sending or
 * tearing down.
 */
package com.syvonix.lib.applet.api.game

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.api.ApiHandler
import com.syvonix.lib.applet.interfaces.api.GsonApiHandler
import com.syvonix.lib.applet.interfaces.api.JsonObjectApiHandler
import com.syvonix.lib.applet.interfaces.api.NoOpApiHandler
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.container.WebViewContainer
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.modules.ext.dpToPixelsF
import com.syvonix.lib.applet.utils.KeyboardUtils
import com.syvonix.lib.applet.utils.orientation.DelayedOrientationObserver

import org.json.JSONObject

internal class GameKeyboardModule(activity: FinAppHomeActivity) : GameApi(activity) {

    @Keep
    data class ShowKeyboardParams(
        val defaultValue: String?,
        val multiple: Boolean,
        val maxLength: Int,
        val confirmHold: Boolean,
        val confirmType: String
    )

    /**
     * The observer is built on first use and attached and detached on each show and dismiss. A
     * rotation closes the bar. A height change becomes bottom padding that lifts the bar above the
     * soft keyboard. For example, 800 gives 800 px of padding and the event {"height":800}.
     */
    private val keyboardWatchDog by lazy {
        object : DelayedOrientationObserver() {
            override fun onRotation(newRotation: Int) {
                dismissKeyboard()
            }

            override fun onConfigChanged(heightPixels: Int) {
                inputLayout.setPadding(0, 0, 0, heightPixels)
                gameManager.sendEvent("onKeyboardHeightChange", JSONObject().put("height", heightPixels).toString())
            }
        }
    }

    /**
     * The watcher forwards the full text after every change, but only while the bar is attached,
     * so edits to a detached bar send no event.
     */
    private val textWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isInputLayoutAttached()) {
                    gameManager.sendEvent(
                        "onKeyboardInput",
                            JSONObject().put("value", s.toString()).toString()
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }
    }

    /**
     * Created once and reused across every show and dismiss; input and confirmButton below are
     * found in it by id, so they share its lifetime.
     */
    private val inputLayout: FrameLayout by lazy {
        createInputLayout()
    }

    private val input: EditText by lazy {
        inputLayout.findViewById<EditText>(R.id.fin_game_input)
    }

    private val confirmButton: TextView by lazy {
        inputLayout.findViewById<TextView>(R.id.fin_game_input_confirm_button)
    }

    /**
     * Maps confirmType to the confirm button's label; any other type falls back to the done label
     * in showKeyboard.
     */
    private val confirmTextIds = mapOf(
        "done" to R.string.fin_applet_game_input_button_done,
        "next" to R.string.fin_applet_game_input_button_next,
        "search" to R.string.fin_applet_game_input_button_search,
        "go" to R.string.fin_applet_game_input_button_go,
        "send" to R.string.fin_applet_game_input_button_send
    )

    /**
     * Registered on gameManager only while the bar is shown; a true value closes the bar, false
     * leaves it open.
     */
    private val keyboardConfirmListener: (Boolean) -> Unit = { confirmHold ->
        if (confirmHold) {
            dismissKeyboard()
        }
    }

    /**
     * Each handler catches any Throwable, prints it and reports it through callback.onFail, so a
     * view error never escapes to the caller.
     */
    private val apiHandlers: Map<String, ApiHandler> = mapOf(
        "showGameKeyboard" to object : GsonApiHandler<ShowKeyboardParams>(ShowKeyboardParams::class.java) {
            override fun onInvokeAsync(event: String, p: ShowKeyboardParams, callback: ICallback) {
                try {
                    showKeyboard(p)
                    callback.onSuccess(apiOk(event))
                } catch (t: Throwable) {
                    t.printStackTrace()
                    callback.onFail(apiFail(event, t))
                }
            }
        },
        "updateGameKeyboard" to object : JsonObjectApiHandler() {
            override fun onInvokeAsync(event: String, p: JSONObject, callback: ICallback) {
                try {
                    // optString returns an empty string when "value" is absent, which clears the
                    // field. The caret is then moved to the end of the new text.
                    input.setText(p.optString("value"))
                    input.setSelection(input.text.length)
                    callback.onSuccess(apiOk(event))
                } catch (t: Throwable) {
                    t.printStackTrace()
                    callback.onFail(apiFail(event, t))
                }
            }
        },
        "hideGameKeyboard" to object : NoOpApiHandler() {
            // Overrides invokeAsync directly because the request params are not needed to hide the
            // bar.
            override fun invokeAsync(event: String, params: String, callback: ICallback) {
                try {
                    dismissKeyboard()
                    callback.onSuccess(apiOk(event))
                } catch (t: Throwable) {
                    t.printStackTrace()
                    callback.onFail(apiFail(event, t))
                }
            }
        }
    )

    override fun getHandlers(): Map<String, ApiHandler> {
        return apiHandlers
    }

    override fun onPause() {
        super.onPause()
        // dismissKeyboard repeats this check; testing here first skips its other steps when
        // nothing is shown.
        if (isInputLayoutAttached()) {
            dismissKeyboard()
        }
    }

    /**
     * Builds a full-width wrapper holding a bottom-aligned row. The EditText has weight 1, so it
     * takes whatever width the confirm button leaves. The button starts hidden until showKeyboard
     * decides its visibility.
     */
    private fun createInputLayout(): FrameLayout {
        return FrameLayout(context).apply {
            addView(
                LinearLayout(this@GameKeyboardModule.context).apply {
                    id = R.id.fin_game_input_layout
                    setBackgroundColor(context.resources.getColor(R.color.color_eaeaea))
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.BOTTOM
                    isBaselineAligned = false
                    setVerticalGravity(Gravity.BOTTOM)
                    setPadding(
                            16.dpToPixels(context),
                            8.dpToPixels(context), 8.dpToPixels(context), 8.dpToPixels(context)
                    )
                    addView(
                        EditText(this@GameKeyboardModule.context).apply {
                            id = R.id.fin_game_input
                            background = GradientDrawable().apply {
                                colors = intArrayOf(
                                        0xFFFFFFFF.toInt(),
                                        0xFFFFFFFF.toInt()
                                )
                                cornerRadius = 8.dpToPixelsF(context)
                            }
                            setPadding(8.dpToPixels(context), 8.dpToPixels(context), 8.dpToPixels(context), 8.dpToPixels(context))
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 1f
                        }
                    )
                    addView(
                        TextView(this@GameKeyboardModule.context).apply {
                            id = R.id.fin_game_input_confirm_button
                            background = GradientDrawable().apply {
                                val color = context.resources.getColor(R.color.color_4285f4)
                                colors = intArrayOf(
                                        color,
                                        color
                                )
                                cornerRadius = 4.dpToPixelsF(context)
                            }
                            setPadding(16.dpToPixels(context), 8.dpToPixels(context), 16.dpToPixels(context), 8.dpToPixels(context))
                            setTextColor(0xFFFFFFFF.toInt())
                            visibility = View.GONE
                        },
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = 8.dpToPixels(this@GameKeyboardModule.context)
                            bottomMargin = 4.dpToPixels(this@GameKeyboardModule.context)
                        }
                    )
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
            )
        }
    }

    private fun isInputLayoutAttached(): Boolean {
        // indexOfChild returns -1 when the bar is not a direct child of the decor view, so the
        // result is true only while it is shown.
        return (context.window.decorView as ViewGroup).indexOfChild(inputLayout) >= 0
    }

    private fun showKeyboard(params: ShowKeyboardParams) {
        (gameManager.container as? WebViewContainer)?.webView?.setHoldKeyboard(true)
        // Height and rotation updates are tracked only while the bar is up; dismissKeyboard
        // detaches the observer again.
        keyboardWatchDog.attach(context.finAppletContainer.orientationProvider)
        input.apply {
            // NO_EXTRACT_UI stops the full-screen extract editor so the bar stays visible; the
            // action is ORed in, e.g. "search" gives the flag plus IME_ACTION_SEARCH, and an
            // unknown type gives DONE.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or when (params.confirmType) {
                "next" -> EditorInfo.IME_ACTION_NEXT
                "search" -> EditorInfo.IME_ACTION_SEARCH
                "go" -> EditorInfo.IME_ACTION_GO
                "send" -> EditorInfo.IME_ACTION_SEND
                else -> EditorInfo.IME_ACTION_DONE
            }
            inputType = InputType.TYPE_CLASS_TEXT
            setSingleLine(!params.multiple)
            filters = arrayOf(InputFilter.LengthFilter(params.maxLength))
            maxLines = 3
            // When the bar is already shown, the watcher from the earlier show is still registered
            // here, so this setText also sends onKeyboardInput.
            setText(params.defaultValue)
        }
        confirmButton.apply {
            setText(confirmTextIds[params.confirmType] ?: R.string.fin_applet_game_input_button_done)
            // The button is shown only for multi-line input, because in that mode the editor
            // action below is not consumed and the button is the only way to confirm.
            visibility = if (params.multiple) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        input.setOnEditorActionListener { _, _, _ ->
            return@setOnEditorActionListener if (!params.multiple) {
                sendConfirm(params.confirmHold)
                true
            } else {
                false
            }
        }
        // Removing before adding keeps repeated shows from registering the watcher twice and
        // sending duplicate input events.
        input.removeTextChangedListener(textWatcher)
        input.addTextChangedListener(textWatcher)
        confirmButton.setOnClickListener {
            sendConfirm(params.confirmHold)
        }
        // On a repeat show the new settings above apply to the bar already on screen; adding the
        // view again would fail because it already has a parent.
        if (isInputLayoutAttached()) {
            return
        }
        // The status listener is added only on first attach, which pairs it with the single
        // removal in dismissKeyboard.
        gameManager.addStatusListener(keyboardConfirmListener)
        (context.window.decorView as ViewGroup).addView(inputLayout)
        KeyboardUtils.showSoftInput(input)
    }

    /**
     * Sends the current text; with confirmHold the bar stays open for more input, otherwise it is
     * closed.
     */
    private fun sendConfirm(confirmHold: Boolean) {
        gameManager.sendEvent("onKeyboardConfirm", JSONObject().put("value", input.text.toString()).toString())
        if (!confirmHold) {
            dismissKeyboard()
        }
    }

    /**
     * Releasing the WebView's keyboard hold and detaching the observer happen on every call, even
     * when the bar is not shown.
     */
    private fun dismissKeyboard() {
        (gameManager.container as? WebViewContainer)?.webView?.setHoldKeyboard(null)
        keyboardWatchDog.detach()
        if (!isInputLayoutAttached()) {
            return
        }
        // The game is told the keyboard height is back to 0 before it receives the final text in
        // onKeyboardComplete.
        gameManager.sendEvent("onKeyboardHeightChange", JSONObject().put("height", 0).toString())
        gameManager.sendEvent("onKeyboardComplete", JSONObject().put("value", input.text.toString()).toString())
        gameManager.removeStatusListener(keyboardConfirmListener)
        // The watcher comes off before the text is cleared, so clearing does not send an empty
        // onKeyboardInput.
        input.removeTextChangedListener(textWatcher)
        input.clearFocus()
        input.setText(null)
        (context.window.decorView as ViewGroup).removeView(inputLayout)
        // The soft keyboard is hidden last, after the bar has left the decor view.
        KeyboardUtils.hideSoftInput(context, input)
    }
}
