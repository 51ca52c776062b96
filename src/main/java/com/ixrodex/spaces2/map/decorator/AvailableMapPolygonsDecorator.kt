/*
 * Draws one invisible Google Maps polygon for each resource whose SVG points parse, once the SVG
 * map has rendered, and then colours those polygons from free/busy, sensor, density, reservation
 * and locate data. setResources builds the polygons inside a render-completed listener and then
 * sets isPolygonAlgorithmEnd. setResourceStatus and setRelogix route their work through
 * runOnPolygonAlgorithmEnd, so it runs only after polygons exist. Each polygon's tag carries its
 * matched ResourceFreeBusyDecorator, which the click listener reads to decide whether to highlight
 * the space or report it. A separate neighborhood outline lives in neighborhoodPolygon, and
 * clear() removes both kinds.
 */
package com.ixrodex.spaces2.map.decorator

import android.graphics.Color
import com.ixrodex.AppConfig
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceRelogixDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceSensorsDecorator
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.utils.GlobalHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.melvetix.common.ext.ColorExt
import com.melvetix.common.ext.color
import com.melvetix.common.ext.dimen
import com.melvetix.common.ext.isAccessibilityEnabled
import com.melvetix.common.ext.string
import com.melvetix.common.ext.truncate2Min
import com.melvetix.ext.runDelayed
import com.melvetix.ext.showSnackbar
import com.melvetix.svgmap.SVGMapOptions
import com.melvetix.svgmap.fragment.SVGDecorator
import com.melvetix.svgmap.fragment.SVGMapFragment
import java.time.ZonedDateTime
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil

/**
 * isSpaces2 picks which colour set setResourceStatus uses, and it is read each time status is
 * applied. The init block registers the render error handling.
 */
class AvailableMapPolygonsDecorator(val svgMap: SVGMapFragment, var isSpaces2: Boolean) : SVGDecorator(svgMap) {
    /**
     * Holds the list last passed to setResources, refilled only when its render completes;
     * setRelogix and setResourceStatus iterate this list.
     */
    internal val resources = CopyOnWriteArrayList<ResourceEntity>()
    private val users = ArrayList<UserEntity>()
    /**
     * Keyed by the ResourceEntity instances stored in resources, so lookups rely on ResourceEntity
     * equality and hashing.
     */
    internal val polygons = HashMap<ResourceEntity, Polygon>()

    /**
     * At most one neighborhood outline exists; setNeighborhood replaces it each time.
     */
    private var neighborhoodPolygon: Polygon? = null

    // called when the user clicks a single space polygon
    var onItemClick: (ResourceFreeBusyDecorator) -> Unit = { _ -> }

    /**
     * False from the moment setResources is called until its render listener has built the
     * polygons and drained the queue.
     */
    private var isPolygonAlgorithmEnd = false
    /**
     * Deferred status actions, run in the order they were queued.
     */
    private val runOnPolygonAlgorithmEnd = ArrayList<() -> Unit>()

    /**
     * Runs the action at once if the polygons are built; otherwise it waits for the next
     * setResources render to drain the queue.
     */
    private fun runOnPolygonAlgorithmEnd(method: () -> Unit) {
        if (isPolygonAlgorithmEnd) {
            method()
        } else {
            runOnPolygonAlgorithmEnd.add(method)
        }
    }

