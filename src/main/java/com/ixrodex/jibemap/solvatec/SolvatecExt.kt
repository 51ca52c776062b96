/*
 * Helper functions around the indoor map library used by the live map: floor identity, entries
 * between venues, route building and drawing, off-route checks, turn instructions and small UI
 * helpers. Two top-level variables carry indoor sensor state between callers. Floors and GPS fixes
 * are matched by the string from altitudeX, so convert2BlueDot, inSameAltitude and the
 * floor-change instructions all depend on that one format. Entry waypoints are read as
 * "<venue>_<target venue>", and getAllEntry2Campus and getAllEntry2Building split them by whether
 * the target is the campus venue.
 */
package com.ixrodex.jibemap.solvatec

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.location.Location
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixrodex.JibeConst
import com.melvetix.Infrastructure
import com.melvetix.common.base.BasicActivity
import com.zentario.jmapandroidsdk.astar.PathPerFloor
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Amenity
import com.zentario.jmapandroidsdk.components.BaseModel
import com.zentario.jmapandroidsdk.components.Floor
import com.zentario.jmapandroidsdk.components.MapTemplate
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.jcore.JCore
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable
import com.zentario.jmapandroidsdk.main.Utilities
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.UserLocation
import com.zentario.jmapandroidsdk.styles.JStyle
import com.zentario.mapuikit.FloorSelector
import com.zentario.navigationkit.NavigationKit
import com.zentario.navigationkit.instructionfactory.Instruction
import com.zentario.zonekit.ZoneCollection
import com.zentario.zonekit.ZoneKit
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos

/**
 * Whether the indoor positioning engine reports a floor of the shown venue.
 */
var hasExtendIndoorSensor: Boolean = false

/**
 * The venue the indoor positioning engine places the user in; -1 when unknown.
 */
var extendUserActuallyVenueId: Int = -1

/**
 * The floor id a fix's altitude maps to ("0.0", "1.0" ...), from the floor's external id.
 */
fun Floor.altitudeX(): String = (externalId?.toDoubleOrNull() ?: 0.0).toString()

/**
 * Without a distinct JVM name, this would compile to the same static signature as the extension
 * above and clash; getAllEntryOf below is exported under its own name for the same reason.
 */
@JvmName("altitudeXOf")
fun altitudeX(floor: Floor): String = floor.altitudeX()

/**
 * A blank or null name falls back to the id as text, e.g. a model named "  " with id 42 gives
 * "42".
 */
fun getNameX(model: BaseModel): String = model.name?.takeIf { it.isNotBlank() } ?: "${model.id}"

/**
 * The waypoint with the given id, else the model's first; a waypoint is its own.
 */
fun BaseModel.getWayPoint(id: Int? = null): Waypoint? =
    if (this is Waypoint) this else waypoints.firstOrNull { it.id == id } ?: waypoints.firstOrNull()

/**
 * A waypoint yields itself; any other model yields all of its waypoints.
 */
fun allWayPoint(model: BaseModel): Iterable<Waypoint> =
    if (model is Waypoint) listOf(model) else model.waypoints.asIterable()

private fun ActiveVenue.floorOf(waypoint: Waypoint?): Floor? =
    buildings.allFloors.firstOrNull { it.map.id == waypoint?.mapId }

/**
 * Uses the requested waypoint when it exists, else the model's first one, and then the floor whose
 * map id matches that waypoint's map id.
 */
fun ActiveVenue.getModelFloorName(model: BaseModel, waypointId: Int? = null): String? =
    floorOf(model.getWayPoint(waypointId))?.name

/**
 * "Venue / Floor", outermost first.
 */
fun ActiveVenue.getModelFullLocation(model: BaseModel, waypointId: Int? = null): String =
    listOfNotNull(name, getModelFloorName(model, waypointId)).joinToString(" / ")

/**
 * Entries: waypoints whose external id reads "<this venue>_<venue it leads to>".
 */
fun ActiveVenue.getAllEntry(): List<Waypoint> =
    maps.all.flatMap { it.waypoints.all.asList() }.filter { entryTowardVenue(it) != -1 }

@JvmName("getAllEntryOf")
fun getAllEntry(venue: ActiveVenue): List<Waypoint> = venue.getAllEntry()

/**
 * Only external ids with exactly two underscore-separated parts count, and the second part is
 * returned as an int. E.g. "12_7" gives 7, while "12", "12_7_3", "12_x" or a null id give -1.
 */
