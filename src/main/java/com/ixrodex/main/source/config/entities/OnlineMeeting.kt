/*
 * Entity with no declared fields that is parcelled through JsonParcelable as one Gson JSON string,
 * rebuilt by CREATOR.
 */
package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * An online-meeting provider offered for rooms.
 */
class OnlineMeeting : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<OnlineMeeting>()
    }
}
