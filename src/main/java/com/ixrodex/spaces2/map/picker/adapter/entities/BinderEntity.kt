/*
 * Base for picker entries, holding a mutable filter and checked flag; each subclass implements
 * Parcelable itself.
 */
package com.ixrodex.spaces2.map.picker.adapter.entities

import android.os.Parcelable

import com.ixrodex.spaces2.sources.entities.FilterEntity

abstract class BinderEntity(
    var filter: FilterEntity? = null,
    var isChecked: Boolean = false,
) : Parcelable
