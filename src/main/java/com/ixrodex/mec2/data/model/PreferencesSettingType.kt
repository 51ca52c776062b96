/*
 * Serializable sealed root of setting types, each identified by its type string.
 */
package com.ixrodex.mec2.data.model

import java.io.Serializable

sealed class PreferencesSettingType : Serializable {
    abstract val type: String
}
