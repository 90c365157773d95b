/*
 * Builds and launches the Intents that open the library's screens: applet home, type info, about,
 * media viewer, web view, scope and notice settings, feedback, camera and image editor. Most
 * launchers put the applet id under EXTRA_APP_ID, and the receiving side reads it back with
 * getAppId. FinAppInfo, AppletScopeManagerConfig and TemplateInfo travel as JSON strings made by
 * the shared gSon instance, so sender and receiver must agree on both key and class. A few
 * functions return an Intent instead of starting it, which leaves the caller to choose how to
 * launch it.
 */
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
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.about.AboutAppletActivity
import com.syvonix.lib.applet.modules.applet_scope.config.AppletScopeManagerConfig
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletNoticeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeLocationSettingActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeManageActivity
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeSettingActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.NonActivityCheck
import com.syvonix.lib.applet.modules.ext.addFlagsIf
import com.syvonix.lib.applet.modules.ext.createIntent
import com.syvonix.lib.applet.modules.feedback.FeedBackAppletActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackCombineHintActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackSubmitSuccessActivity
import com.syvonix.lib.applet.modules.feedback.FeedBackTypeListActivity
import com.syvonix.lib.applet.modules.mediaviewer.ImageEditeActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerActivity
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.webview.WebViewActivity
import com.syvonix.lib.applet.rest.model.TemplateInfo
import java.util.ArrayList

@Keep
const val EXTRA_APP_ID = "EXTRA_APP_ID"

@Keep
fun Intent.getAppId(): String? {
    // Returns null when the Intent carries no applet id, so a screen launched without one must
    // handle the null.
    return getStringExtra(EXTRA_APP_ID)
}

/**
 * Visible only inside this module; createAppletScopeSettingIntent writes it and getAppTitle reads
 * it.
 */
internal const val EXTRA_APP_TITLE = "EXTRA_APP_TITLE"

fun Intent.getAppTitle(): String? {
    return getStringExtra(EXTRA_APP_TITLE)
}

/**
 * The key is private, so FinAppInfo enters only as JSON from the start functions here and only
 * getFinAppInfo decodes it.
 */
private const val EXTRA_FIN_APP_INFO = "EXTRA_FIN_APP_INFO"

fun Intent.getFinAppInfo(): FinAppInfo? {
    // A missing extra returns null at once, without calling Gson.
    val finAppInfoJson = getStringExtra(EXTRA_FIN_APP_INFO) ?: return null
    // Malformed JSON makes fromJson throw; the exception is printed and the caller gets null, the
    // same result as a missing extra.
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
    // FinAppInfo is serialized to JSON under the private key so getFinAppInfo can rebuild it,
    // while the three launch options go under plain string keys the target must read by the same
    // names. Android needs FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context; here
    // the flag goes through addFlagsIf with a NonActivityCheck of this context.
    startActivity(
        createIntent(FinAppletTypeInfoActivity::class.java, EXTRA_APP_ID to appId,
            EXTRA_FIN_APP_INFO to gSon.toJson(finAppInfo), "isSingleTask" to isSingleTask,
            "isSingleProcess" to isSingleProcess, "enableMultiSameApplet" to enableMultiSameApplet)
            .addFlagsIf(Intent.FLAG_ACTIVITY_NEW_TASK, NonActivityCheck(this))
    )
}

/**
 * No FinAppInfo is added, so getFinAppInfo on the target returns null and the screen has only the
 * id and the error.
 */
fun Context.startFinAppletTypeInfoActivityForError(appId: String, error: Error) {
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
    // error defaults to null and uses the same "error" key as startAppletErrorActivity, so the
    // home screen reads both paths alike.
    context.startActivity(
        context.createIntent(FinAppHomeActivity::class.java, EXTRA_APP_ID to appId,
            EXTRA_FIN_APP_INFO to gSon.toJson(finAppInfo), "error" to error)
            .addFlagsIf(Intent.FLAG_ACTIVITY_NEW_TASK, NonActivityCheck(context))
    )
}

/**
 * Same target and keys as startAppletActivity, but without FinAppInfo, so getFinAppInfo there
 * yields null.
 */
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
    // mediaData may be null; "index" chooses the item shown first.
    intent.putParcelableArrayListExtra("mediaData", mediaData)
    intent.putExtra("index", selectedIndex)
    intent.putExtra(EXTRA_MEDIA_FILE_CACHE_DIR, mediaFileCacheDir)
    // With a view, the viewer opens through a shared-element scene transition named by the
    // fin_applet_share_element string, so the target must use that same transition name for the
    // animation to line up; without a view it starts normally.
    if (view != null) {
        val shareElement = getString(R.string.fin_applet_share_element)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, shareElement).toBundle()
        ContextCompat.startActivity(this, intent, options)
    } else {
        startActivity(intent)
    }
}

