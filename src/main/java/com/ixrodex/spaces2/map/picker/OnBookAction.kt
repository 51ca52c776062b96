/*
 * Accepts a Spaces2TypesEntity item and does nothing with it, because its body is empty.
 */
package com.ixrodex.spaces2.map.picker

import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity

internal object OnBookAction : (Spaces2TypesEntity) -> Unit {
    override fun invoke(item: Spaces2TypesEntity) {

    }
}
