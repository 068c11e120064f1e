/*
 * Reads and writes ints and strings in the default MMKV instance.
 */
package io.legado.app.xnovel.core.utils

import com.tencent.mmkv.MMKV

/**
 * MMKV 默认实例的读写（MMKV 在 CoreInitUtil 中初始化）
 */
object MmkvUtil {

    fun getInt(key: String, defaultValue: Int): Int = MMKV.defaultMMKV().decodeInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * decodeString may return null, so the default is applied again to keep the result non-null.
     */
    fun getString(key: String, defaultValue: String): String =
        MMKV.defaultMMKV().decodeString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }
}
