/*
 * Keeps a list of entities in one file named "data", with one encrypted JSON record per line, on
 * top of FileStore's file lookup, encryption and removal. append2 adds a single line. save,
 * removeById, removeEntities and removeIf each read the whole list through loadById, change it in
 * memory, and rewrite the file with saveAll. All of these methods are @Synchronized on the
 * instance, so their read-modify-write steps don't interleave within the process.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.modules.log.FLog

abstract class FileStore2<T>(context: Context) : FileStore<List<T>>(context) {

    /**
     * Every operation here uses this one name, so a store instance keeps only a single list file.
     */
    private val fileName = "data"

    override fun getFileName(entity: List<T>): String = fileName

    abstract fun getEntityId(entity: T): String

    @Synchronized
    open fun saveAll(entity: List<T>) {
        try {
            val file = resolveFile(getFileName(entity)).apply {
                ensureFileExists(this)
            }
            // The trailing newline lets append2's next record start on its own line. An empty list
            // writes just "\n", which loadById reads back as an empty list.
            file.writeText(entity.joinToString("\n") { encrypt(toJson2(it)) } + "\n")
        } catch (e: Exception) {
            FLog.e(TAG, "save error", e)
        }
    }

    open fun toJson2(entity: T): String = gson.toJson(entity)

    @Synchronized
    open fun append2(entity: T) {
        try {
            val file = resolveFile(fileName).apply {
                ensureFileExists(this)
            }
            file.appendText(encrypt(gson.toJson(entity)) + "\n")
        } catch (e: Exception) {
            FLog.e(TAG, "append error", e)
        }
    }

    @Synchronized
    open fun clear2() {
        remove(fileName)
    }

    @Synchronized
    open fun getAll2(): List<T>? = loadById(fileName)

    @Synchronized
    fun removeIf(predicate: (T) -> Boolean) {
        // A missing file counts as an empty list.
        val array = getAll2() ?: emptyList()
        array.toMutableList().also {
            it.removeAll(predicate)
            saveAll(it)
        }
    }

    @Synchronized
    fun save(entity: T) {
        // The old entry with the same id is removed and the new one is added at the end, so an
        // update also moves it last: [a, b, c] with b saved becomes [a, c, b].
        val array = getAll2() ?: emptyList()
        val filtered = array.toMutableList().also {
            it.removeAll { e ->
                getEntityId(e) == getEntityId(entity)
            }
        }.toMutableList()
        filtered.add(entity)
        saveAll(filtered)
    }

    @Synchronized
    fun removeById(id: String) {
        val array = getAll2() ?: emptyList()
        val filtered = array.toMutableList().also {
            it.removeAll { e -> getEntityId(e) == id }
        }
        saveAll(filtered)
    }

    @Synchronized
    fun removeEntities(entity: List<T>) {
        val array = getAll2() ?: emptyList()
        val filtered = array.toMutableList().also {
            it.removeAll { (entity.map { e -> getEntityId(e) }).contains(getEntityId(it)) }
        }
        saveAll(filtered)
    }

    /**
     * Joins plain JSON lines without encryption; saveAll and loadById in this class don't use it.
     */
    override fun serialize(entity: List<T>): String {
        return entity.joinToString("\n") { gson.toJson(it) }
    }

    /**
     * Returning null makes deserialize and loadById drop that record.
     */
    abstract fun fromJson2(content: String): T?

    override fun deserialize(content: String): List<T> {
        return content.split("\n")
                .filter { it.isNotEmpty() }
                .mapNotNull { fromJson2(it) }
    }

    @Synchronized
    open fun loadById(id: String): List<T>? {
        val file = resolveFile(id)
        if (!file.exists()) {
            return null
        }
        // Blank lines are skipped, and each remaining line is decrypted before parsing.
        return file.readLines()
                .filter { it.isNotBlank() }
                .mapNotNull { fromJson2(decrypt(it)) }
    }

    companion object {
        private const val TAG = "FileStore"
    }

}
