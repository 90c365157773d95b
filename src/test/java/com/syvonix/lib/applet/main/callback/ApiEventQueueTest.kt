package com.syvonix.lib.applet.main.callback

import android.app.Application
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import com.syvonix.lib.applet.client.FinAppInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet's route events go through its host's queue: the launch first, then one at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiEventQueueTest {

    private val handled = mutableListOf<String>()
    private val busy = mutableListOf<String>()

    private fun event(name: String, key: Boolean = false, dropWhenBusy: Boolean = false, wait: Boolean = false) =
        FinAppletApiEvent(name, "k-$name", key, dropWhenBusy, object : EventHandler {
            override fun handle(event: FinAppletApiEvent): EventHandler.HandleResult {
                handled += event.name
                return if (wait) EventHandler.HandleResult.WAIT_FOR_SIGNAL else EventHandler.HandleResult.HANDLE_NEXT_EVENT
            }
        })

    @Test
    fun eventsWaitForTheLaunchAndABusyQueueDropsWhatMayBeDropped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = appletHost(activity, FinAppInfo().apply { appId = "ma1" })
        val send = { e: FinAppletApiEvent -> host.sendApiEvent(e) { isBusy -> busy += "${e.name} $isBusy" } }

        send(event("navigateTo"))
        send(event("openDocument"))
        assertEquals(emptyList<String>(), handled)
        assertEquals(listOf("openDocument false"), busy)

        send(event("appLaunch", key = true))
        assertEquals(listOf("appLaunch", "navigateTo"), handled)

        send(event("redirectTo", wait = true))
        send(event("navigateBack", dropWhenBusy = true))
        send(event("switchTab"))
        assertEquals(listOf("appLaunch", "navigateTo", "redirectTo"), handled)
        assertEquals(listOf("openDocument false", "navigateBack true"), busy)
    }
}
