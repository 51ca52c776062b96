/*
 * Singleton PreferencesSettingType case whose type string is "Update".
 */
package com.ixrodex.mec2.data.model

object UpdateType : PreferencesSettingType() {
    override val type: String = "Update"
}
