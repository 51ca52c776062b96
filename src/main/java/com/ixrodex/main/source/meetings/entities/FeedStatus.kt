/*
 * Carries one flag, isLinkedin, which defaults to false; it is parcelled as Gson JSON through
 * JsonParcelable and rebuilt by CREATOR.
 */
package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * Feed settings of a meeting.
 */
data class FeedStatus(
    var isLinkedin: Boolean = false
) : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<FeedStatus>()
    }
}
