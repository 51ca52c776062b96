/*
 * Sealed root of preference types, each case identified by its type string.
 */
package com.ixrodex.mec2.data.model

sealed class PreferencesType {
    abstract val type: String
}
