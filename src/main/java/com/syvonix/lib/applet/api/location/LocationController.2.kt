// Lines moved out of LocationController.kt: telling the applet screen's host (AppHost, the page
// layer, which stays out of the build) that location is in use. They stood in releaseClient (after
// destroy()), pauseLocation (after pause()), the start callbacks' onStartLocation (first) and
// resumeLocation (as `val result = it.resume(); if (result) {...}`, and for a started background client).
import com.syvonix.lib.applet.main.FinAppHomeActivity

    // Identifies this controller when reporting location use to the app host.
    private val usageId = hashCode()

            if (activity is FinAppHomeActivity) {
                activity.appHost?.cancelUsing(usageId)
            }
                if (activity is FinAppHomeActivity) {
                    activity.appHost?.notifyUsingLocation(usageId)
                }
            if (activity is FinAppHomeActivity) {
                activity.appHost?.cancelUsing(usageId)
            }
                if (activity is FinAppHomeActivity) {
                    activity.appHost?.notifyUsingLocation(usageId)
                }
                if (activity is FinAppHomeActivity) {
                    activity.appHost?.notifyUsingLocation(usageId)
                }
                if (activity is FinAppHomeActivity) {
                    activity.appHost?.notifyUsingLocation(usageId)
                }
