/*
 * Names the two preferences screens and maps each to its type string, "community" or "event".
 */
package com.ixrodex.mec2.ui

sealed interface PreferencesScreen {
    object Communities : PreferencesScreen
    object Events : PreferencesScreen
}

fun PreferencesScreen.type(): String {
    return when (this) {
        PreferencesScreen.Communities -> "community"
        PreferencesScreen.Events -> "event"
    }
}
