package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The slide-out menu set up by the config.
 */
class SlideOutMenu : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<SlideOutMenu>()
    }
}
