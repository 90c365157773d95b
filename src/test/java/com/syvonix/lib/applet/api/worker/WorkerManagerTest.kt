package com.syvonix.lib.applet.api.worker

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A worker that is terminated, or cleared with the others, has its web view destroyed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkerManagerTest {

    init {
        FinAppEnv.finAppConfig = FinAppConfig().apply { userId = "u1" }
    }

    private val manager = WorkerManager.getInstance(
        appletHost(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), FinAppInfo().apply { appId = "app1" })
    )

    private fun worker(id: Long) = manager.obtainWorker(id, "workers/index.js", object : WorkerContainer.WorkerReadyCallback {
        override fun onReady() {}
    })

    /** The engine's web view the worker script runs in. */
    private fun WorkerContainer.engineView(): android.webkit.WebView {
        val delegate = WorkerContainer::class.java.getDeclaredField("webView\$delegate").apply { isAccessible = true }
        fun find(view: View): android.webkit.WebView? =
            view as? android.webkit.WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find((delegate.get(this) as Lazy<*>).value as View)!!
    }

    private fun android.webkit.WebView.destroyed() = shadowOf(this).wasDestroyCalled()

    @Test
    fun terminatingAWorkerDestroysOnlyItsWebView() {
        val first = worker(1).engineView()
        val second = worker(2).engineView()
        manager.removeWorker(1)
        assertEquals(true to false, first.destroyed() to second.destroyed())
    }

    @Test
    fun clearingDestroysEveryWorkersWebView() {
        val views = listOf(worker(1).engineView(), worker(2).engineView())
        manager.clear()
        assertEquals(listOf(true, true), views.map { it.destroyed() })
    }
}
