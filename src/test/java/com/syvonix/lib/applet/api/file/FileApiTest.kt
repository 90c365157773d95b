package com.syvonix.lib.applet.api.file

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import org.json.JSONObject
import bqtest.appletHost
import bqtest.bridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The file API an applet calls through the bridge, on files under its user dir. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileApiTest {

    private val answers = mutableListOf<String>()

    private val callback = bridgeCallback(answers) { "ok ${it?.optString("data").orEmpty()}" }

    private fun files(userId: String): FileApi {
        FinAppEnv.finAppConfig = FinAppConfig().apply { this.userId = userId }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FinAppClient.init(activity.application, FinAppEnv.finAppConfig)
        val info = FinAppInfo().apply { appId = "app1" }
        return FileApi(appletHost(activity, info))
    }

    private fun FileApi.sync(event: String, vararg params: Pair<String, Any>): JSONObject =
        JSONObject(invoke(event, JSONObject(params.toMap())))

    private fun awaitAnswers(count: Int) {
        bqtest.awaitSoft(0) { answers.size >= count }
    }

    @Test
    fun appletWritesAndReadsBackItsFilesPerUser() {
        val api = files("u1")
        api.invoke("mkdir", JSONObject().put("dirPath", "finfile://usr/notes"), callback)
        api.invoke("writeFile", JSONObject().put("filePath", "finfile://usr/notes/a.txt").put("data", "Wuhan"), callback)
        api.invoke("readFile", JSONObject().put("filePath", "finfile://usr/notes/a.txt").put("encoding", "utf8"), callback)
        awaitAnswers(3)
        assertEquals(listOf("ok ", "ok ", "ok Wuhan"), answers)
        assertEquals("readFileSync:fail no such file or directory, open finfile://usr/notes/a.txt",
            files("u2").sync("readFileSync", "filePath" to "finfile://usr/notes/a.txt").getString("errMsg"))
    }

    @Test
    fun writesOutsideTheUserDirAreRefused() {
        val api = files("u1")
        assertEquals("writeFileSync:fail permission denied, open finfile://temp/a.txt",
            api.sync("writeFileSync", "filePath" to "finfile://temp/a.txt", "data" to "x").getString("errMsg"))
        assertEquals("writeFileSync:fail permission denied, open finfile://usr/../../a.txt",
            api.sync("writeFileSync", "filePath" to "finfile://usr/../../a.txt", "data" to "x").getString("errMsg"))
        api.invoke("saveFileToDisk", JSONObject().put("filePath", "/etc/hosts"), callback)
        assertEquals(listOf("fail saveFileToDisk:fail permission denied, open /etc/hosts"), answers)
    }

    @Test
    fun appletReadsAFileAsBase64AndSavesItToDownloads() {
        val api = files("u1")
        api.sync("writeFileSync", "filePath" to "finfile://usr/a.txt", "data" to "hi")
        api.invoke("fileToBase64", JSONObject().put("filePath", "finfile://usr/a.txt"), bridgeCallback(answers) { it!!.getString("data") })
        api.invoke("saveFileToDisk", JSONObject().put("filePath", "finfile://usr/a.txt").put("fileName", "note.txt"), callback)
        api.invoke("fileToBase64", JSONObject().put("filePath", "finfile://usr/b.txt"), callback)
        awaitAnswers(3)
        assertEquals(listOf("aGk=", "ok ", "fail fileToBase64:fail no such file or directory finfile://usr/b.txt"), answers)
        val downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
        assertEquals("hi", java.io.File(downloads, "note.txt").readText())
    }

    @Test
    fun renameMovesAFileInTheUserDir() {
        val api = files("u1")
        api.sync("writeFileSync", "filePath" to "finfile://usr/a.txt", "data" to "x")
        assertEquals("renameSync:ok",
            api.sync("renameSync", "oldPath" to "finfile://usr/a.txt", "newPath" to "finfile://usr/b.txt").getString("errMsg"))
        assertEquals("x", api.sync("readFileSync", "filePath" to "finfile://usr/b.txt").getString("data"))
        assertEquals("accessSync:fail no such file or directory finfile://usr/a.txt",
            api.sync("accessSync", "path" to "finfile://usr/a.txt").getString("errMsg"))
    }

    @Test
    fun anOpenFileTakesAppendsUntilClosed() {
        val api = files("u1")
        val fd = api.sync("openSync", "filePath" to "finfile://usr/log.txt", "flag" to "a").getString("data")
        api.sync("writeSync", "fd" to fd, "data" to "ab", "encoding" to "utf8")
        assertEquals(2, api.sync("writeSync", "fd" to fd, "data" to "cd", "encoding" to "utf8").getJSONObject("data").getInt("bytesWritten"))
        assertEquals("closeSync:ok", api.sync("closeSync", "fd" to fd).getString("errMsg"))
        assertEquals("abcd", api.sync("readFileSync", "filePath" to "finfile://usr/log.txt").getString("data"))
        assertEquals("closeSync:fail bad file descriptor", api.sync("closeSync", "fd" to fd).getString("errMsg"))
    }
}
