package com.syvonix.lib.applet.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.NonActivityCheck
import com.syvonix.lib.applet.modules.ext.addFlagsIf
import com.syvonix.lib.applet.modules.ext.createIntent
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.model.Error
import java.util.ArrayList

@Keep
const val EXTRA_APP_ID = "EXTRA_APP_ID"

@Keep
fun Intent.getAppId(): String? {
    return getStringExtra(EXTRA_APP_ID)
}

internal const val EXTRA_APP_TITLE = "EXTRA_APP_TITLE"

fun Intent.getAppTitle(): String? {
    return getStringExtra(EXTRA_APP_TITLE)
}

/**
 * The key is private and FinAppInfo travels as a JSON string, so readers must go through
 * getFinAppInfo rather than the raw extra.
 */
private const val EXTRA_FIN_APP_INFO = "EXTRA_FIN_APP_INFO"

fun Intent.getFinAppInfo(): FinAppInfo? {
    // A missing extra returns null before parsing; malformed JSON is caught and also returns null,
    // so callers cannot tell the two cases apart.
    val finAppInfoJson = getStringExtra(EXTRA_FIN_APP_INFO) ?: return null
    return try {
        gSon.fromJson(finAppInfoJson, FinAppInfo::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Context.startFinAppletTypeInfoActivity(
    appId: String, finAppInfo: FinAppInfo, isSingleTask: Boolean,
    isSingleProcess: Boolean, enableMultiSameApplet: Boolean
) {
    // Android throws when a context that is not an Activity starts an activity without
    // FLAG_ACTIVITY_NEW_TASK, so the flag is added only when NonActivityCheck(this) holds.
    startActivity(
        createIntent(FinAppletTypeInfoActivity::class.java, EXTRA_APP_ID to appId,
            EXTRA_FIN_APP_INFO to gSon.toJson(finAppInfo), "isSingleTask" to isSingleTask,
            "isSingleProcess" to isSingleProcess, "enableMultiSameApplet" to enableMultiSameApplet)
            .addFlagsIf(Intent.FLAG_ACTIVITY_NEW_TASK, NonActivityCheck(this))
    )
}

fun Context.startFinAppletTypeInfoActivityForError(appId: String, error: Error) {
    // Same NEW_TASK rule as the normal launch, so error screens can open from any context.
    startActivity(
        createIntent(FinAppletTypeInfoActivity::class.java, EXTRA_APP_ID to appId, "error" to error)
            .addFlagsIf(Intent.FLAG_ACTIVITY_NEW_TASK, NonActivityCheck(this))
    )
}

/**
 * Opens the applet screen with [finAppInfo]; with an [error] the screen shows it in place of the
 * applet. Applets run in the host's process and task here, so the task and process options
 * change nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun startAppletActivity(
    context: Context, appId: String, finAppInfo: FinAppInfo, isSingleTask: Boolean,
    isSingleProcess: Boolean, enableMultiSameApplet: Boolean, error: Error? = null
) {
    context.startActivity(
        context.createIntent(FinAppHomeActivity::class.java, EXTRA_APP_ID to appId,
            EXTRA_FIN_APP_INFO to gSon.toJson(finAppInfo), "error" to error)
            .addFlagsIf(Intent.FLAG_ACTIVITY_NEW_TASK, NonActivityCheck(context))
    )
}

fun startAppletErrorActivity(context: Context, appId: String, error: Error) {
    context.startActivity(
        context.createIntent(FinAppHomeActivity::class.java, EXTRA_APP_ID to appId, "error" to error)
            .addFlagsIf(Intent.FLAG_ACTIVITY_NEW_TASK, NonActivityCheck(context))
    )
}

fun Context.startAboutAppletActivity(appId: String) {
    startActivity(createIntent(AboutAppletActivity::class.java, EXTRA_APP_ID to appId))
}

private const val EXTRA_MEDIA_FILE_CACHE_DIR = "mediaFileCacheDir"

fun Activity.startMediaViewerActivity(
    appId: String,
    mediaData: ArrayList<MediaViewerData>?,
    selectedIndex: Int,
    mediaFileCacheDir: String,
    view: View? = null
) {
    val intent = Intent(this, MediaViewerActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    intent.putParcelableArrayListExtra("mediaData", mediaData)
    intent.putExtra("index", selectedIndex)
    intent.putExtra(EXTRA_MEDIA_FILE_CACHE_DIR, mediaFileCacheDir)
    if (view != null) {
        // The view's transition name must equal this string resource, or the shared-element
        // animation has nothing to match.
        val shareElement = getString(R.string.fin_applet_share_element)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, shareElement).toBundle()
        // ContextCompat is needed here because the options bundle has to be passed along with the
        // intent.
        ContextCompat.startActivity(this, intent, options)
    } else {
        startActivity(intent)
    }
}