    /**
     * Resets the flag before registering the listener, so status calls made after this wait for
     * the new polygons instead of colouring the old ones. Returns this for chaining.
     */
    fun setResources(resources: List<ResourceEntity>): AvailableMapPolygonsDecorator {
        isPolygonAlgorithmEnd = false
        svgMap.addOnRenderCompletedListener { map ->
            map.setContentDescription(
                context?.string(com.ixrodex.R.string.spaces_map_available_map)
            )
            // Old polygons are removed from the map before new ones are drawn, so repeated calls
            // don't stack polygons.
            this.resources.clear()
            this.resources.addAll(resources)
            clearPolygons()

            // convert svg points to google api world points
            resources.forEach { resource ->
                if (!resource.points.isNullOrEmpty()) {
                    // resource polygon
                    val pointD = resource.points?.filterNotNull()
                        ?.let { svgMap.options.svg2wc(pointAttrs(it)) } ?: return@forEach
                    // The points of a resource are "x,y" strings, parsed by pointAttrs and
                    // converted from SVG to world coordinates by svg2wc. If none parse, the
                    // resource gets no polygon, and later status steps skip it.
                    if (pointD.isEmpty())
                        return@forEach
                    // The stroke width comes from the dp_2 dimension, or 4f when the fragment has
                    // no context.
                    val polygonOptions =
                        PolygonOptions().addAll(pointD).strokeWidth(
                            svgMap.context?.dimen(com.ixrodex.R.dimen.dp_2)?.toFloat()
                                ?: 4f
                        ).clickable(true)

                    val polygon = map.addPolygon(polygonOptions)
                    // Starts fully transparent; setResourceStatus supplies the real colours later.
                    polygon.strokeColor = Color.TRANSPARENT
                    polygon.fillColor = Color.TRANSPARENT
                    polygons[resource] = polygon

                    // These values are captured by the click listener. They remember the polygon
                    // highlighted in accessibility mode and its previous colours, so that polygon
                    // can be restored.
                    var latestSelectedPolygon: Polygon? = null
                    var latestStrokeColor = 0
                    var latestFillColor = 0

                    // the polygon tag holds the free/busy status used on polygon click
                    map.setOnPolygonClickListener {
                        // GoogleMap keeps a single polygon click listener, so each iteration
                        // replaces it. The listener and selection state from the last drawn
                        // resource are the ones that remain, and they serve every polygon through
                        // its tag.
                        val resourceFreeBusy =
                            it.tag as? ResourceFreeBusyDecorator
                                ?: return@setOnPolygonClickListener
                        // Taps are ignored on errored, inactive ("false"), limited or id-less
                        // spaces. Polygons with no tag also do nothing.
                        if (resourceFreeBusy.hasError || resourceFreeBusy.active == "false") {
                            return@setOnPolygonClickListener
                        }
                        if (resourceFreeBusy.limited == true) {
                            return@setOnPolygonClickListener
                        }

                        if (resourceFreeBusy.resourceId.isNullOrEmpty()) {
                            return@setOnPolygonClickListener
                        }

                        // Announces the tapped space's name to screen readers.
                        map.setContentDescription(resourceFreeBusy.name)
                        // Without accessibility, one tap opens the item. With accessibility on,
                        // the first tap highlights the polygon in blue and a second tap on the
                        // same polygon calls onItemClick.
                        if (latestSelectedPolygon == it || context?.isAccessibilityEnabled() != true) {
                            onItemClick.invoke(resourceFreeBusy)
                        } else {
                            // Tapping a different polygon restores the previously highlighted one
                            // to its saved colours.
                            latestSelectedPolygon?.strokeColor = latestStrokeColor
                            latestSelectedPolygon?.fillColor = latestFillColor

                            latestSelectedPolygon = it
                            latestStrokeColor = it.strokeColor
                            latestFillColor = it.fillColor
                            latestSelectedPolygon?.strokeColor = Color.BLUE
                            latestSelectedPolygon?.let { polygon ->
                                polygon.fillColor =
                                    ColorExt.setAlpha(Color.BLUE, 0.5f)
                                        ?: polygon.fillColor
                            }
                        }
                    }
                }
            }
            // polygons are ready now, run the actions queued until this point
            runOnPolygonAlgorithmEnd.forEach { it.invoke() }
            // The queue is emptied before the flag is set, so later calls run immediately instead
            // of being queued.
            runOnPolygonAlgorithmEnd.clear()
            isPolygonAlgorithmEnd = true
        }
        return this
    }

    /**
     * Splits each string on commas and keeps the first two parts as doubles; for example,
     * "12.5,40" becomes PointD(12.5, 40.0). A string such as "12.5" or "a,b" is dropped, and any
     * parts after the second are ignored.
     */
    private fun pointAttrs(pairPoint: List<String>): ArrayList<SVGMapOptions.PointD> {
        val pairs = ArrayList<SVGMapOptions.PointD>()
        pairPoint.forEach {
            val split = it.split(",")
            if (split.isEmpty()) {
                return@forEach
            }

            val x = split.getOrNull(0)?.toDoubleOrNull()
            val y = split.getOrNull(1)?.toDoubleOrNull()

            // skip points that can't be parsed
            if (x == null || y == null) {
                return@forEach
            }

            pairs.add(SVGMapOptions.PointD(x, y))
        }
        return pairs
    }

