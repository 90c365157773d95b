/*
 * Route helpers for the shared screens: agreement, complaint, evaluation, gallery, document, PDF,
 * web view and search. Builders return one Postcard per path. The open functions attach optional
 * strings only when non-empty and nullable numbers or booleans only when non-null, then navigate.
 * WEBVIEW_PATH is also read by LoginInterceptor, which uses the "isLogin" extra set here to decide
 * whether a web page needs a session.
 */
package com.brimerio.ghy.bq.router.path

import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.renvenia.commonLibrary.agreement.AgreementType
import com.google.gson.Gson
import com.brimerio.ghy.bq.base.BaseActivity
import router.ARouterHolder

const val AGREEMENT_PATH = "/common/agreement"

const val COMMON_PATH = "/common/complaint"

const val WORD_PATH = "/common/word"

const val PDF_VIEW_PATH = "/common/pdfView"

const val WEBVIEW_PATH = "/common/WebView"

const val SEARCH_PATH = "/common/search"

const val EVALUATE_PATH = "/common/evaluate"

const val GALLERY_PATH = "/common/gallery"

fun agreementActivity(): Postcard {
    return ARouterHolder.getInstance().build(AGREEMENT_PATH)
}

fun complaintActivity(): Postcard {
    return ARouterHolder.getInstance().build(COMMON_PATH)
}

fun evaluateActivity(): Postcard {
    return ARouterHolder.getInstance().build(EVALUATE_PATH)
}

fun galleryActivity(): Postcard {
    return ARouterHolder.getInstance().build(GALLERY_PATH)
}

fun openAgreementActivity(
    title: String?,
    showUrl: String? = null,
    code: AgreementType? = null
) {
    val postcard = agreementActivity()
    if (title != null && !TextUtils.isEmpty(title)) {
        postcard.withString("title", title)
    }
    if (showUrl != null && !TextUtils.isEmpty(showUrl)) {
        postcard.withString("showUrl", showUrl)
    }
    // Checks code.value rather than only code, so an AgreementType whose value is empty sends no
    // "code" extra.
    if (code != null && !TextUtils.isEmpty(code.value)) {
        postcard.withString("code", code.value)
    }
    postcard.navigation()
}

fun openComplaintActivity() {
    val postcard = complaintActivity()
    postcard.navigation()
}

fun openEvaluateActivity() {
    val postcard = evaluateActivity()
    postcard.navigation()
}

fun openGalleryActivity(
    items: List<String>, showIndex: Int = 0
) {
    val postcard = galleryActivity()
    // The list travels as one JSON string under "items", e.g. ["a.jpg","b.jpg"], with showIndex as
    // an int beside it; an empty list still sends "[]".
    val gson = Gson()
    postcard.withString("items", gson.toJson(items))
    postcard.withInt("index", showIndex)
    postcard.navigation()
}

fun wordActivity(): Postcard {
    return ARouterHolder.getInstance().build(WORD_PATH)
}

fun pdfViewActivity(): Postcard {
    return ARouterHolder.getInstance().build(PDF_VIEW_PATH)
}

fun openWordActivity(
    title: String?, showUrl: String? = null, fileType: Int? = 0
) {
    val postcard = wordActivity()
    if (title != null && !TextUtils.isEmpty(title)) {
        postcard.withString("title", title)
    }
    if (showUrl != null && !TextUtils.isEmpty(showUrl)) {
        postcard.withString("showUrl", showUrl)
    }
    // fileType defaults to 0, so it is sent on every call unless null is passed.
    if (fileType != null) {
        postcard.withInt("fileType", fileType)
    }
    postcard.navigation()
}

fun openPdfViewActivity(
    title: String? = null, showPdf: String? = null, isRefresh: Boolean? = false
) {
    val postcard = pdfViewActivity()
    if (title != null && !TextUtils.isEmpty(title)) {
        postcard.withString("title", title)
    }
    if (showPdf != null && !TextUtils.isEmpty(showPdf)) {
        postcard.withString("showPdf", showPdf)
    }
    if (isRefresh != null) {
        postcard.withBoolean("isRefresh", isRefresh)
    }
    postcard.navigation()
}

fun webViewActivity(): Postcard {
    return ARouterHolder.getInstance().build(WEBVIEW_PATH)
}

fun searchActivity(): Postcard {
    return ARouterHolder.getInstance().build(SEARCH_PATH)
}

fun openWebViewActivity(
    title: String,
    showUrl: String,
    //isLogin: 是否需要登录
    isLogin: Boolean = false
) {
    // All three extras are always set, so LoginInterceptor sees the caller's isLogin. With no
    // session, true redirects to login and false opens the page.
    val postcard = webViewActivity()
        .withString("title", title)
        .withString("showUrl", showUrl)
        .withBoolean("isLogin", isLogin)
    postcard.navigation()
}

fun openSearchActivity(
    status: Int? = null,
    pageKey: String? = null
) {
    val postcard = searchActivity()
    if (pageKey != null && !TextUtils.isEmpty(pageKey)) {
        postcard.withString("pageKey", pageKey)
    }
    // Only null omits the extra; a status of 0 is a real value and is sent.
    if (status != null) {
        postcard.withInt("status", status)
    }
    postcard.navigation()
}

fun openSearchActivityForResult(
    activity: BaseActivity<*>, requestCode: Int,
    status: Int? = null,
    pageKey: String? = null
) {
    val postcard = searchActivity()
    if (pageKey != null && !TextUtils.isEmpty(pageKey)) {
        postcard.withString("pageKey", pageKey)
    }
    if (status != null) {
        postcard.withInt("status", status)
    }
    // Sends the same extras as openSearchActivity, but the result returns to activity under
    // requestCode.
    postcard.navigation(activity, requestCode)
}
