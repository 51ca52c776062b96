/*
 * Meeting entity with no declared fields, parcelled as Gson JSON and rebuilt from it by CREATOR.
 */
package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * A banner of a meeting.
 */
class Banners : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<Banners>()
    }
}
