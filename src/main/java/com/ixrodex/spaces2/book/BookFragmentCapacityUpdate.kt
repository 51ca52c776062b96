/*
 * Shows the capacity value among a booking's attributes only when its space type is flagged as a
 * capacity type. It fetches the type list, finds the entry matching the decorator's type, then
 * fills or hides the capacity text, and finally hides the icon to match.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.ext.gone
import com.melvetix.widget.SVGImageColorView
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * 更新属性中容量数据相关展示
 */
suspend fun BookFragment.updateBookFragmentCapacity(it: View, decorator: ResourceBookDecorator) {
    //获取 spaceType
    val types = Spaces2Api.getTypes().toApiEntity<List<Spaces2TypesEntity>>()
    // A null type list or no matching type leaves capacityType null, which takes the hiding
    // branch.
    val capacityType = types?.find { it.type == decorator.type }
    if (capacityType?.isCapacity == "true") it.findViewById<TextView>(R.id.spaces2_book_capacity).setTextOrGone(decorator.capacity)
    else it.findViewById<TextView>(R.id.spaces2_book_capacity).gone()
    // Runs after the text step so the icon follows the text's final visibility, including when
    // setTextOrGone hid it.
    it.findViewById<SVGImageColorView>(R.id.spaces2_book_capacity_icon).gone(it.findViewById<TextView>(R.id.spaces2_book_capacity).visibility == View.GONE)
}
