package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * Labels the config gives to content.
 */
class ContentLabel : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<ContentLabel>()
    }
}
