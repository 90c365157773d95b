// Stand-in for XPopup (com.lxj:xpopup, served only by JitPack): a plain popup on Android views.
// The popup is a full-screen FrameLayout laid over the activity's content root; it inflates
// getImplLayoutId() into itself on first show, then calls onCreate once and onShow on each show.
// dismiss() takes it off the view tree and calls onDismiss (and onDestroy when so configured);
// destroy keeps the content views, so a popup held and shown again runs onCreate again on them.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

open class BasePopupView(context: Context) : FrameLayout(context) {
    @JvmField
    var popupInfo: PopupInfo = PopupInfo()

    /** The inflated content of getImplLayoutId(), once shown. */
    var popupImplView: View? = null
        protected set

    private var created = false
    private var showing = false
    private var backCallback: OnBackPressedCallback? = null

    val isShow: Boolean get() = showing
    val isDismiss: Boolean get() = !showing

    protected open fun getImplLayoutId(): Int = 0

    /** Gravity of the content inside the full-screen popup. */
    protected open fun contentGravity(): Int = Gravity.CENTER

    protected open fun onCreate() { s() }
    /** The creation hook under its shortened name; some popups override this one instead. */
    protected open fun s() {}
    protected open fun beforeShow() {}
    protected open fun onShow() {}
    protected open fun doAfterShow() {}
    protected open fun onDismiss() {}
    protected open fun doAfterDismiss() {}
    protected open fun onDestroy() {}
    open fun onKeyboardHeightChange(height: Int) {}

    open fun show(): BasePopupView {
        if (showing) return this
        val activity = findActivity(context)
        val root = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return this
        if (!created) {
            created = true
            val layoutId = getImplLayoutId()
            if (layoutId != 0 && popupImplView == null) {
                val content = LayoutInflater.from(context).inflate(layoutId, this, false)
                val lp = content.layoutParams as? LayoutParams
                    ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                lp.gravity = contentGravity()
                if (popupInfo.popupWidth > 0) lp.width = popupInfo.popupWidth
                if (popupInfo.popupHeight > 0) lp.height = popupInfo.popupHeight
                addView(content, lp)
                popupImplView = content
            }
            if (popupInfo.hasShadowBg != false) setBackgroundColor(Color.parseColor("#80000000"))
            isClickable = true
            onCreate()
            popupInfo.xPopupCallback?.onCreated(this)
        }
        popupInfo.xPopupCallback?.beforeShow(this)
        beforeShow()
        (parent as? ViewGroup)?.removeView(this)
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        showing = true
        if (activity is ComponentActivity) {
            backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val consumed = popupInfo.xPopupCallback?.onBackPressed(this@BasePopupView) == true
                    if (!consumed && popupInfo.dismissOnBackPressed != false) dismiss()
                }
            }.also { activity.onBackPressedDispatcher.addCallback(it) }
        }
        onShow()
        doAfterShow()
        popupInfo.xPopupCallback?.onShow(this)
        return this
    }

    open fun dismiss() {
        if (!showing) return
        popupInfo.xPopupCallback?.beforeDismiss(this)
        showing = false
        backCallback?.remove()
        backCallback = null
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
        doAfterDismiss()
        popupInfo.xPopupCallback?.onDismiss(this)
        if (popupInfo.isDestroyOnDismiss) destroy()
    }

    fun dismissWith(after: Runnable?) {
        dismiss()
        after?.run()
    }

    fun delayDismiss(delay: Long) {
        postDelayed({ dismiss() }, delay)
    }

    fun toggle() {
        if (showing) dismiss() else show()
    }

    fun destroy() {
        created = false
        onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val content = popupImplView
            val inside = content != null && event.x >= content.left + content.translationX &&
                event.x <= content.right + content.translationX &&
                event.y >= content.top + content.translationY && event.y <= content.bottom + content.translationY
            if (!inside) {
                popupInfo.xPopupCallback?.onClickOutside(this)
                if (popupInfo.dismissOnTouchOutside != false) dismiss()
            }
        }
        return !popupInfo.isTouchThrough || super.onTouchEvent(event)
    }

    private fun findActivity(c: Context?): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> findActivity(c.baseContext)
        else -> null
    }
}
