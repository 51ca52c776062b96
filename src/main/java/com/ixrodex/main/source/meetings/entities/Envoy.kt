package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The Envoy visitor settings of a meeting.
 */
class Envoy : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<Envoy>()
    }
}
