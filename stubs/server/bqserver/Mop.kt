// Stand-in for the applet store's API (/api/v1/mop/... and /api/v2/mop/...) beside the platform's
// (see BackendStandIn.kt): rules over the seeded collections mopApplet (its "_boundTo" lists the
// sdk keys of the host apps it is bound to), mopFavorite (per user, added to and removed from), mopQrCode and mopFramework;
// private reports are kept in mopPrivateReport and answered with the last mopReportConfig.
// Each listed applet's info names its package: a zip of its pages and service script, served under /files/;
// the framework's info names the framework's package (Framework.kt) when the seed gives no link.
// Answers {data, errcode, error}; a refusal is a non-200 status with {errcode, error}.
package bqserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.security.MessageDigest
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

internal class Mop(private val state: State) {

    class Answer(val status: Int, val body: JsonObject)

    private class Refusal(val status: Int, msg: String) : Exception(msg)

    private fun refuse(status: Int, msg: String): Nothing = throw Refusal(status, msg)

    /** [path] is what follows /api/vN/mop/; [sdkKey] names the host app (header mop-sdk-key); [body] a POST's JSON. */
    fun handle(path: String, q: Map<String, String>, sdkKey: String?, body: JsonObject? = null): Answer = try {
        val data: JsonElement = when (path.trim('/')) {
            "applets/search" -> search(q["text"].orEmpty())
            "applets/favorites" -> favorites(q)
            "applets/favorite/state" -> favoriteState(q)
            "applets/favorite/add", "applets/favorite/remove" -> changeFavorite(path.trim('/').endsWith("add"), body ?: refuse(400, "无请求内容"))
            "applets/bound" -> bound(q, sdkKey)
            "applets/wx-qrcode" -> state.docs("mopQrCode").firstOrNull { it.text("qrCode") == q["qrCode"] }
                ?.let { Docs.public(JsonObject(it - "qrCode" - "id")) } ?: refuse(404, "二维码未关联小程序")
            "applets/info" -> info(q + infoQuery(body))
            "framework/info" -> framework(state.docs("mopFramework").lastOrNull() ?: refuse(404, "无可用基础库"))
            "license/config" -> refuse(403, "license refused")
            "report/private" -> privateReport(body ?: refuse(400, "无上报内容"), sdkKey)
            else -> refuse(404, "no such path: $path")
        }
        Answer(200, buildJsonObject { put("data", data); put("errcode", "OK"); put("error", "") })
    } catch (r: Refusal) {
        Answer(r.status, buildJsonObject { put("errcode", r.status.toString()); put("error", r.message) })
    }

    private fun applets() = state.docs("mopApplet").toList()

    /** Keeps a host's private report (its events under "record") and answers the report rules last seeded. */
    private fun privateReport(body: JsonObject, sdkKey: String?): JsonElement {
        if (body["record"] !is JsonObject) refuse(400, "record 不能为空")
        state.docs("mopPrivateReport").add(JsonObject(body + ("id" to JsonPrimitive(state.nextId())) + ("sdkKey" to JsonPrimitive(sdkKey))))
        return state.docs("mopReportConfig").lastOrNull()?.let { Docs.public(it) } ?: JsonNull
    }

