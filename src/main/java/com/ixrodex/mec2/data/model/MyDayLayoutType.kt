/*
 * Singleton PreferencesType whose type key is always the fixed string MyDayLayout.
 */
package com.ixrodex.mec2.data.model

object MyDayLayoutType : PreferencesType() {
    override val type: String
        get() = "MyDayLayout"
}