    /**
     * Deferred until the polygons exist, then computes a fill and stroke for every drawn resource.
     * The colours resolve to null while the fragment has no context.
     */
    fun setResourceStatus(
        startTime: ZonedDateTime,
        freebusy: List<ResourceFreeBusyDecorator>?,
        sensors: List<ResourceSensorsDecorator>?,
        reservation: ReservationEntity?,
        locateResource: ResourceEntity?
    ) {
        runOnPolygonAlgorithmEnd {
            val busyColor = context?.color(
                if (isSpaces2) com.ixrodex.R.color.spaces2_map_busy else com.ixrodex.R.color.spaces_map_busy
            )
            val disableColor = context?.color(
                if (isSpaces2) com.ixrodex.R.color.spaces2_map_disable else com.ixrodex.R.color.spaces_map_disable
            )
            val availableColor = context?.color(
                if (isSpaces2) com.ixrodex.R.color.spaces2_map_available else com.ixrodex.R.color.spaces_map_available
            )
            val warnColor = context?.color(
                if (isSpaces2) com.ixrodex.R.color.spaces2_map_warn else com.ixrodex.R.color.spaces_map_warn
            )
            val densityColor = context?.color(
                if (isSpaces2) com.ixrodex.R.color.spaces2_map_density else com.ixrodex.R.color.spaces_map_density
            )
            val sensorFreeColor =
                context?.color(if (isSpaces2) com.ixrodex.R.color.spaces2_map_available else com.ixrodex.R.color.spaces_map_available)
            val sensorBusyColor =
                context?.color(if (isSpaces2) com.ixrodex.R.color.spaces2_map_busy else com.ixrodex.R.color.spaces_map_busy)
            val bookedColor =
                context?.color(
                    if (isSpaces2) com.ixrodex.R.color.spaces2_map_booked else com.ixrodex.R.color.spaces_svg_map_block_color
                )

            // Status fills use half alpha and density uses 0.7. The sensor tints use 0.1 and are
            // only mixed into other colours.
            val busy = ColorExt.setAlpha(busyColor, 0.5f)
            val disable = ColorExt.setAlpha(disableColor, 0.5f)
            val available = ColorExt.setAlpha(availableColor, 0.5f)
            val warn = ColorExt.setAlpha(warnColor, 0.5f)
            val density = ColorExt.setAlpha(densityColor, 0.7f)
            val sensorFree = ColorExt.setAlpha(sensorFreeColor, 0.1f)
            val sensorBusy = ColorExt.setAlpha(sensorBusyColor, 0.1f)
            val booked = ColorExt.setAlpha(bookedColor, 0.5f)

            resources.forEach { resource ->
                if (resource.points.isNullOrEmpty()) {
                    return@forEach
                }

                // Skips resources that got no polygon in setResources.
                val polygon = polygons[resource] ?: return@forEach
                // clickable only when it has free/busy data
                polygon.isClickable = true

                // Matches by non-empty resourceId. A polygon with no match is made non-clickable
                // and gets no base fill.
                val freebusyStatus = freebusy?.firstOrNull {
                    !resource.resourceId.isNullOrEmpty() && resource.resourceId == it.resourceId
                }
                if (freebusyStatus == null) {
                    polygon.isClickable = false
                }
                // Copies limited onto the decorator, because the click listener sees only the tag.
                freebusyStatus?.limited = resource.limited

                val sensorStatus = sensors?.firstOrNull {
                    !resource.sensorId.isNullOrEmpty() && resource.sensorId == it.sensorId
                }

                var color: Int? = null
                var strokeColor: Int? = null
                // Limited or inactive resources count as errors even when free/busy data is
                // absent.
                val freeBusyBusy = freebusyStatus?.busy == true
                val freeBusyError =
                    freebusyStatus?.hasError == true || resource.limited == true || resource.active == "false"
                val freeBusyBusy30 = freebusyStatus?.busy30 == true
                val freeBusyBusy60 = freebusyStatus?.busy60 == true
                // Only the first resource of the reservation is considered. It is compared with
                // freebusyStatus.id, not with resourceId.
                val reservationResourceId = reservation?.resources?.firstOrNull()?.id
                val locateResourceId = locateResource?.id
                val isReservation =
                    !reservationResourceId.isNullOrEmpty() && freebusyStatus?.id == reservationResourceId
                val isLocate =
                    !locateResourceId.isNullOrEmpty() && freebusyStatus?.id == locateResourceId

                // reserved or located resource: move the camera to its polygon once the map renders
                if (isReservation || isLocate) {
                    // Centres the camera on the middle of the polygon's bounding box at zoom 10.8.
                    svgMap.addOnRenderCompletedListener { map ->
                        val pairPoint = polygon.points.filterNotNull()
                        if (pairPoint.isEmpty()) {
                            return@addOnRenderCompletedListener
                        }
                        val centerBuilderBound = LatLngBounds.builder()
                        pairPoint.forEach { centerBuilderBound.include(it) }
                        val centerLatLngBound = centerBuilderBound.build()
                        val center = centerLatLngBound.center
                        val resource = CameraUpdateFactory.newLatLngZoom(center, 10.8f)
                        map.animateCamera(resource)
                    }
                }

                // isOccupied "0" means free and "1" means occupied; any other value sets neither.
                val isFreeSensor = sensorStatus?.isOccupied == "0"
                val isOccupiedSensor = sensorStatus?.isOccupied == "1"
                var isDensityExceeded = false
                with(sensorStatus) {
                    val totalCount = this?.total_count?.toIntOrNull()
                    val maxDensity = GlobalHelper.meeting?.maxDensityPercentage?.toDoubleOrNull()
                    val maxDensityByResource = this?.maximumDensity?.toDoubleOrNull()
                    // The threshold is ceil(maxDensity × resource maximumDensity). For example,
                    // ceil(0.5 × 9) = 5, so a total_count of 5 or more exceeds it. Negative or
                    // unparseable counts are skipped.
                    if (totalCount != null && totalCount > -1 && maxDensity != null && maxDensityByResource != null) {
                        val maxDensityPercentage = ceil(maxDensity * maxDensityByResource)
                        isDensityExceeded = totalCount >= maxDensityPercentage
                    }
                }

                // last30m rounds down to the half hour, so 10:47 becomes 10:30. At minute 47,
                // isLess15m is true when AppConfig.spaceShowLess15M is set. The warn colour then
                // applies only if last30m, after truncate2Min, equals startTime.
                val nearestTime = Spaces2Helper.getDecrementDateTime()
                val last30m = nearestTime.minusMinutes(nearestTime.minute % 30L)
                val isLess15m =
                    (nearestTime.minute in 16..30 || nearestTime.minute in 45..60) && AppConfig.spaceShowLess15M
                val isFreeBusyBusy30On45m = last30m.truncate2Min().isEqual(startTime) && isLess15m

                // Priority is booked, then disabled, then busy (busy or busy30), then warn (busy60
                // in that window), then available. All branches except available give no fill when
                // resourceId is empty.
                if (isReservation || isLocate) {
                    color = if (!resource.resourceId.isNullOrEmpty()) booked else null
                } else {
                    if (freeBusyError) {
                        color = if (!resource.resourceId.isNullOrEmpty()) disable else null
                    } else {
                        if (freeBusyBusy || freeBusyBusy30) {
                            color = if (!resource.resourceId.isNullOrEmpty()) busy else null
                        } else {
                            if (freeBusyBusy60 && isFreeBusyBusy30On45m) {
                                color = if (!resource.resourceId.isNullOrEmpty()) warn else null
                            } else {
                                color = if (freebusyStatus == null) null else available
                            }
                        }
                    }
                }

                // blend sensor and density overlays into the base color
                if (isFreeSensor) {
                    // Overlays are mixed with weight 0.8 in a fixed order: free sensor, occupied
                    // sensor, then density.
                    color = ColorExt.mixColors(color, sensorFree, 0.8f)
                }
                if (isOccupiedSensor) {
                    color = ColorExt.mixColors(color, sensorBusy, 0.8f)
                }
                if (isDensityExceeded) {
                    color = ColorExt.mixColors(color, density, 0.8f)
                }

                // The stroke takes the unmixed sensor colour; without sensor data, the stroke
                // matches the fill.
                if (isFreeSensor) {
                    strokeColor = sensorFreeColor
                }
                if (isOccupiedSensor) {
                    strokeColor = sensorBusyColor
                }

                polygon.fillColor = color ?: Color.TRANSPARENT
                polygon.strokeColor = strokeColor ?: polygon.fillColor
                // Stores the match, or null, for the click listener to read.
                polygon.tag = freebusyStatus
            }
        }
    }

