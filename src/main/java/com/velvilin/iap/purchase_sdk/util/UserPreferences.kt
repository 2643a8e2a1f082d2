/*
 * Persists key-value settings in one private preferences file shared through a lazily created
 * singleton. Saves write through a single editor and commit synchronously, and getters return
 * null, 0 or false for absent keys.
 */
package com.velvilin.iap.purchase_sdk.util

import android.content.Context
import android.content.SharedPreferences

open class UserPreferences(context: Context) {
    val preferences: SharedPreferences
    private val editor: SharedPreferences.Editor

    companion object {
        @Volatile
        private var instance: UserPreferences? = null

        /**
         * Double-checked locking with the volatile field creates one instance, and the context
         * from the first call is the one it uses.
         */
        fun getInstance(context: Context): UserPreferences {
            return instance ?: synchronized(this) {
                instance ?: UserPreferences(context).also { instance = it }
            }
        }
    }

    fun saveString(key: String?, value: String?) {
        editor.putString(key, value)
        // commit writes synchronously and blocks the caller until the file is updated; the other
        // save methods do the same.
        editor.commit()
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun saveBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun saveLong(key: String, value: Long) {
        editor.putLong(key, value)
        editor.commit()
    }

    fun getLong(key: String): Long {
        return preferences.getLong(key, 0)
    }

    fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }
    init {
        preferences = context.getSharedPreferences("UserPrefsFile", Context.MODE_PRIVATE)
        editor = preferences.edit()
    }
}
