/*
 * Persists entities as encrypted JSON text files below an app-private root, leaving the entity
 * format, folder and file name to subclasses. Subclasses write serialize then encrypt output, and
 * reads here run decrypt then deserialize. Every path is built as root, then getDirectory, then an
 * optional type folder, then the id.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.CryptoUtils2
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.StorageUtil

import com.google.gson.Gson

import java.io.File
import java.io.IOException

abstract class FileStore<T>(private val context: Context) {

    companion object {
    }

    val gson: Gson = gSon
    /**
     * Computed once, on first use, from StorageUtil.getRoot(), and shared by every path this store
     * builds.
     */
    val root: String by lazy(StorePathProvider)

    abstract fun deserialize(content: String): T?
    abstract fun getDirectory(): String
    abstract fun getFileName(entity: T): String

    open fun getTypeKey(entity: T): String? {
        return null
    }

    @Synchronized
    open fun getByKey(id: String, type: String?): T? {
        val file = resolveFile(id, type)
        return readEntity(file)
    }

    @Synchronized
    open fun getById(id: String): T? {
        if (id.isEmpty()) {
            return null
        }
        return readEntity(resolveFile(id))
    }

    @Synchronized
    open fun clear() {
        // Deletes the whole directory tree, including every type subfolder; a missing directory is
        // left alone.
        val root = File(context.filesDir, "${this.root}${getDirectory()}")
        if (!root.isDirectory) return
        FileUtils.deleteDir(root.absolutePath)
    }

    private fun readEntity(file: File): T? {
        // A missing file or a folder gives null rather than an exception.
        if (file.exists() && !file.isDirectory) {
            return deserialize(decrypt(file.readText()))
        }
        return null
    }

    @Synchronized
    open fun getAll(): List<T>? {
        val root = File(context.filesDir, "${this.root}${getDirectory()}")
        // A missing directory gives null, while an existing but empty one gives an empty list.
        if (!root.isDirectory) return null

        val list = mutableListOf<T>()
        // Walks subfolders recursively so entities from every type folder are included; files that
        // deserialize to null are skipped.
        fun collect(dir: File) {
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    collect(file)
                } else {
                    val entity = readEntity(file)
                    if (entity != null) {
                        list.add(entity)
                    }
                }
            }
        }
        collect(root)
        return list
    }

    open fun serialize(entity: T): String = gson.toJson(entity)

    @Synchronized
    fun encrypt(content: String): String = CryptoUtils2.instance.encodeContentBySM(content)

    @Synchronized
    fun decrypt(content: String): String {
        // Stored content is decoded with the SM marker prefix
        return if (!content.startsWith("__&SM&__")) {
            "__&SM&__$content"
        } else {
            // Text that already carries the marker is passed through unchanged, so the prefix is
            // never doubled.
            content
        }.let { CryptoUtils2.instance.decodeContentBySM(it) }
    }

    fun resolveFile(id: String, type: String? = null): File {
        val path = buildPath(id, type)
        return File(context.filesDir, "$root/$path")
    }

    @Synchronized
    open fun remove(id: String) {
        val root = File(context.filesDir, "${this.root}${getDirectory()}")
        if (!root.isDirectory) return

        // Deletes every file named exactly id in any subfolder, so one call removes that id under
        // all type folders.
        FileNameDeleter(id).deleteByName(root)
    }

    @Throws(IOException::class)
    fun ensureFileExists(file: File) {
        // Missing parent folders are created first so that createNewFile can succeed in a new type
        // folder; IOException from creation reaches the caller.
        if(file.parentFile?.exists() != true) {
            file.parentFile?.mkdirs()
        }
        if (!file.exists()) file.createNewFile()
    }

    private fun buildPath(id: String, type: String?): String {
        // Null or empty type gives <dir>/<id>; for example, directory /applet, type t and id 42
        // give /applet/t/42.
        return if (type.isNullOrEmpty()) "${getDirectory()}/$id" else "${getDirectory()}/$type/$id"
    }

    private class FileNameDeleter(private val id: String) {

        fun deleteByName(dir: File) {
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    deleteByName(file)
                } else if (file.name == id) {
                    file.delete()
                }
            }
        }

    }

    private object StorePathProvider : () -> String {
        override fun invoke(): String {
            return "/${StorageUtil.getRoot()}/store"
        }

    }

}
