/*
 * Holds one typed property and reads its untyped value with safe casts that fall back to "" or
 * false.
 */
package com.ixrodex.utils

data class SettingItem(
    val key: String,
    val type: SettingType = SettingType.OTHER,
    val value: Any
){
    fun v2String(): String = value as? String ?: ""
    fun v2Boolean(): Boolean = value as? Boolean ?: false
}
