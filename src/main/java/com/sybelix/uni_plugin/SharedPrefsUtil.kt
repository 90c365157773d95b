package com.sybelix.uni_plugin

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 工具类，提供存储和获取数据的基础方法
 */
object SharedPrefsUtil {
    // 存储数据的文件名称
    const val PREFS_NAME = "uni_plugin_prefs"

    // SharedPreferences 实例，由 init(context) 设置
    lateinit var sharedPrefs: SharedPreferences

    /**
     * 初始化 SharedPreferences，必须在使用前调用
     * @param context 上下文
     */
    fun init(context: Context) {
        // Calling init again just reassigns the reference; every key lives in the private file
        // PREFS_NAME.
        sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 保存字符串数据
     * @param key 键
     * @param value 值
     */
    fun saveString(key: String, value: String) {
        // Without this check the lateinit access would throw UninitializedPropertyAccessException;
        // this gives a message naming init(context).
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        // apply() updates the in-memory map at once, so an immediate getString sees the value, but
        // writes to disk in the background and reports no failure.
        sharedPrefs.edit().putString(key, value).apply()
    }

    /**
     * 获取字符串数据
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的字符串或默认值
     */
    fun getString(key: String, defaultValue: String = ""): String {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        // The platform declares getString's result nullable, so the elvis keeps this non-null; a
        // missing key yields defaultValue.
        return sharedPrefs.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * 保存整数数据
     * @param key 键
     * @param value 值
     */
    fun saveInt(key: String, value: Int) {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        sharedPrefs.edit().putInt(key, value).apply()
    }

    /**
     * 获取整数数据
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的整数或默认值
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        // A key saved under another type (e.g. with saveString) makes the platform getter throw
        // ClassCastException instead of returning defaultValue.
        return sharedPrefs.getInt(key, defaultValue)
    }

    /**
     * 保存布尔值数据
     * @param key 键
     * @param value 值
     */
    fun saveBoolean(key: String, value: Boolean) {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        sharedPrefs.edit().putBoolean(key, value).apply()
    }

    /**
     * 获取布尔值数据
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的布尔值或默认值
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        return sharedPrefs.getBoolean(key, defaultValue)
    }

    /**
     * 保存浮点数数据
     * @param key 键
     * @param value 值
     */
    fun saveFloat(key: String, value: Float) {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        sharedPrefs.edit().putFloat(key, value).apply()
    }

    /**
     * 获取浮点数数据
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的浮点数或默认值
     */
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        return sharedPrefs.getFloat(key, defaultValue)
    }

    /**
     * 保存长整数数据
     * @param key 键
     * @param value 值
     */
    fun saveLong(key: String, value: Long) {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        sharedPrefs.edit().putLong(key, value).apply()
    }

    /**
     * 获取长整数数据
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的长整数或默认值
     */
    fun getLong(key: String, defaultValue: Long = 0): Long {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        return sharedPrefs.getLong(key, defaultValue)
    }

    /**
     * 判断是否包含指定的键
     * @param key 键
     * @return 是否包含
     */
    fun contains(key: String): Boolean {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        // True even when the stored value's type differs from the one a later getter expects.
        return sharedPrefs.contains(key)
    }

    /**
     * 移除指定的键值对
     * @param key 键
     */
    fun remove(key: String) {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        // Removing an absent key changes nothing.
        sharedPrefs.edit().remove(key).apply()
    }

    /**
     * 清除所有数据
     */
    fun clear() {
        if (!::sharedPrefs.isInitialized) {
            throw IllegalStateException("SharedPrefsUtil must be initialized with init(context)")
        }
        // Removes every key in PREFS_NAME, including keys written by other users of this object.
        sharedPrefs.edit().clear().apply()
    }
}
