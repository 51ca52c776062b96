/*
 * Holds one named setting with an on/off value and a list of typed properties. Its helpers find a
 * property by key, check its type and fall back to a default when it doesn't match.
 */
package com.ixrodex.utils

import android.widget.TextView

data class SettingEntity(
    val key: String,
    val name: String,
    val value: Boolean,
    val properties: List<SettingItem> = emptyList()
) {
    /**
     * Replaces the TextView's text only when the setting is on and the property is TEXT with a
     * non-empty string. For example, "%s rooms" with "3" gives "3 rooms". In every other case the
     * text is left unchanged.
     */
    fun TextView.remoteStr(key: String, vararg value: String) {
        if (this@SettingEntity.value) {
            properties.find { it.key == key }?.let {
                val newText = it.v2String()
                if (newText.isNotEmpty() && it.type == SettingType.TEXT) {
                    this.setText(String.format(newText, *value))
                }
            }
        }
    }

    /**
     * Returns true only for a SWITCH or BOOLEAN property whose value is Boolean true.
     */
    fun isSwitchOn(key: String): Boolean {
        return properties.find { it.key == key }?.let {
            if (it.type == SettingType.SWITCH || it.type == SettingType.BOOLEAN) {
                it.v2Boolean()
            } else false
        } ?: false
    }

    /**
     * Returns "" when the key is missing, the type isn't TEXT, or the value isn't a string.
     */
    fun getName(key: String): String {
        return properties.find { it.key == key }?.let {
            if (it.type == SettingType.TEXT) {
                it.v2String()
            } else ""
        } ?: return ""
    }

}
