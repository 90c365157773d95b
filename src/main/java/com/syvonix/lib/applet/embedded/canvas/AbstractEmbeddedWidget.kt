/*
 * Hosts a text editor inside an embedded surface widget. At construction it asks a subclass to
 * build the editor from the non-blank "data" param on the UI thread. It then routes the editor's
 * drawing onto this widget's surface and forwards scaled touch events to the editor. Drawing waits
 * for a surface: onSurfaceCreated records the time and triggers a draw, and any draw within 500 ms
 * of that time is posted later. The editor field is shared by the draw callback, getViewId and
 * touch handling.
 */
package com.syvonix.lib.applet.embedded.canvas

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.embedded.SurfaceEmbeddedWidget
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import com.syvonix.lib.applet.input.textarea.TextEditorManager
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import org.json.JSONObject

/**
 * Embedded Widget 的父对象
 */
abstract class AbstractEmbeddedWidget(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget
) : SurfaceEmbeddedWidget(pageCore, params, widget) {

    /**
     * Set only from the UI-thread runnable. It stays null until then, and also if createEditor
     * returns null; while null, drawing and touches do nothing and getViewId returns null.
     */
    private var editor: TextEditorEditText? = null

    /**
     * -1 means no surface has been created yet. In that state drawWith hands the editor a null
     * canvas instead of locking one.
     */
    private var lastSurfaceTime = -1L

    init {
        initEditor()
    }

    abstract fun createEditor(params: String): TextEditorEditText?

    private fun initEditor() {
        textEditorManager.getTextEditorsLayout().setEmbedded(true)
        params["data"]?.also {
            if (!it.isNullOrBlank()) {
                val activity = activity
                // The editor is built later on the UI thread, so it can still be null right after
                // construction.
                activity.runOnUiThread(object: Runnable {
                    override fun run() {
                        createEditor(it)?.apply {
                            this.callback = object : TextEditorEditText.DrawCallback {
                                override fun drawWith(onLockCanvas: (Canvas?) -> Unit) {
                                    if (lastSurfaceTime == -1L) {
                                        onLockCanvas(null)
                                    } else {
                                        val runOnUiRunnable = {
                                            val canvas = lockCanvas()
                                            onLockCanvas(canvas)
                                            postCanvas(canvas)
                                        }
                                        // Wait until the surface has existed for at least 500 ms before drawing
                                        val interval = 500 - (System.currentTimeMillis() - lastSurfaceTime)
                                        // Example: if the surface was created 200 ms ago, interval
                                        // is 300 and the draw is posted 300 ms later. At 600 ms,
                                        // interval is -100 and it draws at once.
                                        if (interval > 0) {
                                            handler?.postDelayed(runOnUiRunnable, interval)
                                        } else {
                                            runOnUiRunnable.invoke()
                                        }
                                    }
                                }
                            }
                            // Notifies the page that the editor exists, keyed by its inputId, with
                            // that id as "viewId" in the JSON payload.
                            pageCore.sendEvent(EmbeddedManager.getEventKey(this.inputId.toString()), JSONObject().put("viewId", this.inputId).toString())
                        }.also { this@AbstractEmbeddedWidget.setEditor(it) }
                        drawEditor()
                    }
                })
            }
        }
    }

    private fun drawEditor() {
        editor?.draw(null)
    }

    val textEditorManager: TextEditorManager
        get() = this.pageCore.textEditorManager

    fun setEditor(editor: TextEditorEditText?) {
        this.editor = editor
    }

    override fun onDraw(canvas: Canvas, surface: Surface?) {

    }

    override fun getViewId(): String? {
        return editor?.inputId?.toString()
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        // The time is set before drawing so drawWith sees a surface; this draw falls inside the
        // 500 ms window and is delayed by about that much.
        lastSurfaceTime = System.currentTimeMillis()
        drawEditor()
    }

    override fun handleTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns false when the event or the editor is null.
        return event?.let { editor?.onEmbeddedTouchEvent(scaleTouchEvent(event)) } ?: false
    }

}
