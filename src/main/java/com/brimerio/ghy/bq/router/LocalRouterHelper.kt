package com.brimerio.ghy.bq.router

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.renvenia.commonLibrary.waybill.CheckOrderValidityModel
import com.renvenia.commonLibrary.waybill.WaybillRequests
import com.blankj.utilcode.util.FileIOUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimerio.ghy.bq.router.model.LocalRouterModel
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.router.path.waybillDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.platform.SessionManager
import java.io.File
import java.net.URISyntaxException

/**
 * All state and functions live in the companion object, so the helper is used without an instance.
 */
class LocalRouterHelper {
    companion object {
        private const val TAG = "LocalRouterHelper======>"

        /**
         * Relative path under filesDir where localInit writes the asset copy and where
         * checkLocalRouterList rereads it.
         */
        private const val localFilePath = "config/localRouter.json"

        /**
         * Set by localInit; its filesDir locates the copied JSON when the cached list has to be
         * rebuilt.
         */
        private var pagerContext: Context? = null

        /**
         * Holds the parsed routes and stays empty until localInit or handelZBqUrl assigns a parsed
         * list.
         */
        private var localRouterList: List<LocalRouterModel> = listOf()

        /**
         * Returns the cache when it is non-empty, otherwise rereads and parses the copied file; it
         * does not store the result itself, handelZBqUrl does.
         */
        private fun checkLocalRouterList(): List<LocalRouterModel> {
            return if (localRouterList.isEmpty()) {
                val localJsonFile = File(pagerContext?.filesDir, localFilePath)
                val localJsonContent = FileIOUtils.readFile2String(localJsonFile)
                Log.e(TAG, "localInit: $localJsonContent")
                val listType = object : TypeToken<List<LocalRouterModel>>() {}.type
                Gson().fromJson(localJsonContent, listType)
            } else {
                localRouterList
            }
        }

        private fun handelZBqUrl(
            localUri: Uri,
            failCallback: (msg: String) -> Unit = {},
            successCallback: () -> Unit = {}
        ) {
            val host = localUri.host
            val page = localUri.path
            Log.e(TAG, "handelZbzysjUrl: host = $host page = $page")
            val pathTarget = "/$host$page"
            localRouterList = checkLocalRouterList()
            // Matching is exact string equality, and find takes the first entry, so the earlier of
            // two duplicate routerPath entries wins.
            val finalNavigation = localRouterList.find { TextUtils.equals(it.routerPath, pathTarget) }
            if (finalNavigation != null) {
                handleLocalRouter(finalNavigation, localUri, failCallback, successCallback)
            } else {
                failCallback("系统异常请稍后重试!")
            }
        }

        private fun handleLocalRouter(
            localRouterModel: LocalRouterModel,
            localUri: Uri,
            failCallback: (msg: String) -> Unit = {},
            successCallback: () -> Unit = {}
        ) {
            // identifierType is a comma-separated list such as "A,B"; each piece must equal the
            // enum name of the current user's identifier exactly, with no trimming.
            val findType = localRouterModel.identifierType.split(",").find {
                TextUtils.equals(it, SessionManager.userIdentifier.name)
            }
            // find yields null when nothing matches, which isEmpty treats as empty, so the route
            // is rejected.
            if (TextUtils.isEmpty(findType)) {
                Log.e(TAG, "handleLocalRouter: 身份不符合")
                failCallback("账号类型异常,请稍后重试!")
                return
            }

            val queryParams: Map<String, String> = parseQueryParams(localUri)
            if (localRouterModel.routerPath == "/waybill/detail") {
                // A coroutine on the main thread waits for the validity check without blocking
                // the caller, so navigation and the callbacks run only after the result is known.
                // The request itself runs on the IO dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    var checkOrderValidityModel: CheckOrderValidityModel? = null
                    try {
                        checkOrderValidityModel = withContext(Dispatchers.IO) {
                            // A missing transportNumber parameter sends an empty string to the
                            // check.
                            WaybillRequests.requestCheckOrderValidity(queryParams["transportNumber"] ?: "")
                        }
                    } catch (e: Exception) {
                        // A failed request is treated like a missing result and ends in
                        // failCallback with the generic message.
                        checkOrderValidityModel = null
                    }
                    // Success needs a result whose message is null or empty; any message from the
                    // check is passed on to failCallback instead.
                    if (checkOrderValidityModel != null && checkOrderValidityModel?.message.isNullOrEmpty()) {
                        val waybillDetailsActivityPath = waybillDetailsActivity()
                        queryParams.forEach { (key, value) -> waybillDetailsActivityPath.withString(key, value) }
                        // Added after the query parameters, so it replaces a query key of the same
                        // name in the Postcard's bundle.
                        waybillDetailsActivityPath.withString("transportOrderId", checkOrderValidityModel?.transportOrderId)
                        waybillDetailsActivityPath.navigation()
                        successCallback()
                    } else {
                        failCallback(checkOrderValidityModel?.message ?: "系统异常请稍后重试!")
                    }
                }
            } else {
                // Errors while building or navigating the route are reported as a failure instead
                // of propagating.
                try {
                    val arouterModel: Postcard = router.ARouterHolder.getInstance().build(localRouterModel.routerPath)
                    queryParams.forEach { (key, value) -> arouterModel.withString(key, value) }
                    arouterModel.navigation()
                    successCallback()
                } catch (e: Exception) {
                    failCallback("系统异常请稍后重试!")
                }
            }
        }

