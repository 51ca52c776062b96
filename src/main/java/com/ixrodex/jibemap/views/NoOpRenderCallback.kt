/*
 * A render callback that ignores the destinations and amenities it receives and does nothing.
 */
package com.ixrodex.jibemap.views

import com.zentario.jmapandroidsdk.components.Amenity
import com.zentario.jmapandroidsdk.components.Destination

object NoOpRenderCallback : Function2<List<Destination>, List<Amenity>, Unit> {
    override fun invoke(p1: List<Destination>, p2: List<Amenity>) = Unit
}
