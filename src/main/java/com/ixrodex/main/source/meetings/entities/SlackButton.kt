package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The Slack button of a meeting.
 */
class SlackButton : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<SlackButton>()
    }
}
