/*
 * Label function that returns a map's name, or an empty string when the name is null.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.entities.MapInfoEntity

internal object MapNameLabel : (MapInfoEntity) -> String {
    override fun invoke(it: MapInfoEntity): String {
        return it.name ?: ""
    }
}