fun entryTowardVenue(waypoint: Waypoint): Int =
    waypoint.externalId?.split("_")?.takeIf { it.size == 2 }?.get(1)?.toIntOrNull() ?: -1

/**
 * An amenity counts as a connector when any of its waypoints is an entry.
 */
fun ActiveVenue.allConnectorAmenities(): List<Amenity> =
    amenities.all.filter { it.waypoints.any { wp -> entryTowardVenue(wp) != -1 } }

fun bigCampusId(): Int = JibeConst.JIBE_VENUE_ID

/**
 * Keeps only the entries whose target is the campus venue id.
 */
fun getAllEntry2Campus(venue: ActiveVenue): List<Waypoint> = venue.getAllEntry().filter { entryTowardVenue(it) == bigCampusId() }

/**
 * Keeps only the entries that lead anywhere other than the campus venue.
 */
fun getAllEntry2Building(venue: ActiveVenue): List<Waypoint> = venue.getAllEntry().filter { entryTowardVenue(it) != bigCampusId() }

/**
 * An empty candidate list returns null without calling into the map library.
 */
fun ActiveVenue.getClosestPoint(waypoint: Waypoint, candidates: List<Waypoint>): Waypoint? =
    if (candidates.isEmpty()) null else getClosestWaypointInArrayToWaypoint(waypoint, candidates.toTypedArray())

/**
 * Builds a fresh controller on each call just to compute the path; 100 is passed through to the
 * library as is.
 */
fun wayFindPlus(venue: ActiveVenue, from: Waypoint, to: Waypoint): Array<PathPerFloor> =
    JController(Infrastructure.application, venue, null).wayfindBetweenWaypoints(from, to, 100)

/**
 * Picking an item closes the dialog and reports the item's position in items.
 */
fun showPicker(context: Context, items: List<String>, onPicked: (Int) -> Unit) {
    AlertDialog.Builder(context)
        .setItems(items.toTypedArray()) { dialog, which ->
            dialog.dismiss()
            onPicked(which)
        }
        .show()
}

fun Waypoint.asPf(): PointF = PointF(coordinates[0].toFloat(), coordinates[1].toFloat())

/**
 * Places a fix on the map of its floor (north up), measured from a waypoint of that map whose
 * geo position is known.
 */
fun convert2BlueDot(location: Location, venue: ActiveVenue, floorId: String?): PointF {
    // Falls back to the default floor of the default building when no floor's altitudeX equals
    // floorId; e.g. a null floorId never matches.
    val map = (venue.buildings.allFloors.firstOrNull { it.altitudeX() == floorId } ?: venue.buildings.default.defaultFloor).map
    // Without a waypoint carrying a geo entry port there is no geo reference, so the dot is put at
    // the map centre.
    val ref = map.waypoints.all.firstOrNull { it.primaryEntryPort != null }
        ?: return PointF(map.width / 2f, map.height / 2f)
    val port = ref.primaryEntryPort
    // One degree of latitude is about 111.32 km; longitude degrees are shortened by the cosine of
    // the reference latitude.
    val mmPerDegree = 111_320_000.0
    val dx = (location.longitude - port.longitude) * mmPerDegree * cos(Math.toRadians(port.latitude)) / map.mmPerPixel
    val dy = (location.latitude - port.latitude) * mmPerDegree / map.mmPerPixel
    // Subtracting dy puts fixes north of the reference at a smaller y; e.g. dy = 50 px from a
    // reference at y = 400 gives y = 350.
    return PointF((ref.coordinates[0] + dx).toFloat(), (ref.coordinates[1] - dy).toFloat())
}

fun inSameAltitude(floor: Floor, floorId: String?): Boolean = floor.altitudeX() == floorId

/**
 * Empties one named layer of the current map and redraws; a missing map drawable or layer is
 * skipped.
 */
fun clearDrawableInLayer(jController: JController, layer: String) {
    jController.mapView.currentMapDrawable?.getMapLayer(layer)?.drawables?.clear()
    jController.mapView.invalidate()
}

/**
 * Any colour string that parseColor rejects falls back to green instead of failing.
 */
private fun zoneStyle(color: String?): JStyle = JStyle(
    try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.GREEN
    }
)

/**
 * Loads the zones asynchronously and highlights each zone's units in that zone's colour; an error
 * leaves the map unchanged.
 */
