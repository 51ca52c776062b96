/*
 * Singleton PreferencesType case whose type string is "News".
 */
package com.ixrodex.mec2.data.model

object NewsType : PreferencesType() {
    override val type: String
        get() = "News"
}
