package com.ixrodex.prefs

import com.ixrodex.basic.BusinessApp
import com.google.gson.Gson

/**
 * 顶层属性，用于获取应用程序的共享偏好设置实例。
 *
 * @return [AppSharedPrefs] 实例，用于管理应用程序的共享偏好设置。
 */
val appSharedPrefs: AppSharedPrefs
    get() = AppSharedPrefs.create(BusinessApp.instance(), Gson())

/**
 * 顶层属性，用于获取应用程序的首选项。
 *
 * @return [AppPrefs] 实例，如果存在；否则返回 null。
 */
val appPrefs: AppPrefs?
    get() = appSharedPrefs.getAppPrefs()

/**
 * 检查应用程序是否处于测试模式。
 *
 * @return Boolean 值，表示应用程序是否处于测试模式；如果未设置，默认为 false。
 */
fun isTestMode(): Boolean {
    return appPrefs?.isTestMode ?: false
}