    /**
     * Runs on render completion. If the neighborhood colour can't be resolved, it returns before
     * clearing, so the old outline stays. Null or empty points remove the old outline and draw
     * none.
     */
    fun setNeighborhood(neighborhood: NeighborhoodEntity?) {
        svgMap.addOnRenderCompletedListener { map ->
            val polygonColor = context?.color(com.ixrodex.R.color.spaces2_map_neighborhood) ?: return@addOnRenderCompletedListener

            clearNeighborhoodPolygons()

            // render neighborhood points
            if (neighborhood?.points.isNullOrEmpty()) {
                return@addOnRenderCompletedListener
            }
            val pointD = neighborhood?.points?.filterNotNull()
                ?.let { svgMap.options.svg2wc(pointAttrs(it)) } ?: return@addOnRenderCompletedListener
            if (pointD.isEmpty()) {
                return@addOnRenderCompletedListener
            }
            val polygonOptions =
                PolygonOptions().addAll(pointD)
                    .strokeWidth(svgMap.context?.dimen(com.ixrodex.R.dimen.dp_2)?.toFloat()
                        ?: 4f)
                    .clickable(true)

            val polygon = map.addPolygon(polygonOptions)
            // Outline only: stroked in the neighborhood colour, transparent fill, not clickable.
            // The tag keeps the entity.
            polygon.isClickable = false
            polygon.strokeColor = polygonColor
            polygon.fillColor = Color.TRANSPARENT
            polygon.tag = neighborhood
            neighborhoodPolygon = polygon
        }
    }