        /**
         * Splits on "&" and then "=": "a=1&b=&c" gives a=1, b="" and c="", "x=1=2" keeps only "1",
         * and a repeated key keeps its last value.
         */
        private fun parseQueryParams(uri: Uri): Map<String, String> {
            var queryParams: Map<String, String> = mapOf()
            try {
                val query = uri.query
                if (!TextUtils.isEmpty(query)) {
                    queryParams = query!!.split("&").associate {
                        val splits = it.split("=")
                        splits[0] to if (1 < splits.size) splits[1] else ""
                    }
                }
            } catch (e: URISyntaxException) {
                Log.e(TAG, "parseQueryParams: 解析Uri出现异常")
            }
            return queryParams
        }

        /**
         * Copies the bundled asset into filesDir and parses it; if the write fails, the cached
         * list keeps its previous value.
         */
        fun localInit(context: Context) {
            pagerContext = context
            val input = context.assets.open("localRouter.json")
            val localJsonFile = File(context.filesDir, localFilePath)
            val writeSuccess = FileIOUtils.writeFileFromIS(localJsonFile, input)
            if (writeSuccess) {
                val localJsonContent = FileIOUtils.readFile2String(localJsonFile)
                Log.e(TAG, "localInit: $localJsonContent")
                val listType = object : TypeToken<List<LocalRouterModel>>() {}.type
                localRouterList = Gson().fromJson(localJsonContent, listType)
            }
        }

        /**
         * 路由跳转
         * @urlPath 链接地址
         */
        fun localRouterPush(
            urlPath: String?,
            failCallback: (msg: String) -> Unit = {},
            successCallback: () -> Unit = {}
        ) {
            // Null or empty input fails immediately.
            if (urlPath.isNullOrEmpty()) {
                Log.e(TAG, "传入地址为空... ")
                failCallback("系统异常请稍后重试!")
            } else if (urlPath.startsWith("http://") || urlPath.startsWith("https://")) {
                // Web links open with an empty title, and success is reported as soon as the web
                // view is started.
                openWebViewActivity(title = "", showUrl = urlPath)
                successCallback()
            } else if (urlPath.startsWith("zbzysj://")) {
                val zbuParse = Uri.parse(urlPath)
                handelZBqUrl(zbuParse, failCallback, successCallback)
            } else {
                failCallback("系统异常请稍后重试!")
            }
        }
    }
}
