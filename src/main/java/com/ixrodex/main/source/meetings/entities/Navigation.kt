/*
 * Three nullable strings that are filled after construction; the entity crosses Parcels as its
 * Gson JSON, and CREATOR rebuilds it from that JSON.
 */
package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * A navigation entry of a meeting.
 */
class Navigation : JsonParcelable {
    var displayName: String? = null
    var logo: String? = null
    var subtitle: String? = null

    companion object {
        @JvmField
        val CREATOR = jsonCreator<Navigation>()
    }
}
