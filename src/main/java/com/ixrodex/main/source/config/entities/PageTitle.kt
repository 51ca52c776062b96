package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * Titles the config gives to pages.
 */
class PageTitle : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<PageTitle>()
    }
}
