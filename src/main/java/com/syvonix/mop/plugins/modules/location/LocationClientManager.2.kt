// Lines moved out of LocationClientManager.kt: telling the host (AppHost, the page layer, which
// stays out of the build) that location is in use. Their calls stood after
// callback.onStartLocation() (notifyUsingLocation), after callback.onFailure/onLocationResult and
// locationClients.clear() in destroy (cancelUsing).
import com.syvonix.lib.applet.main.host.AppHost

    /**
     * One id is shared by every client this manager starts.
     */
    private val ownerId = hashCode()

    private fun notifyUsingLocation() {
        if (host is AppHost) {
            host.notifyUsingLocation(ownerId)
        }
    }

    private fun cancelUsing() {
        if (host is AppHost) {
            host.cancelUsing(ownerId)
        }
    }

