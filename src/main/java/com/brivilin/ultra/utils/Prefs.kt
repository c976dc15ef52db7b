/*
 * Stores string, boolean and int settings by key in one private preferences file, fetched from the
 * application context on every access. Each save opens its own editor and applies it, while remove
 * batches all its keys into a single edit.
 */
package com.brivilin.ultra.utils

import android.content.Context
import android.content.SharedPreferences
import com.brivilin.ultra.appContext

/**
 * 简单键值设置的持久化（SharedPreferences 封装）。
 *
 * All values live in one preferences file of the application context, so Ultra.init must have run
 * before the first call. Writes use apply(): they are visible to reads at once and reach the disk
 * in the background.
 */
object Prefs {
    private const val FILE_NAME = "ultra_prefs"

    /**
     * A getter rather than a stored value, so appContext is read only when a method is actually
     * called, never when the object is loaded.
     */
    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * A null value removes the key, so a later getString(key) returns null again.
     */
    fun save(key: String, value: String?) {
        if (value == null) {
            prefs.edit().remove(key).apply()
        } else {
            prefs.edit().putString(key, value).apply()
        }
    }

    fun save(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun save(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * Unlike the one-argument form, this one does not return null: an absent key gives default.
     */
    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    /**
     * Every key goes through one editor and one apply, so they disappear together; a call with no
     * keys applies an empty edit.
     */
    fun remove(vararg keys: String) {
        val editor = prefs.edit()
        keys.forEach { editor.remove(it) }
        editor.apply()
    }
}
