package app.olympic

import android.app.Application
import android.content.Context

/**
 * What the monitoring is started with: the app's keys, version and channel, and its context.
 */
class OlympicOptions {
    var appKey: String? = null
    var appVersion: String? = null
    var appSecret: String? = null
    var channel: String? = null
    var context: Context? = null
    var application: Application? = null
    var isAliyunos = false
    var rsaPublicKey: String? = null
}
