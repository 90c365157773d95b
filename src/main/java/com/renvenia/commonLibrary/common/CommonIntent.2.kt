package com.renvenia.commonLibrary.common

import com.renvenia.networkManager.BQNetworkManager
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareGet
import io.ktor.utils.io.core.use
import kotlinx.serialization.json.Json
import okio.Path.Companion.toPath
import app.platform.SessionManager
import platform.fileSystem
import platform.getPlatform

class CommonIntent {

    companion object {

        /**
         * 版本升级
         */
        @NativeCoroutines
        suspend fun requestAppUpgradeInfo(fileName:String): AppUpgradeModel? {
            println("开始下载")
            val url: String
            val filePath = fileName.toPath()
            println("文件路径: $filePath")
            // Any existing file is removed first, so the existence checks below only see what this
            // call wrote, and the create-only write can succeed.
            if (fileSystem.exists(filePath)) {
                println("已删除文件，路径: $filePath")
                fileSystem.delete(filePath)
            }
            val manager = BQNetworkManager
            // Any environment other than PRODUCT uses a test endpoint, and any project other than
            // RENVENIA uses the ShuGou endpoints.
            if (SessionManager.environment == com.renvenia.common.Environment.PRODUCT) {
                url =
                    if (SessionManager.project == com.renvenia.common.Project.RENVENIA) CommonApi.RenveNiaAppDriverUpgrade.value
                    else CommonApi.ShuGouAppDriverUpgrade.value
            }else{
                url =
                    if (SessionManager.project == com.renvenia.common.Project.RENVENIA) CommonApi.RenveNiaAppDriverUpgradeTest.value
                    else CommonApi.ShuGouAppDriverUpgradeTest.value

            }
            try {
                // The whole body is held in memory before anything is written, and the client is
                // closed once it has been read.
                val byteArray = manager.createDownClient().use { downloadClient ->
                    downloadClient.prepareGet(urlString = url) {
                        timeout {
                            // The request has no time limit, so a large or slow download never
                            // times out here.
                            requestTimeoutMillis = HttpTimeout.INFINITE_TIMEOUT_MS
                        }
                        onDownload { _, _ -> }
                    }.execute().body<ByteArray>()
                }

                // The second argument makes the write fail if the file already exists.
                fileSystem.write(fileName.toPath(), true) {
                    write(byteArray)
                }
            } catch (e: Exception) {
                println("Failed to download file: ${e.message}")
            }
            // Whatever was written before a failure is still read back
            if (fileSystem.exists(filePath)) {
                val fileContentS =
                    fileSystem.read(filePath) { readUtf8() }
                println("读取成功:" + fileContentS)
                val decode = Json { configureJson(this) }
                // A decoding error is not caught here, so it reaches the caller and the file is
                // left on disk.
                val model = decode.decodeFromString<AppUpgradeTotalModel>(fileContentS)
                fileSystem.delete(filePath)
                // Any platform name other than "ios", in any letter case, gets the android entry.
                return if (getPlatform().platform.lowercase() == "ios") model.ios else model.android
            }
            return null
        }

        @NativeCoroutines
        suspend fun requestDownlaodFile(url:String,fileName:String): Boolean {
            println("开始下载")
            val filePath = fileName.toPath()
            println("文件路径: $filePath")
            if (fileSystem.exists(filePath)) {
                println("已删除文件，路径: $filePath")
                fileSystem.delete(filePath)
            }
            val manager = BQNetworkManager
            try {
                val byteArray = manager.createDownClient().use { downloadClient ->
                    downloadClient.prepareGet(urlString = url) {
                        timeout {
                            requestTimeoutMillis = HttpTimeout.INFINITE_TIMEOUT_MS
                        }
                        onDownload { _, _ -> }
                    }.execute().body<ByteArray>()
                }

                fileSystem.write(fileName.toPath(), true) {
                    write(byteArray)
                }
            } catch (e: Exception) {
                println("Failed to download file: ${e.message}")
            }
            // Download errors are swallowed above, so the file's existence is the only success
            // signal.
            val isSuccess = fileSystem.exists(filePath)
            return if (isSuccess){
                true
            }else{
                false
            }
        }

    }
}
