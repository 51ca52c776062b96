/*
 * Config entity with no declared fields; it is parcelled as its Gson JSON and CREATOR rebuilds it.
 */
package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The config's campus settings.
 */
class Campus : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<Campus>()
    }
}
