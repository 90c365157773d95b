package com.brimerio.ghy.bq

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bqserver.BackendStandIn
import com.idlefish.flutterboost.FlutterBoost
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part of the start (README "Start"): `mvn -B -o test -Dtest=StartExample` starts the
 * backend stand-in, lets Robolectric create the manifest's application (BqApp) and launch
 * SplashActivity as Android's launcher does, then prints the texts on screen (pops included) and
 * where the app goes next.
 */
class StartExample {
    @Test
    fun start() {
        val result = JUnitCore.runClasses(Launch::class.java)
        result.failures.forEach { println(it.trace) }
    }
}

@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun launch() {
        val server = BackendStandIn.start()
        println("backend stand-in: ${server.baseUrl}")
        try {
            val splash = Class.forName("com.brimerio.ghy.bq.SplashActivity")
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(splash as Class<out Activity>).setup()
            ShadowLooper.idleMainLooper()
            val activity = controller.get()
            println("application: ${activity.application.javaClass.name}")
            println("screen ${activity.javaClass.simpleName} shows:")
            texts(activity.window.decorView).forEach { println("  $it") }
            val next = shadowOf(activity.application).nextStartedActivity
            println("next activity: ${next?.component?.className ?: "none"}")
            println("Flutter pages opened: ${FlutterBoost.instance().openedPages.map { it.pageName() }}")
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
