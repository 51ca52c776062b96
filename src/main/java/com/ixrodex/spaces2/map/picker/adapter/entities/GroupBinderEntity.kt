/*
 * Picker entry that holds an optional list of item entries, all of one type.
 */
package com.ixrodex.spaces2.map.picker.adapter.entities

abstract class GroupBinderEntity<T : ItemBinderEntity>(
    var items: List<T>? = null
) : BinderEntity()
