package com.ixrodex.prefs

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

/**
 * AppSharedPrefs 类用于管理应用程序的共享偏好设置。
 * 它提供了将应用首选项保存到 SharedPreferences 和从 SharedPreferences 中检索应用首选项的功能。
 *
 * @property sharedPreferences 用于存储和检索偏好设置的 SharedPreferences 实例。
 * @property gson 用于将对象转换为 JSON 字符串和从 JSON 字符串转换为对象的 Gson 实例。
 */
class AppSharedPrefs private constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {

    /**
     * 设置应用程序的首选项。
     *
     * @param appPrefs 要保存的 [AppPrefs] 实例。
     */
    fun setAppPrefs(appPrefs: AppPrefs) {
        val editor = sharedPreferences.edit()
        editor.putString(KEY_APP_PREFS, gson.toJson(appPrefs))
        editor.apply()
    }

    /**
     * 获取应用程序的首选项。
     *
     * @return [AppPrefs] 实例，如果存在；否则返回 null。
     */
    fun getAppPrefs(): AppPrefs? {
        val json = sharedPreferences.getString(KEY_APP_PREFS, null) ?: return null
        return gson.fromJson(json, AppPrefs::class.java)
    }

    companion object {
        private const val FILE_NAME = "appPreferences"
        private const val KEY_APP_PREFS = "appPreferences"

        /**
         * 创建并返回 AppSharedPrefs 实例。
         *
         * @param context 应用程序上下文，用于获取 SharedPreferences 实例。
         * @param gson 用于 JSON 序列化和反序列化的 Gson 实例。
         * @return AppSharedPrefs 实例。
         */
        fun create(context: Context, gson: Gson): AppSharedPrefs {
            val sharedPreferences =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            return AppSharedPrefs(sharedPreferences, gson)
        }
    }
}
