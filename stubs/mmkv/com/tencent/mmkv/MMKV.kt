// Stand-in for MMKV (com.tencent:mmkv, whose native library cannot load on this JVM): a
// key-value store per id, kept as a java.util.Properties file `<id>.properties` under the root
// dir that initialize() sets (the app's files dir + "/mmkv"). Values are written through on
// each encode.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

class MMKV private constructor(private val id: String) {
    private var props: Properties? = null

    private fun file(): File? = rootDir?.let { File(it, "$id.properties") }

    @Synchronized
    private fun load(): Properties {
        props?.let { return it }
        val p = Properties()
        val f = file()
        if (f != null && f.exists()) f.inputStream().use { p.load(it) }
        // Before initialize() the values live in memory only, and are read again once it runs.
        if (f != null) props = p
        return p
    }

    @Synchronized
    private fun put(key: String, value: String?): Boolean {
        val p = load()
        if (value == null) p.remove(key) else p.setProperty(key, value)
        val f = file() ?: return false
        f.parentFile?.mkdirs()
        f.outputStream().use { p.store(it, null) }
        return true
    }

    private fun get(key: String): String? = load().getProperty(key)

    fun encode(key: String, value: Boolean) = put(key, value.toString())
    fun encode(key: String, value: Int) = put(key, value.toString())
    fun encode(key: String, value: Long) = put(key, value.toString())
    fun encode(key: String, value: Float) = put(key, value.toString())
    fun encode(key: String, value: Double) = put(key, value.toString())
    fun encode(key: String, value: String?) = put(key, value)

    @JvmOverloads
    fun decodeBool(key: String, defaultValue: Boolean = false) = get(key)?.toBooleanStrictOrNull() ?: defaultValue
    @JvmOverloads
    fun decodeInt(key: String, defaultValue: Int = 0) = get(key)?.toIntOrNull() ?: defaultValue
    @JvmOverloads
    fun decodeLong(key: String, defaultValue: Long = 0L) = get(key)?.toLongOrNull() ?: defaultValue
    @JvmOverloads
    fun decodeFloat(key: String, defaultValue: Float = 0f) = get(key)?.toFloatOrNull() ?: defaultValue
    @JvmOverloads
    fun decodeDouble(key: String, defaultValue: Double = 0.0) = get(key)?.toDoubleOrNull() ?: defaultValue
    @JvmOverloads
    fun decodeString(key: String, defaultValue: String? = null): String? = get(key) ?: defaultValue

    fun containsKey(key: String) = load().containsKey(key)
    fun removeValueForKey(key: String) { put(key, null) }
    fun allKeys(): Array<String> = load().stringPropertyNames().toTypedArray()

    @Synchronized
    fun clearAll() {
        load().clear()
        file()?.delete()
    }

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        private var rootDir: String? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        @JvmOverloads
        fun initialize(context: Context, logLevel: MMKVLogLevel = MMKVLogLevel.LevelInfo): String {
            val dir = File(context.filesDir, "mmkv").absolutePath
            rootDir = dir
            return dir
        }

        @JvmStatic
        fun getRootDir(): String? = rootDir

        @JvmStatic
        @JvmOverloads
        @Synchronized
        fun mmkvWithID(mmapID: String, mode: Int = SINGLE_PROCESS_MODE): MMKV =
            instances.getOrPut(mmapID) { MMKV(mmapID) }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }
}
