package com.syvonix.lib.applet.api.download

import android.app.Application
import androidx.fragment.app.FragmentActivity
import bqtest.appletHost
import bqtest.await
import bqtest.bridgeCallback
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.domain.DomainChecker
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet uploads one of its files to a server and downloads a file, both against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadUploadApiTest {

    private val server = bqserver.BackendStandIn.start()
    private val events = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val answers = mutableListOf<String>()
    private val callback = bridgeCallback(answers) { it.toString() }

    @After
    fun stop() = server.stop()

    /** The host of an applet that may download from and upload to the stand-in only. */
    private fun host(): Host {
        FinAppEnv.finAppConfig = FinAppConfig().apply { userId = "u1" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FinAppClient.init(activity.application, FinAppEnv.finAppConfig)
        val host = appletHost(activity, FinAppInfo().apply { appId = "app1" }) { event, _ -> events += event }
        val allowed = listOf(server.baseUrl)
        host.finContext.domainChecker =
            DomainChecker(host, AppRuntimeDomain(null, AppRuntimeDomain.Service(null, allowed, allowed, null), null, null), false)
        return host
    }

    private fun answer(): String {
        await { answers.isNotEmpty() }
        return answers.removeAt(0)
    }

    @Test
    fun appletUploadsItsFileAndDownloadsItBack() {
        val host = host()
        val file = host.appConfig.getLocalFile(host.activity, "finfile://usr/note.txt")
        file.parentFile!!.mkdirs()
        file.writeText("Wuhan to Xi'an")

        UploadApi(host.activity, host).invoke("uploadFile", JSONObject().put("url", server.baseUrl + "common/upload")
            .put("filePath", "finfile://usr/note.txt").put("name", "file").put("taskId", "u1"), callback)
        val uploaded = JSONObject(answer())
        assertEquals(200, uploaded.getInt("statusCode"))
        val url = JSONObject(uploaded.getString("data")).getJSONObject("data").getString("url")
        assertTrue(url, url.startsWith(server.baseUrl + "files/"))
        assertTrue("onTaskHeadersReceived" in events)

        DownloadFileApi(host).invoke("downloadFile", JSONObject().put("url", url).put("taskId", "d1"), callback)
        val downloaded = JSONObject(answer())
        assertEquals(200, downloaded.getInt("statusCode"))
        val temp = downloaded.getString("tempFilePath")
        assertTrue(temp, temp.startsWith("finfile://tmp_") && temp.endsWith(".txt"))
        assertEquals("Wuhan to Xi'an", host.appConfig.getLocalFile(host.activity, temp).readText())

        DownloadFileApi(host).invoke("downloadFile", JSONObject().put("url", url).put("filePath", "finfile://usr/copy.txt"), callback)
        assertEquals("finfile://usr/copy.txt", JSONObject(answer()).getString("filePath"))
        assertEquals("Wuhan to Xi'an", host.appConfig.getLocalFile(host.activity, "finfile://usr/copy.txt").readText())
    }

    @Test
    fun missingParametersOtherDomainsAndUnknownEventsFail() {
        val host = host()
        val download = DownloadFileApi(host)
        download.invoke("downloadFile", JSONObject(), callback)
        assertEquals("fail", answer())
        download.invoke("downloadFile", JSONObject().put("url", "http://localhost:${server.port}/files/x"), callback)
        assertEquals("fail downloadFile:fail url not in domain list", answer())
        download.invoke("downloadFile", JSONObject().put("url", server.baseUrl + "files/x").put("filePath", "finfile://temp/x"), callback)
        assertEquals("fail permission denied, open finfile://temp/x", answer())
        download.invoke("uploadFile", JSONObject(), callback)
        assertEquals("fail", answer())

        UploadApi(host.activity, host).invoke("uploadFile", JSONObject().put("url", server.baseUrl + "common/upload").put("name", "file"), callback)
        assertEquals("fail", answer())
    }
}
