// Stand-in for the platform's API server (the backend cannot be had here): a small working
// replacement on 127.0.0.1 that answers the app's paths in its BQResponse envelope, with state in
// memory (State.kt), rules by the words of each path (Api.kt) and seed data (stubs/server/seed.json).
package bqserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** A running stand-in; [start] it, point the app's `bq.api.base` at [baseUrl], [stop] it. */
class BackendStandIn private constructor(private val server: HttpServer, internal val state: State) {
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() = server.stop(0)

    companion object {
        /** Starts on [port] (0 = a free one) and sets the system property `bq.api.base` to its URL. */
        fun start(port: Int = 0): BackendStandIn {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val state = State(Seed.load())
            val api = Api(state)
            val mop = Mop(state)
            server.createContext("/") { ex -> serve(ex, api, state, mop) }
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "bq-stand-in").apply { isDaemon = true } }
            server.start()
            return BackendStandIn(server, state).also { state.base = it.baseUrl; System.setProperty("bq.api.base", it.baseUrl) }
        }

        private fun serve(ex: HttpExchange, api: Api, state: State, mop: Mop) {
            try {
                val path = ex.requestURI.rawPath
                if (path.startsWith("/files/")) {
                    val file = state.files[path.removePrefix("/files/")]
                    if (file == null) send(ex, 404, "text/plain", "not found".toByteArray())
                    else send(ex, 200, file.type, file.bytes)
                    return
                }
                // A store address with a trailing slash gives "//api/..." (which the request's URI
                // reads as an authority): slashes are merged, as web servers do.
                Regex("^/+api/v[12]/mop/(.*)").find(ex.requestURI.toString().substringBefore('?'))?.let { m ->
                    val q = LinkedHashMap<String, JsonElement>().also { ex.requestURI.rawQuery?.let { r -> query(r, it) } }
                    val answer = mop.handle(m.groupValues[1], q.mapValues { (it.value as JsonPrimitive).content }, ex.requestHeaders.getFirst("mop-sdk-key"),
                        ex.requestBody.readBytes().takeIf { it.isNotEmpty() }?.let { JsonObject(Docs.parseBody(String(it, Charsets.UTF_8))) })
                    send(ex, answer.status, "application/json;charset=utf-8", answer.body.toString().toByteArray())
                    return
                }
                val call = parse(ex, state)
                val reply = if (call.session == null && !api.isPublic(call)) Reply.fail(401, "登录信息无效，请重新登录")
                else try { api.handle(call) } catch (e: Exception) { Reply.fail(500, "服务异常: ${e.message}") }
                val body = buildJsonObject {
                    put("code", reply.code)
                    put("msg", reply.msg)
                    put("data", reply.data ?: JsonNull)
                    put("path", path)
                }
                send(ex, 200, "application/json;charset=utf-8", body.toString().toByteArray())
            } catch (e: Exception) {
                send(ex, 500, "text/plain", (e.message ?: "error").toByteArray())
            } finally {
                ex.close()
            }
        }

        private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
            ex.responseHeaders.add("Content-Type", type)
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        }

        /** Reads method, path words, query, JSON/form/multipart body and the session of one request. */
        private fun parse(ex: HttpExchange, state: State): Call {
            val segments = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { decode(it) }
            var name = segments.getOrElse(1) { "" }
            val ids = segments.drop(2).toMutableList()
            // "xxxJoint" constants take an id right after them ("/car/vehicleJoint12").
            val joint = name.indexOf("Joint")
            if (joint > 0 && joint + 5 < name.length) {
                ids.add(0, name.substring(joint + 5)); name = name.substring(0, joint + 5)
            }
            // a known path's name with an id's digits right after it ("/order/orderAgentDetail1001")
            Regex("^(.*[A-Za-z])(\\d+)$").find(name)?.takeIf { m -> "${segments[0]}/${m.groupValues[1]}".let { Shapes.of(it) != null || it in state.routes } && Shapes.of("${segments[0]}/$name") == null }
                ?.let { m -> ids.add(0, m.groupValues[2]); name = m.groupValues[1] }
            val params = LinkedHashMap<String, JsonElement>()
            val files = ArrayList<Upload>()
            val bytes = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            when {
                type.startsWith("multipart/") -> Multipart.read(bytes, type, params, files)
                type.contains("x-www-form-urlencoded") -> query(String(bytes), params)
                bytes.isNotEmpty() -> params.putAll(Docs.parseBody(String(bytes, Charsets.UTF_8)))
            }
            ex.requestURI.rawQuery?.let { query(it, params) }
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            return Call(ex.requestMethod.uppercase(), segments.getOrElse(0) { "" }, name, ids,
                JsonObject(params), files, token?.let { state.sessions[it] }, token)
        }

        private fun query(q: String, into: MutableMap<String, JsonElement>) {
            for (pair in q.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = decode(if (i < 0) pair else pair.substring(0, i))
                if (k.isNotEmpty() && k !in into) into[k] = JsonPrimitive(if (i < 0) "" else decode(pair.substring(i + 1)))
            }
        }

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    }
}

/** One request as the rules see it: path "module/name", its words, the ids after it, all fields. */
internal class Call(
    val method: String, val module: String, val name: String, val ids: List<String>,
    val params: JsonObject, val files: List<Upload>, val session: Session?, val token: String?
) {
    val path = "$module/$name"
    val words: List<String> = name.split(Regex("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])|_"))
        .map { it.lowercase() }.filter { it.isNotEmpty() }

    fun str(vararg keys: String): String? = keys.firstNotNullOfOrNull { k ->
        (params[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun int(key: String, default: Int): Int = str(key)?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 } ?: default
}

internal class Reply(val code: Int, val msg: String, val data: JsonElement?) {
    companion object {
        fun ok(data: JsonElement?) = Reply(200, "操作成功", data)
        fun fail(code: Int, msg: String) = Reply(code, msg, null)
    }
}

internal class Upload(val field: String, val fileName: String, val type: String, val bytes: ByteArray)

/** Splits a multipart/form-data body into its text fields and its files. */
internal object Multipart {
    fun read(body: ByteArray, type: String, params: MutableMap<String, JsonElement>, files: MutableList<Upload>) {
        val boundary = type.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return
        val text = String(body, Charsets.ISO_8859_1) // one char per byte, so indexes are byte offsets
        for (part in text.split("--$boundary")) {
            val head = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val headers = part.substring(0, head)
            val content = part.substring(head + 4).removeSuffix("\r\n")
            // a part may carry its disposition over several lines, its values quoted or not
            val disposition = headers.lines().filter { it.startsWith("Content-Disposition", true) }.joinToString("; ").takeIf { it.isNotEmpty() } ?: continue
            val field = Regex("(?<!file)name=\"?([^\";]*)\"?").find(disposition)?.groupValues?.get(1)?.trim() ?: continue
            // a file is named in the disposition or, as some clients send it, in a "filename" header line of its own
            val fileName = Regex("filename=\"?([^\";]*)\"?").find(disposition)?.groupValues?.get(1)?.trim()
                ?: headers.lines().firstOrNull { it.startsWith("filename:", true) }?.substringAfter(':')?.trim()
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (fileName == null) params[field] = JsonPrimitive(String(bytes, Charsets.UTF_8))
            else files.add(Upload(field, fileName, headers.lines().firstOrNull { it.startsWith("Content-Type", true) }
                ?.substringAfter(':')?.trim() ?: "application/octet-stream", bytes))
        }
    }
}
