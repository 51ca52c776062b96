/*
 * A field-less config entity that crosses Parcels as Gson JSON through JsonParcelable, rebuilt by
 * CREATOR.
 */
package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The config's cool-down settings.
 */
class CoolDown : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<CoolDown>()
    }
}
