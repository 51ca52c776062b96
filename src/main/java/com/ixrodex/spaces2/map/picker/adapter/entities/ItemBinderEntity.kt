/*
 * Picker entry that wraps one optional ItemsEntity, alongside the inherited filter and checked
 * state.
 */
package com.ixrodex.spaces2.map.picker.adapter.entities

import com.ixrodex.spaces2.sources.entities.ItemsEntity

abstract class ItemBinderEntity : BinderEntity() {
    var item: ItemsEntity? = null
}
