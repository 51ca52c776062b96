package com.melvetix.svgmap.fragment

import android.content.Context

/**
 * Something drawn over an [SVGMapFragment]'s floor plan.
 */
abstract class SVGDecorator(private val fragment: SVGMapFragment) {

    val context: Context?
        get() = fragment.context

    open fun clear() {}
}