    private fun page(q: Map<String, String>, items: List<JsonElement>, key: String): JsonObject {
        val no = q["pageNo"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val size = q["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: refuse(400, "pageSize 无效")
        val from = ((no - 1) * size).coerceAtMost(items.size)
        return JsonObject(mapOf(key to JsonArray(items.subList(from, (from + size).coerceAtMost(items.size))), "total" to JsonPrimitive(items.size)))
    }

    /** Applets listed in the store whose name, description or organisation holds every word. */
    private fun search(text: String): JsonObject {
        val words = text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val found = applets().filter { a -> a.text("status") == "0" && words.all { w ->
            listOf("name", "desc", "organName").any { a.text(it)?.contains(w, ignoreCase = true) == true }
        } }.map { a -> JsonObject(listOf("appId", "name", "logo", "desc", "organName").mapNotNull { k -> a[k]?.let { k to it } }.toMap()) }
        return JsonObject(mapOf("list" to JsonArray(found), "total" to JsonPrimitive(found.size)))
    }

    private fun favorites(q: Map<String, String>): JsonObject {
        val userId = q["userId"].takeUnless { it.isNullOrEmpty() } ?: q["encryptUserId"]?.takeIf { it.isNotEmpty() }?.let(::decodeUserId)
            ?: refuse(400, "userId 不能为空")
        val byId = applets().associateBy { it.text("appId") }
        val items = state.docs("mopFavorite").filter { it.text("userId") == userId }
            .sortedByDescending { it.text("createTime")?.toLongOrNull() ?: 0 }
            .mapNotNull { f -> byId[f.text("appId")]?.let { a -> buildJsonObject {
                put("currentUserId", userId); put("appId", a.text("appId")); put("name", a.text("name"))
                put("logo", a.text("logo")); put("createTime", f.text("createTime")?.toLongOrNull() ?: 0)
            } } }
        return JsonObject(page(q, items, "list") + ("apiServer" to JsonPrimitive(state.base)))
    }

    private fun userOf(plain: String?, encrypted: String?): String = plain.takeUnless { it.isNullOrEmpty() }
        ?: encrypted?.takeIf { it.isNotEmpty() }?.let(::decodeUserId) ?: refuse(400, "userId 不能为空")

    private fun favoriteState(q: Map<String, String>): JsonObject {
        val userId = userOf(q["userId"], q["encryptUserId"])
        val found = state.docs("mopFavorite").any { it.text("userId") == userId && it.text("appId") == q["appId"] }
        return buildJsonObject { put("isFavorite", found) }
    }

    /** Adds the applet to the user's favourites, or removes it; an applet the store lacks is refused. */
    private fun changeFavorite(add: Boolean, body: JsonObject): JsonObject {
        val userId = userOf(body.text("currentUserId"), body.text("encryptedUserId"))
        val appId = body.text("appId").takeUnless { it.isNullOrEmpty() } ?: refuse(400, "appId 不能为空")
        if (applets().none { it.text("appId") == appId }) refuse(404, "小程序不存在")
        val docs = state.docs("mopFavorite")
        synchronized(docs) {
            docs.removeIf { it.text("userId") == userId && it.text("appId") == appId }
            if (add) docs.add(buildJsonObject {
                put("userId", userId); put("appId", appId); put("createTime", System.currentTimeMillis().toString())
            })
        }
        return buildJsonObject { put("appId", appId); put("isFavorite", add) }
    }

    /** The applets bound to the calling host app, of one class and status, forbidden ones only if asked. */
    private fun bound(q: Map<String, String>, sdkKey: String?): JsonObject {
        val withForbidden = q["containForbidden"] == "true"
        val items = applets().filter { a ->
            (a["_boundTo"] as? JsonArray)?.any { (it as? JsonPrimitive)?.content == sdkKey } == true &&
                (q["appClass"].isNullOrEmpty() || a.text("appClass") == q["appClass"]) &&
                a.text("status") == q["appStatus"] && (withForbidden || a.text("forbidden") != "true")
        }.map { a -> buildJsonObject {
            put("miniAppId", a.text("appId")); put("name", a.text("name")); put("appClass", a.text("appClass"))
            put("displayStatus", a.text("status")?.toIntOrNull()); put("desc", a.text("desc")); put("detailDesc", a.text("detailDesc"))
            put("logo", a.text("logo")); put("isForbidden", a.text("forbidden") == "true")
        } }
        return page(q, items, "items")
    }

    /** A POSTed info request (the runtime's loader) names the applet in its body: appId, or codeId with its envVersion. */
    private fun infoQuery(body: JsonObject?): Map<String, String> {
        if (body == null) return emptyMap()
        val type = body.text("envVersion")
        val appId = body.text("appId") ?: body.text("codeId").takeIf { type != "trial" }
        return listOfNotNull(appId?.let { "appId" to it }, body.text("codeId")?.let { "codeId" to it }, type?.let { "type" to it }).toMap()
    }

    /** One applet by id, or a trial version by its code id. */
    private fun info(q: Map<String, String>): JsonObject {
        val trial = q["type"] == "trial"
        val applet = applets().firstOrNull { if (trial) it.text("codeId") == q["codeId"] else it.text("appId") == q["appId"] }
            ?: refuse(404, "小程序不存在")
        val names = mapOf("appId" to "id", "logo" to "icon", "desc" to "description")
        val name = "mop-${applet.text("appId")}-${applet.text("version")}.zip"
        val pack = state.files.getOrPut(name) { StoredFile("application/zip", pack(applet)) }.bytes
        return JsonObject((Docs.public(applet) - "id").mapKeys { names[it.key] ?: it.key } +
            mapOf("url" to JsonPrimitive(state.base + "files/" + name), "md5" to JsonPrimitive(Framework.md5(pack))))
    }

    /** The framework's info; without a seeded link, its package is built once and served under /files/. */
    private fun framework(seeded: JsonObject): JsonObject {
        if (!seeded.text("downUrl").isNullOrEmpty()) return JsonObject(Docs.public(seeded) - "id")
        val version = seeded.text("version") ?: refuse(404, "无可用基础库")
        val name = "framework-$version.zip"
        val pack = state.files.getOrPut(name) { StoredFile("application/zip", Framework.pack(version)) }.bytes
        return JsonObject(Docs.public(seeded) - "id" +
            mapOf("downUrl" to JsonPrimitive(state.base + "files/" + name), "downMd5" to JsonPrimitive(Framework.md5(pack))))
    }

    /**
     * An applet's package, in the layout of an applet's source folder: its config (entry page,
     * pages, window title), the service page and script, and one page per path. The source folder
     * lies in the framework's (<version>/<appId>/source), so the service page and the pages load
     * the framework's service.js and page-frame.js by relative paths. Each page asks the runtime's
     * getSystemInfo on load and shows the platform it answers. An applet doc's "_script" (its own
     * service code) follows the pages' registrations in app-service.js.
     */
    private fun pack(applet: JsonObject): ByteArray {
        val title = applet.text("name").orEmpty()
        val pages = listOf("pages/index/index", "pages/detail/detail")
        val files = mapOf(
            "app-config.json" to buildJsonObject {
                put("entryPagePath", pages[0]); put("pages", JsonArray(pages.map(::JsonPrimitive)))
                put("window", buildJsonObject { put("navigationBarTitleText", title) })
            }.toString(),
            "service.html" to "<html><head><script src=\"../../service.js\"></script><script src=\"app-service.js\"></script></head><body></body></html>",
            "app-service.js" to "App({ onLaunch: function (o) { console.log('launch ' + o.path); } });\n" +
                pages.joinToString("") {
                    "Page('$it', { data: { title: '$title' }, onLoad: function () { var page = this; " +
                        "applet.invoke('getSystemInfo', { success: function (r) { page.setData({ platform: r.platform }); } }); } });\n"
                } + applet.text("_script").orEmpty()
        ) + pages.associate { "$it.html" to "<html><head><title>$title</title><script src=\"${"../".repeat(it.count { c -> c == '/' } + 2)}page-frame.js\"></script>" +
            "</head><body><h1 data-bind=\"title\">$title</h1><p>$it</p><p data-bind=\"platform\"></p></body></html>" }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            files.forEach { (path, text) -> zip.putNextEntry(ZipEntry(path)); zip.write(text.toByteArray()); zip.closeEntry() }
        }
        return out.toByteArray()
    }

    /** User ids sent encrypted are read with the key the SDK encrypts them with. */
    private fun decodeUserId(text: String): String? = runCatching {
        val key = SecretKeySpec(MessageDigest.getInstance("MD5").digest("com.syvonix.lib.applet".toByteArray()), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key) }
        String(cipher.doFinal(Base64.getDecoder().decode(text.removePrefix("__&SM&__"))))
    }.getOrNull()
}
