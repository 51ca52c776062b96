/*
 * Singleton PreferencesType case whose type string is "SiteList".
 */
package com.ixrodex.mec2.data.model

object SiteListType : PreferencesType() {
    override val type: String
        get() = "SiteList"
}
