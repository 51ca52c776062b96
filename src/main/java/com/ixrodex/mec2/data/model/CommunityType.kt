package com.ixrodex.mec2.data.model

/**
 * Singleton preference type whose type key is always "Community".
 */
object CommunityType : PreferencesType() {
    override val type: String
        get() = "Community"
}
