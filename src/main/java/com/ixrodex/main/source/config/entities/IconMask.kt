/*
 * Config entity without fields of its own; parcelling writes its Gson JSON, and CREATOR reads it
 * back.
 */
package com.ixrodex.main.source.config.entities

import com.ixrodex.main.source.JsonParcelable
import com.ixrodex.main.source.jsonCreator

/**
 * The config's icon mask.
 */
class IconMask : JsonParcelable {

    companion object {
        @JvmField
        val CREATOR = jsonCreator<IconMask>()
    }
}
