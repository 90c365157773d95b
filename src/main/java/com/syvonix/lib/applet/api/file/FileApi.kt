/*
 * Exposes the applet's file calls and splits them between two lazily built handlers. FileModule
 * receives the open, read, write, close, stat and truncate family, and FileModuleHandler receives
 * the rest, such as writeFile, mkdir or unzip. The synchronous invoke returns the handler's string
 * directly. The callback invoke passes the ICallback to the handler, which then reports the
 * outcome itself. Every name listed by apis has a branch in one of the two overloads: names ending
 * in Sync go to the first and the rest to the second. Activity results are forwarded to
 * FileModuleHandler as well.
 */
package com.syvonix.lib.applet.api.file

import android.content.Intent
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONException
import org.json.JSONObject

class FileApi(host: Host) : SyncApi(host.activity) {

    /**
     * Both handlers are created on first use and then reused, so any state a handler keeps carries
     * across requests on this FileApi instance.
     */
    private val fileModuleHandler: FileModuleHandler by lazy {
        FileModuleHandler(context, host)
    }

    private val fileDescriptorHandler: FileModule by lazy {
        FileModule(host)
    }

    /**
     * Each async name sits beside its Sync twin where one exists. Entries after the fileDescriptor
     * marker all route to fileDescriptorHandler, and every earlier entry routes to
     * fileModuleHandler.
     */
    override fun apis(): Array<String> {
        return arrayOf(
            "saveFile",
            "removeSavedFile",
            "getFileInfo",
            "getSavedFileList",
            "getSavedFileInfo",
            "openDocument",
            "chooseFile",
            "fileToBase64",
            "writeFileSync",
            "writeFile",
            "readFileSync",
            "readFile",
            "access",
            "accessSync",
            "appendFile",
            "appendFileSync",
            "mkdir",
            "mkdirSync",
            "rmdir",
            "rmdirSync",
            "rename",
            "renameSync",
            "copyFile",
            "copyFileSync",
            "readdir",
            "readdirSync",
            "readZipEntry",
            "saveFileSync",
            "saveFileToDisk",
            "unlink",
            "unlinkSync",
            "unzip",
            //fileDescriptor
            "open",
            "openSync",
            "close",
            "closeSync",
            "stat",
            "statSync",
            "fstat",
            "fstatSync",
            "truncate",
            "truncateSync",
            "ftruncate",
            "ftruncateSync",
            "write",
            "writeSync",
            "read",
            "readSync"
        )

    }

    /**
     * Every result is passed to fileModuleHandler without checking requestCode, so matching
     * results to requests happens there. This call also builds the handler if no file call has
     * done so yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        fileModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
    }


    @Throws(JSONException::class)
    override fun invoke(event: String, param: JSONObject): String {

        FLog.d("FileModule", "invoke(sync) event=$event param=$param")
        when (event) {
            "unlinkSync" -> return fileModuleHandler.unlinkSync(event, param)
            "rmdirSync" -> return fileModuleHandler.removeDirectorySync(event, param)
            "writeSync" -> return fileDescriptorHandler.writeSync(event, param)
            "renameSync" -> return fileModuleHandler.renameFileSync(event, param)
            "accessSync" -> return fileModuleHandler.accessFileSync(event, param)
            "appendFileSync" -> return fileModuleHandler.appendFileSyncInternal(event, param)
            "readSync" -> return fileDescriptorHandler.readSync(event, param)
            "saveFileSync" -> return fileModuleHandler.saveFileSync(event, param)
            "readdirSync" -> return fileModuleHandler.readDirectorySync(event, param)
            "openSync" -> return fileDescriptorHandler.openSync(event, param)
            "closeSync" -> return fileDescriptorHandler.closeSync(event, param)
            "mkdirSync" -> return fileModuleHandler.makeDirectorySync(event, param)
            "truncateSync" -> return fileDescriptorHandler.truncateSync(event, param)
            "ftruncateSync" -> return fileDescriptorHandler.ftruncateSync(event, param)
            "statSync" -> return fileDescriptorHandler.statSync(event, param)
            "copyFileSync" -> return fileModuleHandler.copyFileSync(event, param)
            "fstatSync" -> return fileDescriptorHandler.fstatSync(event, param)
            "writeFileSync" -> return fileModuleHandler.writeFileSync(event, param)
            "readFileSync" -> return fileModuleHandler.readFileSync(event, param)
        }
        // Reached only when the event has no branch above.
        return ""
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {

        FLog.d("FileModule", "invoke(async) event=$event param=$param")
        // Each branch returns the handler call's Unit result and leaves the method, so the onFail
        // below runs only for an unmatched event. For example, "stat" goes to
        // fileDescriptorHandler.stat and returns, while an unknown name reaches onFail. Dropping a
        // return would send a failure after the handler already holds the callback. Note that
        // "getFileInfo" is routed to getFileDigest.
        when (event) {
            "appendFile" -> return fileModuleHandler.appendFileCallback(event, param, callback)
            "ftruncate" -> return fileDescriptorHandler.ftruncate(event, param, callback)
            "saveFile" -> return fileModuleHandler.saveFile(event, param, callback)
            "removeSavedFile" -> return fileModuleHandler.removeSavedFile(event, param, callback)
            "getSavedFileInfo" -> return fileModuleHandler.getSavedFileInfo(param, callback)
            "getSavedFileList" -> return fileModuleHandler.getSavedFileList(callback)
            "readZipEntry" -> return fileModuleHandler.readZipEntriesCallback(event, param, callback)
            "access" -> return fileModuleHandler.accessFile(event, param, callback)
            "writeFile" -> return fileModuleHandler.writeFile(event, param, callback)
            "openDocument" -> return fileModuleHandler.openDocument(param, callback)
            "rename" -> return fileModuleHandler.renameFileCallback(event, param, callback)
            "readFile" -> return fileModuleHandler.readFileCallback(event, param, callback)
            "unlink" -> return fileModuleHandler.unlinkCallback(event, param, callback)
            "copyFile" -> return fileModuleHandler.copyFileCallback(event, param, callback)
            "open" -> return fileDescriptorHandler.open(event, param, callback)
            "read" -> return fileDescriptorHandler.read(event, param, callback)
            "stat" -> return fileDescriptorHandler.stat(event, param, callback)
            "saveFileToDisk" -> return fileModuleHandler.saveFileToDisk(event, param, callback)
            "close" -> return fileDescriptorHandler.close(event, param, callback)
            "fstat" -> return fileDescriptorHandler.fstat(event, param, callback)
            "mkdir" -> return fileModuleHandler.makeDirectoryCallback(event, param, callback)
            "rmdir" -> return fileModuleHandler.removeDirectory(event, param, callback)
            "unzip" -> return fileModuleHandler.unzipCallback(event, param, callback)
            "write" -> return fileDescriptorHandler.write(event, param, callback)
            "fileToBase64" -> return fileModuleHandler.fileToBase64(param, callback)
            "readdir" -> return fileModuleHandler.readDirectory(event, param, callback)
            "getFileInfo" -> return fileModuleHandler.getFileDigest(event, param, callback)
            "truncate" -> return fileDescriptorHandler.truncate(event, param, callback)
            "chooseFile" -> return fileModuleHandler.chooseFile(event, param, callback)
        }
        // No handler has received the callback at this point, so this is the only result reported
        // for the request.
        callback.onFail()
    }

}