fun showZoneLabels(jController: JController, jCore: JCore, activity: BasicActivity) {
    val zoneKit = ZoneKit(activity, jCore, jController)
    zoneKit.getZones(object : ZoneKit.OnZonesReadyCallback {
        override fun onSuccess(zones: ZoneCollection) {
            zones.all.forEach { zoneKit.highlightUnitsInZone(it, zoneStyle(it.color)) }
        }

        override fun onError(error: String) {}
    })
}

fun hideZoneLabels(jController: JController) {
    jController.resetAllUnitStyles()
}

/**
 * Shortest distance from p to the segment a-b, and the nearest point on it.
 */
fun distanceFromPointToLine(p: PointF, a: PointF, b: PointF): Pair<Float, PointF> {
    val dx = b.x - a.x
    val dy = b.y - a.y
    val len2 = dx * dx + dy * dy
    // t is the projection of p onto a-b as a fraction of the segment, clamped to its ends. E.g.
    // a=(0,0), b=(10,0), p=(15,3) gives t=1, nearest (10,0) and a distance of about 5.83. A
    // zero-length segment uses a itself.
    val t = if (len2 == 0f) 0f else (((p.x - a.x) * dx + (p.y - a.y) * dy) / len2).coerceIn(0f, 1f)
    val nearest = PointF(a.x + t * dx, a.y + t * dy)
    return Utilities.distanceBetweenPoints(p, nearest) to nearest
}

/**
 * True when the blue dot is farther than mm millimetres from the route on its map.
 */
fun hasUserVeeredOffRoute(jController: JController, navigationKit: NavigationKit, paths: Array<PathPerFloor>, mm: Float): Boolean {
    val user = UserLocation.getInstance()
    val position = user.position ?: return false
    // Only the path on the user's current map counts. No position, no such path or no points all
    // mean the user is not off route.
    val points = paths.firstOrNull { it.mapId == user.mapId }?.points?.map { it.asPointF() }?.takeIf { it.isNotEmpty() } ?: return false
    // A single point is measured directly; otherwise the smallest distance to any consecutive
    // segment is used.
    val nearest = if (points.size == 1) Utilities.distanceBetweenPoints(position, points[0])
    else points.zipWithNext().minOf { (a, b) -> distanceFromPointToLine(position, a, b).first }
    // The pixel distance is converted to millimetres with the current map's scale before it is
    // compared with mm.
    return nearest * jController.currentMap.mmPerPixel > mm
}

/**
 * One instruction per turn (over 30°) and floor change, ending with the arrival.
 */
fun buildInstructionText(jController: JController, navigationKit: NavigationKit, paths: Array<PathPerFloor>): Array<Instruction> {
    val floors = jController.activeVenue.buildings.allFloors
    fun floorOf(mapId: Int) = floors.firstOrNull { it.map.id == mapId }
    val out = arrayListOf<Instruction>()
    paths.forEachIndexed { index, path ->
        val p = path.points
        // Only interior points have both an incoming and an outgoing segment, so the endpoints of
        // a path never yield turns.
        for (i in 1 until p.size - 1) {
            val a1 = atan2((p[i].coordinates[1] - p[i - 1].coordinates[1]), (p[i].coordinates[0] - p[i - 1].coordinates[0]))
            val a2 = atan2((p[i + 1].coordinates[1] - p[i].coordinates[1]), (p[i + 1].coordinates[0] - p[i].coordinates[0]))
            // The heading change is wrapped into -180..180. E.g. headings of 170° then -170° give
            // -340°, which wraps to 20°; that is below the 30° threshold, so no instruction is
            // added.
            var turn = Math.toDegrees(a2 - a1)
            if (turn > 180) turn -= 360
            if (turn < -180) turn += 360
            if (abs(turn) > 30) {
                out.add(Instruction().apply {
                    setDirection(if (turn > 0) "Right" else "Left")
                    setText("Turn ${direction}")
                    setCompletionPoint(p[i])
                })
            }
        }
        // Between consecutive floor paths, a floor-change step is added at the end of the current
        // path. Its direction compares the two floors' altitudeX values, with unknown floors read
        // as 0.0 and equal levels counted as up.
        val next = paths.getOrNull(index + 1)
        if (next != null && p.isNotEmpty()) {
            val here = floorOf(path.mapId)?.altitudeX()?.toDouble() ?: 0.0
            val there = floorOf(next.mapId)
            out.add(Instruction().apply {
                setDirection(if ((there?.altitudeX()?.toDouble() ?: 0.0) >= here) "up" else "down")
                setText("Take the elevator ${direction} to ${there?.name ?: ""}")
                setCompletionPoint(p.last())
            })
        }
    }
    // The final step sits at the last point of the last path and is labelled with that point's
    // name or id.
    paths.lastOrNull()?.points?.lastOrNull()?.let { last ->
        out.add(Instruction().apply {
            setDirection("Forward")
            setText(getNameX(last))
            setCompletionPoint(last)
        })
    }
    return out.toTypedArray()
}

