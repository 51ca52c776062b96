/*
 * A preferences type singleton whose type key is always Events.
 */
package com.ixrodex.mec2.data.model

object EventsType: PreferencesType() {
    override val type: String
        get() = "Events"
}