fun Context.startWebViewActivity(
    appId: String,
    disableTbsFromRequest: Boolean?,
    url: String,
    title: String? = null,
    type: String = "default",
    data: String? = null,
    pageType: String = "default"
) {
    // title and data are added even when null; type and pageType become "default" when the caller
    // leaves them out.
    startActivity(
        createIntent(
            WebViewActivity::class.java,
            EXTRA_APP_ID to appId,
            "url" to url,
            "title" to title,
            "type" to type,
            "data" to data,
            "disableTbsFromRequest" to disableTbsFromRequest,
            "pageType" to pageType
        )
    )
}

/**
 * Returns the Intent instead of starting it so callers can launch it their own way; the title
 * rides under EXTRA_APP_TITLE for getAppTitle.
 */
fun createAppletScopeSettingIntent(
    context: Context,
    appId: String,
    appTitle: String?,
    withSubscription: Boolean,
    fromOpenSetting: Boolean
): Intent {
    val intent = Intent(context, AppletScopeSettingActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    intent.putExtra(EXTRA_APP_TITLE, appTitle)
    intent.putExtra("EXTRA_WITH_SUBSCRIPTION", withSubscription)
    intent.putExtra("EXTRA_FROM_OPEN_SETTING", fromOpenSetting)
    return intent
}

/**
 * Plain entry point: both flags are false and the screen starts at once.
 */
fun Context.startAppletScopeSettingActivity(appId: String, appTitle: String?) {
    startActivity(
        createAppletScopeSettingIntent(
            this, appId, appTitle, withSubscription = false, fromOpenSetting = false
        )
    )
}

fun Context.startAppletScopeLocationSettingActivity(appId: String) {
    startActivity(createIntent(AppletScopeLocationSettingActivity::class.java, EXTRA_APP_ID to appId))
}

fun Context.startAppletScopeManageActivity(config: AppletScopeManagerConfig? = null) {
    // The config goes in as JSON under "config"; with null that extra is absent, which is how the
    // screen can tell the two cases apart.
    if (config != null) {
        startActivity(createIntent(AppletScopeManageActivity::class.java, "config" to gSon.toJson(config)))
    } else {
        startActivity(createIntent(AppletScopeManageActivity::class.java))
    }
}

fun Context.startFeedBackAppletActivity(appId: String) {
    startActivity(createIntent(FeedBackAppletActivity::class.java, EXTRA_APP_ID to appId))
}

fun Context.startFeedBackCombineHintActivity(appId: String) {
    startActivity(createIntent(FeedBackCombineHintActivity::class.java, EXTRA_APP_ID to appId))
}

fun Context.startFeedBackTypeListActivity(appId: String, type: String) {
    // type goes under QUESTION_TYPE, the same key used by the submit and success screens, so one
    // value follows the whole feedback flow.
    startActivity(createIntent(FeedBackTypeListActivity::class.java, EXTRA_APP_ID to appId, "QUESTION_TYPE" to type))
}

fun Context.startFeedBackSubmitSuccessActivity(appId: String, type: String) {
    startActivity(createIntent(FeedBackSubmitSuccessActivity::class.java, EXTRA_APP_ID to appId, "QUESTION_TYPE" to type))
}

/**
 * subType is optional for callers but is always sent under QUESTION_SUB_TYPE_KEY along with the
 * type.
 */
fun Context.startFeedBackSubmitActivity(appId: String, type: String, subType: String = "") {
    startActivity(
        createIntent(
            FeedBackSubmitActivity::class.java, EXTRA_APP_ID to appId, "QUESTION_TYPE" to type,
            "QUESTION_SUB_TYPE_KEY" to subType
        )
    )
}

/**
 * Only the applet id is added; the caller starts the returned Intent.
 */
fun createEasyCameraIntent(context: Context, appId: String): Intent {
    return Intent(context, EasyCameraActivity::class.java).apply {
        putExtra(EXTRA_APP_ID, appId)
    }
}

fun Activity.startImageEditeActivityForResult(requestCode: Int, appId: String,
                                              filePath: String, cacheDir: String, editeMode: String, cropScale: String) {
    val intent = Intent(this, ImageEditeActivity::class.java)
    intent.putExtra(EXTRA_APP_ID, appId)
    intent.putExtra("filePath", filePath)
    intent.putExtra("imgFileCacheDir", cacheDir)
    intent.putExtra("imgEditeMode", editeMode)
    intent.putExtra("imgCropScale", cropScale)
    // The result comes back to this activity's onActivityResult tagged with requestCode; mode and
    // crop scale pass through as strings for the editor to interpret.
    startActivityForResult(intent, requestCode)
}

fun Activity.startNoticeManagerActivityForResult(requestCode: Int, appId: String, template: TemplateInfo) {
    // TemplateInfo is sent as JSON under EXTRA_TEMPLATE_JSON, so the notice screen must decode it
    // with a matching class.
    val tmpJson = gSon.toJson(template)
    val intent = Intent(this, AppletNoticeManageActivity::class.java)
    // putExtra returns the Intent, which lets the two calls chain.
    intent.putExtra(EXTRA_APP_ID, appId).putExtra("EXTRA_TEMPLATE_JSON", tmpJson)
    startActivityForResult(intent, requestCode)
}
