/*
 * Exposes a settable callback that receives a checked flag and the toggled entity.
 */
package com.ixrodex.spaces2.map.picker.adapter.fitler

import com.ixrodex.spaces2.map.picker.adapter.entities.BinderEntity

interface FilterViewBinder<T : BinderEntity> {
    var onItemSelected: (Boolean, T) -> Unit
}