/**
 * Turns the map so that the step from-to points up and centres it on the user.
 */
fun transform2NPlus(jController: JController, rot: Float, scale: Float, from: PointF, to: PointF, user: PointF, done: () -> Unit) {
    // The rotation makes the from-to direction point to the top; e.g. a step along +x (atan2 = 0)
    // gives -90°. Equal points keep rot.
    val rotation = if (from == to) rot else (-90.0 - Math.toDegrees(atan2((to.y - from.y).toDouble(), (to.x - from.x).toDouble()))).toFloat()
    jController.transformWithAnimation(scale, rotation, user) { done() }
}

/**
 * Returns the nearest waypoint on the map now shown, or null when none is on it.
 */
fun closePathType(jController: JController, point: PointF, waypoints: List<Waypoint>): Waypoint? =
    waypoints.filter { it.mapId == jController.currentMap.id }.minByOrNull { Utilities.distanceBetweenPoints(point, it.asPf()) }

fun jMapAddTargetIcon(jController: JController, waypoint: Waypoint) {
    clearDrawableInLayer(jController, "target-location")
    // The previous target marker is cleared first; if the waypoint's map is not found, no new
    // marker is added.
    val map = jController.activeVenue.maps.getById(waypoint.mapId) ?: return
    jController.addComponent(JBitmapDrawable(null, waypoint.asPf().x, waypoint.asPf().y, Color.RED), map, "target-location")
}

/**
 * A newly shown venue starts following the user at the default scale.
 */
fun modifyDefaultMapConfig(venue: ActiveVenue, activity: BasicActivity) {
    // Only the shared map scale is set; venue and activity are not read.
    SolvatecStageControl.mapScale = 2.0f
}

/**
 * Calls back on the UI thread with true once the venue's map template is ready, or false on error.
 */
fun getMapTemplateFromId(jCore: JCore, activity: BasicActivity, venue: ActiveVenue, cb: (Boolean) -> Unit) {
    jCore.populateMapTemplate(venue, object : JCore.OnMapTemplateReadyCallback {
        override fun onSuccess(template: MapTemplate) {
            activity.runOnUiThread { cb(true) }
        }

        override fun onError(error: String) {
            activity.runOnUiThread { cb(false) }
        }
    })
}

fun configFloorButton(floorSelector: FloorSelector) {
    (floorSelector.mainFloorButton as? TextView)?.apply {
        gravity = Gravity.CENTER
        // Sets a minimum width of 48 density-independent pixels, converted to pixels.
        minWidth = (48 * resources.displayMetrics.density).toInt()
    }
}

fun FloorSelector.addBtnNearFloorBtn(text: String, onClick: () -> Unit) {
    addView(TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setOnClickListener { onClick() }
    })
}

/**
 * done runs right after the routing object is invoked, without waiting for any callback it may
 * start.
 */
fun SolvatecStageControl.buildCustomRoute(from: Waypoint, to: Waypoint, done: () -> Unit) {
    SolvatecStageControlCreateRouting(this, from, to).invoke()
    done()
}

/**
 * Puts a coloured marker at the point on the current map in the given layer and returns it.
 */
private fun JController.addPoint(layer: String, point: PointF, color: Int): JBitmapDrawable {
    val drawable = JBitmapDrawable(null, point.x, point.y, color)
    addComponent(drawable, currentMap, layer)
    return drawable
}

/**
 * index is not read; debug and step markers differ only in layer and colour.
 */
fun JController.addDebugPoint(index: Int, point: PointF): JDrawable = addPoint("debugPoint", point, Color.MAGENTA)

fun JController.addStepPoint(index: Int, point: PointF): JBitmapDrawable = addPoint("stepPoint", point, Color.BLUE)
