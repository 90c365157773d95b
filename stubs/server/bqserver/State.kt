// Stand-in for the platform's API server (see BackendStandIn.kt): its state in memory (accounts,
// sessions, SMS codes, RSA keys, uploaded files, document collections) and the seed file it starts from.
package bqserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.security.PrivateKey
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class Account(val id: String, var phone: String) {
    val roles: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    var password: String? = null
    var payPassword: String? = null
    val created: java.time.LocalDate = java.time.LocalDate.now()
    val profile: MutableMap<String, JsonElement> = ConcurrentHashMap()
}

internal class Session(val account: Account, val role: String, val accessToken: String, val refreshToken: String)

internal class StoredFile(val type: String, val bytes: ByteArray)

/** How one path departs from the word rules: its collection, group, fields a status change sets. */
internal class Route(val collection: String?, val group: String?, val set: JsonObject?, val wrap: String?, val one: Boolean, val by: String? = null, val copyTo: String? = null, val idAs: String? = null)

internal class Seed(
    val collections: Map<String, List<JsonObject>>, val routes: Map<String, Route>, val accounts: List<JsonObject>,
    val entities: Map<String, List<String>>, val changes: Map<String, JsonObject>
) {
    companion object {
        /** Reads `bq.server.seed`, else stubs/server/seed.json in the working directory or one above it. */
        fun load(): Seed {
            val file = System.getProperty("bq.server.seed")?.let { File(it) }
                ?: generateSequence(File("").absoluteFile) { it.parentFile }.take(4)
                    .map { File(it, "stubs/server/seed.json") }.firstOrNull { it.isFile }
            val root = file?.let { Json.parseToJsonElement(it.readText()).jsonObject } ?: JsonObject(emptyMap())
            val collections = (root["collections"] as? JsonObject)?.mapValues { (_, v) -> v.jsonArray.map { it.jsonObject } }
            val routes = (root["routes"] as? JsonObject)?.mapValues { (_, v) ->
                if (v is JsonPrimitive) Route(v.content, null, null, null, false)
                else v.jsonObject.let { r ->
                    Route(r.text("collection"), r.text("group"), r["set"] as? JsonObject, r.text("wrap"),
                        (r["one"] as? JsonPrimitive)?.booleanOrNull == true, r.text("by"), r.text("copyTo"), r.text("idAs"))
                }
            }
            val entities = (root["entities"] as? JsonObject)?.mapValues { (_, v) -> v.jsonArray.map { it.jsonPrimitive.content } }
            return Seed(collections ?: emptyMap(), routes ?: emptyMap(), (root["accounts"] as? JsonArray)?.map { it.jsonObject } ?: emptyList(),
                entities ?: emptyMap(), (root["changes"] as? JsonObject)?.mapValues { it.value.jsonObject } ?: emptyMap())
        }
    }
}

internal class State(seed: Seed) {
    var base = "/"                                             // the server's own URL, for links to uploads
    val routes = seed.routes
    val entities = seed.entities
    val changes = seed.changes
    val accounts = ConcurrentHashMap<String, Account>()      // by phone
    val sessions = ConcurrentHashMap<String, Session>()      // by access token
    val codes = ConcurrentHashMap<String, String>()          // phone -> last SMS code sent
    val keys = ConcurrentHashMap<String, PrivateKey>()       // keyId -> RSA private key
    val captchas = ConcurrentHashMap<String, Pair<String, Int>>() // slider token -> (AES key, gap x)
    val files = ConcurrentHashMap<String, StoredFile>()
    private val collections = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val ids = AtomicLong(1000)

    init {
        seed.collections.forEach { (name, docs) -> docs(name).addAll(docs.map { if ("id" in it) it else Docs.with(it, "id" to JsonPrimitive(nextId())) }) }
        for (a in seed.accounts) {
            val account = Account(a.text("id") ?: nextId(), a.text("phone")!!)
            account.password = a.text("password")
            account.payPassword = a.text("payPassword")
            (a["roles"] as? JsonArray)?.forEach { account.roles.add(it.jsonPrimitive.content) }
            (a["profile"] as? JsonObject)?.let { account.profile.putAll(it) }
            accounts[account.phone] = account
        }
    }

    fun nextId(): String = ids.incrementAndGet().toString()

    fun docs(name: String): MutableList<JsonObject> = collections.getOrPut(name) { Collections.synchronizedList(ArrayList()) }
}

internal fun JsonObject.text(key: String): String? =
    (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content?.takeIf { it.isNotEmpty() }

/** Helpers on stored documents: JSON objects whose "_"-keys (owner, ...) never leave the server. */
internal object Docs {
    fun parseBody(text: String): Map<String, JsonElement> = try {
        when (val e = Json.parseToJsonElement(text)) {
            is JsonObject -> e
            is JsonArray -> mapOf("list" to e)
            else -> mapOf("value" to e)
        }
    } catch (_: Exception) {
        mapOf("value" to JsonPrimitive(text))
    }

    fun with(doc: JsonObject, vararg pairs: Pair<String, JsonElement>): JsonObject = JsonObject(doc + pairs)

    fun public(doc: JsonObject): JsonObject = JsonObject(doc.filterKeys { !it.startsWith("_") })

    /** True when any id-like field of [doc] (id, ...Id, ...No, ...Number, ...Sn, ...Code) equals [id]. */
    fun matches(doc: JsonObject, id: String): Boolean = doc.any { (k, v) -> v is JsonPrimitive && v !is JsonNull && v.content == id && isKey(k) }

    fun isKey(k: String) = k == "id" || k == "phone" || k == "code" || listOf("Id", "No", "Number", "Sn", "Code", "Phone").any { k.endsWith(it) }

    /** A ListModel page of [items] for page [pageNum] of [pageSize]. */
    fun page(items: List<JsonElement>, pageNum: Int, pageSize: Int, wrap: String? = null): JsonObject {
        val total = items.size
        val pages = if (total == 0) 0 else (total + pageSize - 1) / pageSize
        val from = ((pageNum - 1) * pageSize).coerceAtMost(total)
        val list = items.subList(from, (from + pageSize).coerceAtMost(total))
        fun n(v: Int) = JsonPrimitive(v)
        fun b(v: Boolean) = JsonPrimitive(v)
        return JsonObject(mapOf(
            (wrap ?: "list") to JsonArray(list), "pageNum" to n(pageNum), "pageSize" to n(pageSize), "size" to n(list.size),
            "total" to n(total), "pages" to n(pages), "startRow" to n(if (list.isEmpty()) 0 else from + 1), "endRow" to n(from + list.size),
            "isFirstPage" to b(pageNum == 1), "isLastPage" to b(pageNum >= pages), "hasPreviousPage" to b(pageNum > 1),
            "hasNextPage" to b(pageNum < pages), "prePage" to n(pageNum - 1), "nextPage" to n(if (pageNum < pages) pageNum + 1 else 0)
        ))
    }
}
