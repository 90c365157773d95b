package com.syvonix.lib.applet.api

import android.app.Application
import bqserver.StoredFile
import bqtest.runScript
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet's own service script calls the storage, file, network and socket APIs and gets their answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScriptNetApisTest {

    private val server = bqserver.BackendStandIn.start()

    @After
    fun stop() = server.stop()

    private fun answers(appId: String, count: Int, script: String): Map<String, JSONObject> {
        return runScript(server, appId, script).answers(count).associateBy { it.getString("tag") }
    }

    @Test
    fun storageAndFilesAnswerAndBadCallsFail() {
        val a = answers("mtnet1", 7, """
            applet.invoke('setStorage', { key: 'city', data: 'Wuhan', complete: function (r) {
              note('set')(r); applet.invoke('getStorageInfo', { complete: note('info') }); } });
            applet.invoke('writeFile', { filePath: 'finfile://usr/w.txt', data: 'cargo', encoding: 'utf8', complete: function (r) {
              note('write')(r); applet.invoke('getFileInfo', { filePath: 'finfile://usr/w.txt', complete: note('file') }); } });
            applet.invoke('getStorage', { complete: note('nokey') });
            applet.invoke('request', { complete: note('nourl') });
            applet.invoke('noSuchApi', { complete: note('unknown') });
        """)
        assertEquals("setStorage:ok", a["set"]!!.getString("errMsg"))
        assertTrue(a["info"]!!.getJSONArray("keys").toString().contains("city"))
        assertEquals("writeFile:ok", a["write"]!!.getString("errMsg"))
        assertEquals(5 to "f91cd5d61e1e331b360fdbfe56588cbf", a["file"]!!.let { it.getInt("size") to it.getString("digest") })
        assertEquals("getStorage:fail key is empty", a["nokey"]!!.getString("errMsg"))
        assertEquals("request:fail", a["nourl"]!!.getString("errMsg"))
        assertEquals("noSuchApi:fail not supported", a["unknown"]!!.getString("errMsg"))
    }

    @Test
    fun requestDownloadAndUploadReachTheServer() {
        server.state.files["waybill.txt"] = StoredFile("text/plain", "WB-1 Wuhan".toByteArray())
        val base = server.baseUrl
        val a = answers("mtnet2", 4, """
            applet.invoke('request', { url: '${base}login/rsaEncrypt', complete: note('request') });
            applet.invoke('downloadFile', { url: '${base}files/waybill.txt', complete: function (d) {
              note('download')(d);
              applet.invoke('readFile', { filePath: d.tempFilePath, encoding: 'utf8', complete: note('read') });
              applet.invoke('uploadFile', { url: '${base}common/upload', filePath: d.tempFilePath, name: 'file', complete: note('upload') });
            } });
        """)
        assertTrue(JSONObject(a["request"]!!.getString("data")).getJSONObject("data").has("publicKey"))
        assertEquals(200, a["download"]!!.getInt("statusCode"))
        assertEquals("WB-1 Wuhan", a["read"]!!.getString("data"))
        val stored = JSONObject(a["upload"]!!.getString("data")).getJSONObject("data").getString("id")
        assertEquals("WB-1 Wuhan", String(server.state.files[stored]!!.bytes))
    }

    @Test
    fun socketEchoComesBackToTheScript() {
        val echo = MockWebServer()
        echo.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { webSocket.send("echo $text") }
        }))
        val a = answers("mtnet3", 3, """
            applet.on('onSocketOpen', function () { applet.invoke('sendSocketMessage', { socketId: 's1', data: 'hello', complete: note('send') }); });
            applet.on('onSocketMessage', note('message'));
            applet.invoke('createSocketTask', { socketId: 's1', url: 'ws://127.0.0.1:${echo.port}/', complete: note('create') });
        """)
        echo.shutdown()
        assertEquals("createSocketTask:ok", a["create"]!!.getString("errMsg"))
        assertEquals("sendSocketMessage:ok", a["send"]!!.getString("errMsg"))
        assertEquals("s1" to "echo hello", a["message"]!!.let { it.getString("socketId") to it.getString("data") })
    }
}
