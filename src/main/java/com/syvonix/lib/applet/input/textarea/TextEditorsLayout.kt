/*
 * Frame layout on the page's context that holds the native editor views, which the manager removes
 * from it. It creates a hidden, full-size frame as its first child for the textarea confirm bar.
 * The presenter for that bar is built lazily on first use. The layout also gives editors access to
 * the page core, its host, and script event dispatch.
 */
package com.syvonix.lib.applet.input.textarea

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.PageCore

@SuppressLint("ViewConstructor")
class TextEditorsLayout(private val pageCore: PageCore) : FrameLayout(pageCore.context) {

    /** Holds the textareas' confirm bar, shown above the keyboard. */
    private val confirmBarLayout = FrameLayout(context).also {
        // Starts hidden and fills the whole layout.
        it.visibility = View.GONE
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Built on first access to this property or to textAreaConfirmBar; textAreaConfirmBar asks the
     * presenter for its view each time.
     */
    internal val textAreaConfirmBarPresenter: TextAreaConfirmBarView by lazy {
        TextAreaConfirmBarPresenter(pageCore, confirmBarLayout)
    }

    internal val textAreaConfirmBar: TextAreaConfirmBar
        get() = textAreaConfirmBarPresenter.getView()

    val host: Host
        get() = pageCore.host

    fun getPageCore(): PageCore {
        return pageCore
    }

    /** Hands an event to the page's scripts. */
    fun dispatchEvent(event: String?, params: String?) {
        pageCore.dispatchEvent(event, params)
    }

    fun setEmbedded(embedded: Boolean) {
        if (embedded) {
            // Alpha is set after the posted message runs. Passing false leaves alpha unchanged
            // rather than restoring it.
            post { setAlpha(0.0f) }
        }
    }
}
