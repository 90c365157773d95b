package olympic

/**
 * Settings of the app's crash and performance monitoring (config./app.olympic. OlympicConfig point
 * here): the user name shown with each report and the debug switch.
 */
class OlympicConfig private constructor() {
    var userNick: String? = null
        private set
    var isOpenDebug = false
        private set

    fun updateUserNick(nick: String?) {
        userNick = nick
    }

    fun openDebug(open: Boolean) {
        isOpenDebug = open
    }

    companion object {
        private val INSTANCE = OlympicConfig()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