    /**
     * occupiedColor is resolved now, while the colouring is deferred. Matching is by resource id.
     * An entry with no matching resource looks up a null key and is skipped.
     */
    fun setRelogix(relogix: List<ResourceRelogixDecorator>?) {
        val occupiedColor = context?.color(com.ixrodex.R.color.spaces_map_occupy)

        runOnPolygonAlgorithmEnd {
            relogix?.forEach {
                val resource = resources.firstOrNull { resource -> resource.id == it.id }
                val polygon = polygons[resource] ?: return@forEach
                // Only the stroke of occupied resources changes; others keep whatever
                // setResourceStatus gave them.
                if (it.isOccupied) {
                    polygon.strokeColor = occupiedColor ?: polygon.fillColor
                }
            }
        }
    }

    /**
     * Hides and disables the polygons but keeps them in the map and in polygons, so
     * setResourceStatus can recolour them. Tags are left as they were.
     */
    fun clearPolygonsStatus() {
        polygons.values.forEach {
            it.fillColor = Color.TRANSPARENT
            it.strokeColor = Color.TRANSPARENT
            it.isClickable = false
        }
    }

    /**
     * Removes the polygons from the map and forgets them; status calls find nothing to colour
     * until setResources draws again.
     */
    fun clearPolygons() {
        polygons.forEach {
            it.value.remove()
        }
        polygons.clear()
    }

    fun clearNeighborhoodPolygons() {
        neighborhoodPolygon?.strokeColor = Color.TRANSPARENT
        neighborhoodPolygon?.remove()
        neighborhoodPolygon = null
    }

    /**
     * Leaves isPolygonAlgorithmEnd and the queue untouched.
     */
    override fun clear() {
        clearPolygons()
        clearNeighborhoodPolygons()
        resources.clear()
    }

    /**
     * A ConcurrentModificationException during rendering triggers a re-render after 500 ms. Any
     * other error shows its message in a snackbar, or fallback text when the message is null.
     */
    init {
        svgMap.addOnRenderErrorListener { it ->
            if (it is ConcurrentModificationException) {
                runDelayed(500) {
                    svgMap.render()
                }
            } else {
                svgMap.showSnackbar(it?.message ?: "Failed to render the map.")
            }
        }
    }
}
