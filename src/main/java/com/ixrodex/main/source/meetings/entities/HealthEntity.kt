package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The health-form settings of a meeting.
 */
class HealthEntity : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<HealthEntity>()
    }
}
