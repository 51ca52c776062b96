/*
 * A preferences type singleton whose type key is always EditProfile.
 */
package com.ixrodex.mec2.data.model

object EditProfileType : PreferencesType() {
    override val type: String
        get() = "EditProfile"
}
