/*
 * Turns JSON requests from the page into native cover views and keeps them in step with the page.
 * Insert, update, animate and remove calls each parse their JSON with one shared Gson, locate a
 * target container or view, act on it, and answer through the listener with an ok or fail string
 * keyed by the method name. Views are found by tag: first in the scroll layout, then in the fixed
 * layout, then in the extra parents, and in the player window when it is showing. Touch, scroll
 * and image-size callbacks from the created covers travel the other way, as custom events sent to
 * the listener.
 */
package com.syvonix.lib.applet.cover

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOkString
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.PlayerWindowView
import com.syvonix.lib.applet.media.video.VideoPlayer
import com.syvonix.lib.applet.modules.ext.dip
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.coverview.model.AnimateParams
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.page.components.coverview.model.RemoveParams
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both host and listener may be null. With a null listener, no result callback or event reaches
 * the page, but views are still created, changed and removed. When interactive is false, covers
 * are built with no tap or scroll callback.
 */
class CoversManager(
    private val host: Host?,
    private val listener: PageCore?,
    private val scrollCoversLayout: CoverContainer,
    private val fixedCoversLayout: CoverContainer,
    otherParents: List<FrameLayout>,
    private val interactive: Boolean = true,
    private val onImageLoaded: (() -> Unit)? = null
) : CoverHandler {

    companion object {
        private const val TAG = "CoversManager"
    }

    /**
     * The context is read from the scroll layout on first use. If it is not an Activity, every
     * player window lookup below yields null and the player branches are skipped.
     */
    private val context: Context by lazy {
        scrollCoversLayout.context
    }

    /**
     * A single Gson instance, created on the first parse, serves every request.
     */
    private val gSon: Gson by lazy { Gson() }

    /**
     * Copied so that later changes to the caller's list have no effect here. Its order is the
     * search order in findCoverView, and addOtherParent appends to the end.
     */
    private val extraParents: MutableList<FrameLayout> = ArrayList(otherParents)

    /**
     * 插入文本，展示内容使用TextView
     * */
    override fun insertTextView(data: String?, callbackId: String?) {
        dispatchInsert(data, callbackId, "insertTextView") { parent, coverParams ->
            val coverCallback = if (interactive) {
                // Built only when interactive is true. Taps are forwarded to onCoverViewTap, which
                // reports them as cover-view tap events.
                object : ICover.Callback {
                    override fun onCoverTap(cover: ICover<out Cover>, event: MotionEvent) {
                        onCoverViewTap(cover, event)
                    }
                }
            } else {
                null
            }

            CoverView(
                context = context,
                parent = parent,
                coverParams = coverParams,
                pageCore = listener,
                callback = coverCallback
            )

        }
    }

    /**
     * 删除图片
     * */
    override fun removeImageView(data: String?, callbackId: String?) {
        removeCover(data, callbackId, "removeImageView")
    }

    /**
     * 删除Scroll
     * */
    override fun removeScrollView(data: String?, callbackId: String?) {
        removeCover(data, callbackId, "removeScrollView")
    }

    /**
     * 删除文本
     * */
    override fun removeTextView(data: String?, callbackId: String?) {
        removeCover(data, callbackId, "removeTextView")
    }

    /**
     * 更新图片视图上的元素样式
     * */
    override fun updateImageView(data: String?, callbackId: String?) {
        updateCover(data, callbackId, "updateImageView")
    }

    /**
     * 更新滚动视图上的元素样式
     * */
    override fun updateScrollView(data: String?, callbackId: String?) {
        updateCover(data, callbackId, "updateScrollView")
    }

    /**
     * 更新文本视图上的元素样式
     * */
    override fun updateTextView(data: String?, callbackId: String?) {
        updateCover(data, callbackId, "updateTextView")
    }

    /**
     * Shared by the three insert methods. It validates and parses data, picks a container, lets
     * the constructor lambda build the cover into it, then reports success. The view the lambda
     * builds is not kept here. Failure is reported for blank data, unparsable JSON or an
     * unresolved parentId. An exception thrown inside the constructor escapes without any
     * callback.
     */
    override fun dispatchInsert(
        data: String?,
        callbackId: String?,
        methodName: String,
        constructor: (FrameLayout, CoverParams) -> Unit
    ) {
        FLog.d(TAG, "insert $methodName : $data, $callbackId")

        if (data.isNullOrBlank()) {
            FLog.d(TAG, "$methodName : fail with NullOrBlank")
            invokeFailure(callbackId, methodName)
            return
        }

        // Gson errors are logged and turned into null, so the single null check below covers both
        // bad JSON and JSON that parses to nothing.
        val coverParams: CoverParams? = try {
            gSon.fromJson(data, CoverParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.d(TAG, "$methodName : fail with ${e.message}")
            null
        }
        if (coverParams == null) {
            invokeFailure(callbackId, methodName)
            return
        }

        // Looked up once per request. It is null unless the context is an Activity whose layout
        // holds a PlayerWindowView under this id.
        val playerWindowView = (context as? Activity)
            ?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? PlayerWindowView

        //是否有parentId
        val parentId = coverParams.parentId
        if (!parentId.isNullOrBlank()) {
            // 寻找匹配parentId的容器
            // 如果有重复ID无法判断使用那个
            var parent: FrameLayout? = scrollCoversLayout.findViewWithTag(parentId)
            // The first match wins, scroll layout before fixed layout. The assignment casts the
            // findViewWithTag result to FrameLayout, so in these two layouts parentId must tag a
            // FrameLayout. The findCoverView fallback checks the type with is instead.
            if (parent == null) {
                parent = fixedCoversLayout.findViewWithTag(parentId)
            }
            if (parent == null) {
                val coverView = findCoverView(parentId)
                if (coverView is FrameLayout) {
                    parent = coverView
                }
            }

            if (parent == null) {
                FLog.d(TAG, "$methodName : fail with null parent cover view")
                invokeFailure(callbackId, methodName)
                return
            }

            // While the player is showing, a VideoPlayer parent is swapped for the player window's
            // cover parent. Any other parent, or a VideoPlayer while the player is hidden,
            // receives the cover directly.
            val container = if (playerWindowView != null
                && playerWindowView.isPlayerShowing()
                && parent is VideoPlayer
            ) {
                playerWindowView.coverParent()
            } else {
                parent
            }
            constructor(container, coverParams)
        } else {
            //是否播放视频的时候插入
            if (playerWindowView != null && playerWindowView.isPlayerShowing()) {
                // While the player is showing, a cover without parentId goes into the player
                // window whatever fixed says. Otherwise fixed = true picks the fixed layout, and
                // false or null picks the scroll layout.
                constructor(playerWindowView, coverParams)
            } else if (coverParams.fixed == true) {
                //非滚动区域
                constructor(fixedCoversLayout, coverParams)
            } else {
                //滚动区域
                constructor(scrollCoversLayout, coverParams)
            }
        }

        // Reached only after the constructor returned, so ok means the cover was built, not that
        // it has been laid out or loaded.
        invokeSuccess(callbackId, methodName)
    }

    /**
     * 插入图片
     * */
    override fun insertImageView(data: String?, callbackId: String?) {
        dispatchInsert(data, callbackId, "insertImageView") { parent, coverParams ->

            val coverCallback = if (interactive) {
                object : ICover.Callback {
                    override fun onCoverTap(cover: ICover<out Cover>, event: MotionEvent) {
                        onCoverViewTap(cover, event)
                    }
                }
            } else {
                null
            }

            // Each onSizeChanged call from the HostCoverView is passed to onCoverImageLoad. That
            // method either runs onImageLoaded or sends the load event with the new width and
            // height.
            val sizeChangeListener = object : HostCoverView.SizeChangeListener {
                override fun onSizeChanged(hostCoverView: HostCoverView, w: Int, h: Int) {
                    onCoverImageLoad(hostCoverView, w, h)
                }

            }

            HostCoverView(
                context = context,
                host = host,
                parent = parent,
                coverParams = coverParams,
                pageCore = listener,
                callback = coverCallback,
                sizeListener = sizeChangeListener
            )
        }
    }

    /**
     * 插入滚动视图
     * */
    override fun insertScrollView(data: String?, callbackId: String?) {
        dispatchInsert(data, callbackId, "insertScrollView") { parent, coverParams ->

            val coverCallback = if (interactive) {
                // Scroll covers take a two-method callback. Touches go to onCoverViewScroll, which
                // reports the current scroll offset, and taps go to onCoverViewTap.
                object : ScrollCoverView.ScrollCoverCallback {
                    override fun onCoverTouch(cover: ICover<out Cover>, event: MotionEvent) {
                        onCoverViewScroll(cover, event)
                    }

                    override fun onCoverTap(cover: ICover<out Cover>, event: MotionEvent) {
                        onCoverViewTap(cover, event)
                    }
                }
            } else {
                null
            }

            ScrollCoverView(
                context = context,
                parent = parent,
                coverParams = coverParams,
                callback = coverCallback
            )
        }
    }

    /**
     * Both result helpers pass callbackId through unchanged, null included, and do nothing when
     * listener is null.
     */
    override fun invokeSuccess(callbackId: String?, methodName: String) {
        listener?.invokeCallback(callbackId, apiOkString(methodName))
    }

    /**
     * Replaces a cover's params. The view is located by viewId in the same order as for inserts,
     * and it must implement ICover or failure is reported. The new params are applied before
     * success is sent.
     */
    override fun updateCover(data: String?, callbackId: String?, methodName: String) {
        FLog.d(TAG, "$methodName : $data, $callbackId")
        if (data.isNullOrBlank()) {
            invokeFailure(callbackId, methodName)
            return
        }

        val coverParams: CoverParams? = try {
            gSon.fromJson(data, CoverParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (coverParams == null) {
            invokeFailure(callbackId, methodName)
            return
        }

        val viewId = coverParams.viewId

        // Android's findViewWithTag returns null for a null tag, so a missing viewId falls through
        // to findCoverView. There it can match an extra parent whose own tag is also null, and the
        // ICover check below then decides the outcome.
        var view: View? = scrollCoversLayout.findViewWithTag(viewId)
        if (view == null) {
            view = fixedCoversLayout.findViewWithTag(viewId)
        }
        if (view == null) {
            view = findCoverView(viewId)
        }

        if (view == null) {
            invokeFailure(callbackId, methodName)
            return
        }

        // Only ICover views accept updateCoverParams, so a plain view that carries the tag fails
        // here instead of being changed.
        if (view !is ICover<*>) {
            invokeFailure(callbackId, methodName)
            return
        }

        view.updateCoverParams(coverParams)

        invokeSuccess(callbackId, methodName)
    }

    override fun invokeFailure(callbackId: String?, methodName: String) {
        listener?.invokeCallback(callbackId, apiFailString(methodName))
    }

    /**
     * Sends a single touch built from the event. clientX and clientY are the event coordinates in
     * the receiving view's space, pageX and pageY are the raw screen coordinates, and identifier
     * is always 0.
     */
    override fun onCoverViewTap(cover: ICover<out Cover>, event: MotionEvent) {
        if (listener != null) {
            val coverParams = cover.coverParams
            val viewId = coverParams.viewId
            FLog.d(TAG, "onCoverViewTapEvent $viewId $coverParams ${event.actionIndex}")
            val touches = JSONArray()
                .put(
                    JSONObject()
                        .put("clientX", event.x)
                        .put("clientY", event.y)
                        .put("pageX", event.rawX)
                        .put("pageY", event.rawY)
                        .put("force", event.pressure)
                        .put("identifier", 0)
                )
            val data = JSONObject()
                .put("viewId", viewId)
                .put("touches", touches)
            // Image covers report their own event name, and every other cover type uses the
            // generic cover-view tap event. This local name shadows the event parameter, which is
            // not used past this point.
            val event = if (cover is HostCoverView) {
                "custom_event_onCoverImageTapEvent"
            } else {
                "custom_event_onCoverViewTapEvent"
            }
            listener.sendEvent(event, data.toString())
        }
    }

    /**
     * New parents are searched after the existing ones. Adding the same layout twice only repeats
     * that search.
     */
    fun addOtherParent(viewGroup: FrameLayout) {
        extraParents.add(viewGroup)
    }

    /**
     * Animates a cover toward finalStyle with the view's ViewPropertyAnimator. It fails on blank
     * or unparsable data, a missing finalStyle, or a view that is not found or is not an ICover.
     * Success is sent as soon as the animation starts, not when it ends.
     */
    override fun animateCoverView(data: String?, callbackId: String?) {
        FLog.d(TAG, "animateCoverView : $data, $callbackId")
        if (data.isNullOrBlank()) {
            invokeFailure(callbackId, "animateCoverView")
            return
        }

        val animateParams: AnimateParams? = try {
            gSon.fromJson(data, AnimateParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (animateParams == null) {
            invokeFailure(callbackId, "animateCoverView")
            return
        }

        val finalStyle = animateParams.finalStyle
        if (finalStyle == null) {
            invokeFailure(callbackId, "animateCoverView")
            return
        }

        val viewId = animateParams.viewId
        var view: View? = scrollCoversLayout.findViewWithTag(viewId)
        if (view == null) {
            view = fixedCoversLayout.findViewWithTag(viewId)
        }
        if (view == null) {
            view = findCoverView(viewId)
        }


        if (view == null) {
            invokeFailure(callbackId, "animateCoverView")
            return
        }

        if (view !is ICover<*>) {
            invokeFailure(callbackId, "animateCoverView")
            return
        }

        val top = finalStyle.top
        val left = finalStyle.left
        val offsetTop = finalStyle.offsetTop
        val offsetLeft = finalStyle.offsetLeft
        // Position is applied as translation, an offset from the view's layout position. Whether
        // offsetTop is present decides which pair is used. For example, with offsetTop = 20,
        // offsetLeft missing and left = 50, y comes from 20 and x from offsetLeft.orZero(), so
        // left is ignored; both values pass through dip.
        val x: Float
        val y: Float
        // 有offsetTop时使用offsetLeft/offsetTop，否则使用left/top
        if (offsetTop != null) {
            x = dip(context, offsetLeft.orZero().toFloat()).toFloat()
            y = dip(context, offsetTop.orZero().toFloat()).toFloat()
        } else {
            x = dip(context, left.orZero().toFloat()).toFloat()
            y = dip(context, top.orZero().toFloat()).toFloat()
        }

        val viewPropertyAnimator = view.animate()
            .setDuration(animateParams.duration)

        // Each property is queued only when it differs exactly from the view's current value, so
        // unchanged properties stay out of the animation. Rotation falls back through orZero,
        // while opacity and both scales fall back to 1.0f.
        val rotate = finalStyle.rotate.orZero().toFloat()
        if (view.rotation != rotate) {
            viewPropertyAnimator.rotation(rotate)
        }

        val opacity = finalStyle.opacity.orDefault(1.0f)
        if (view.alpha != opacity) {
            viewPropertyAnimator.alpha(opacity)
        }

        val scaleX = finalStyle.scaleX.orDefault(1.0f)
        if (view.scaleX != scaleX) {
            viewPropertyAnimator.scaleX(scaleX)
        }

        val scaleY = finalStyle.scaleY.orDefault(1.0f)
        if (view.scaleY != scaleY) {
            viewPropertyAnimator.scaleY(scaleY)
        }

        if (view.translationX != x) {
            viewPropertyAnimator.translationX(x)
        }

        if (view.translationY != y) {
            viewPropertyAnimator.translationY(y)
        }

        // The start and end actions receive the same computed values. They are registered before
        // start() so that they belong to this run of the animator.
        viewPropertyAnimator.withStartAction(
            AnimateStartAction(
                scaleX = scaleX,
                scaleY = scaleY,
                finalStyle = finalStyle,
                view = view,
                x = x,
                y = y
            )
        )
        viewPropertyAnimator.withEndAction(
            AnimateEndAction(
                scaleX = scaleX,
                scaleY = scaleY,
                finalStyle = finalStyle,
                view = view,
                x = x,
                y = y
            )
        )
        viewPropertyAnimator.start()
        invokeSuccess(callbackId, "animateCoverView")
    }

    /**
     * Removes a cover from whichever view group holds it. Unlike update and animate, this method
     * searches the player window before the extra parents.
     */
    override fun removeCover(data: String?, callbackId: String?, methodName: String) {
        FLog.d(TAG, "$methodName : $data, $callbackId")
        if (data.isNullOrBlank()) {
            invokeFailure(callbackId, methodName)
            return
        }

        val removeParams: RemoveParams? = try {
            gSon.fromJson(data, RemoveParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (removeParams == null) {
            invokeFailure(callbackId, methodName)
            return
        }


        val viewId = removeParams.viewId
        var view: View? = scrollCoversLayout.findViewWithTag(viewId)
        if (view == null) {
            view = fixedCoversLayout.findViewWithTag(viewId)
        }

        val windowView = (context as? Activity)
            ?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? PlayerWindowView

        // When nothing matched in the scroll or fixed layout and the player is showing, the
        // window is searched; a miss there leaves the view null, and the search continues in the
        // extra parents.
        if (view == null && windowView != null && windowView.isPlayerShowing()) {
            view = windowView.findViewWithTag(viewId)
        }

        if (view == null) {
            view = findCoverView(viewId)
        }

        if (view == null) {
            invokeFailure(callbackId, methodName)
            return
        }

        if (view !is ICover<*>) {
            invokeFailure(callbackId, methodName)
            return
        }

        (view.parent as? ViewGroup)?.removeView(view)

        // If the found view has no ViewGroup parent, nothing is removed, yet success is still
        // reported.
        invokeSuccess(callbackId, methodName)
    }


    /**
     * Searches the extra parents in order, checking each parent's own tag before its descendants,
     * and stops at the first hit. Only after that, and only while the player is showing, is the
     * player window searched. Returns null when nothing matches.
     */
    private fun findCoverView(viewId: String?): View? {
        var view: View? = null
        for (parent in extraParents) {
            // == calls equals, so a null viewId matches a parent whose tag is null, whereas
            // findViewWithTag returns null for a null tag.
            view = if (parent.tag == viewId) {
                parent
            } else {
                parent.findViewWithTag(viewId)
            }

            if (view != null) {
                break
            }
        }

        if (view == null) {
            val windowView = (context as? Activity)
                ?.findViewById<ViewGroup>(R.id.fin_applet_player_window) as? PlayerWindowView
            if (windowView != null && windowView.isPlayerShowing()) {
                view = windowView.findViewWithTag(viewId)
            }
        }

        return view
    }

    override fun onCoverViewScroll(cover: ICover<out Cover>, event: MotionEvent) {
        if (listener != null) {
            val viewId = cover.coverParams.viewId
            FLog.d(TAG, "onCoverViewScrollEvent $viewId ${event.actionIndex}")
            // Only ScrollCoverView touches produce an event. scrollTop is the view's scrollY, its
            // vertical scroll offset in pixels, sent without conversion.
            if (cover is ScrollCoverView) {
                val data = JSONObject()
                    .put("viewId", viewId)
                    .put("scrollTop", cover.scrollY)

                listener.sendEvent("custom_event_onCoverViewScrollEvent", data.toString())
            }
        }
    }

    /**
     * When onImageLoaded was passed to the constructor, it replaces the page event entirely: it is
     * called without the size, and nothing is sent to the listener.
     */
    override fun onCoverImageLoad(coverImage: HostCoverView, width: Int, height: Int) {
        val defaultInvoke = onImageLoaded
        if (defaultInvoke != null) {
            defaultInvoke()
            return
        }

        if (listener != null) {
            val viewId = coverImage.coverParams.viewId
            FLog.d(TAG, "onCoverImageViewLoad $viewId, $width, $height")
            val data = JSONObject().put("viewId", viewId)
                .put("width", width)
                .put("height", height)
            listener.sendEvent("custom_event_onCoverImageViewLoad", data.toString())
        }
    }

}
