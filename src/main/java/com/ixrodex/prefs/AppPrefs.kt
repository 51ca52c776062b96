package com.ixrodex.prefs

/**
 * AppPrefs 是一个数据类，用于存储应用程序的首选项。
 * 它包含一个布尔类型的属性 isTestMode，用于标识应用是否处于测试模式。
 *
 * @property isTestMode 指示应用是否处于测试模式。
 */
data class AppPrefs(val isTestMode: Boolean?)
