package com.ixrodex.main.source.meetings.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * A link a meeting opens by itself.
 */
class AutoDeepLinkEntity : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<AutoDeepLinkEntity>()
    }
}
