/*
 * Runs the indoor map stage for one venue. It shows floors, draws the wayfinding path and the step
 * marker, moves the blue dot from location fixes, and keeps the turn-by-turn banner pager and the
 * camera in step with the user. Each fix enters through setUserBlueDot, which may reroute and snap
 * the point to the route lines before moving the dot; the dot's animation-complete callback then
 * syncs the banner page and reframes the camera. Routes are built by buildWayPointStep, which
 * fills currentPaths and currentPathLines for the later snapping, banner sync and reroute checks.
 * Maps are shown through showMapPlus, whose onMapShown recreates mapUiKit before jMapDoOnMapShow
 * renders the floor selector and compass with it.
 */
package com.ixrodex.jibemap.solvatec

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.location.Location
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import com.ixrodex.AppConfig
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.jibemap.SolvatecMainActivity
import com.ixrodex.jibemap.api.DestinationBean
import com.ixrodex.jibemap.api.JibeNativeApi
import com.ixrodex.jibemap.naosdk.SensorStatus
import com.ixrodex.jibemap.views.BannerType
import com.ixrodex.jibemap.views.WayFindBanner
import com.ixrodex.locationservice.LoService
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.map.DebugPrinter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.color
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.ext.showSnackbar
import com.zentario.jmapandroidsdk.astar.PathPerFloor
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Amenity
import com.zentario.jmapandroidsdk.components.BaseModel
import com.zentario.jmapandroidsdk.components.Map
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.jmapandroidsdk.jcontroller.DrawableOptions
import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.jcore.JCore
import com.zentario.jmapandroidsdk.main.PointD
import com.zentario.jmapandroidsdk.main.Utilities
import com.zentario.jmapandroidsdk.rendering_engine.MapView
import com.zentario.jmapandroidsdk.rendering_engine.Stage
import com.zentario.jmapandroidsdk.rendering_engine.Transform
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JBitmapDrawable
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JDrawable
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JIconDrawable
import com.zentario.jmapandroidsdk.rendering_engine.drawables.JShapeDrawable
import com.zentario.jmapandroidsdk.rendering_engine.drawables.MapDrawable
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.MovingObject
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.UserLocation
import com.zentario.jmapandroidsdk.styles.JIconStyle
import com.zentario.jmapandroidsdk.styles.JStyle
import com.zentario.mapuikit.Compass
import com.zentario.mapuikit.CompassOptions
import com.zentario.mapuikit.FloorButton
import com.zentario.mapuikit.FloorSelector
import com.zentario.mapuikit.FloorSelectorOptions
import com.zentario.mapuikit.MapUiKit
import com.zentario.mapuikit.PopupDrawable
import com.zentario.navigationkit.NavigationKit
import com.zentario.navigationkit.NavigationKitOptions
import com.zentario.navigationkit.instructionfactory.Instruction
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Listens for taps on the map view and holds all mutable state for one venue's stage. The venue,
 * stage and activity are fixed for the object's life, while holder supplies the banner list, view
 * pager, sensor status and navigation status that the methods read and update.
 */
class SolvatecStageControl(
        val holder: SolvatecHolder,
        val ctx: BasicActivity,
        val activeVenue: ActiveVenue,
        val stage: Stage
) : MapView.OnTapListener {

    companion object {
        /**
         * Distance in meters under which the user counts as having reached the closest step
         * waypoint. sync2BannerStep compares it with a pixel distance converted through
         * mmPerPixel.
         */
        private const val ARRIVAL_DISTANCE = 5
        /**
         * Metadata key on unit shapes whose value is an array of destination ids; onTap and
         * styleRooms read it.
         */
        private const val DATA_UNIT = "data-unit"
        /**
         * Shared by every instance through the companion object. The scale gesture listener
         * overwrites it, and camera follow uses it as the target scale, so a new stage starts from
         * the last scale used.
         */
        var mapScale = 2.0f
    }

    /**
     * Padding taken from the last boundary fit in jMapFix2mallBoundary; jMapFit2User adds 45 to
     * it.
     */
    private var fitViewPadding: Int = 0
    var floorSelector: FloorSelector? = null
    private var compass: Compass? = null
    private lateinit var mapUiKit: MapUiKit
    /**
     * Set to true just before sync2BannerStep changes the pager page. While it is true,
     * jMapFix2mallBoundary skips its boundary fit and only runs its callback.
     */
    var fromAutoTurn = false
    /**
     * True while a camera move toward the blue dot is pending; the animation callback in
     * updateWithNewPoint does not start another follow while it is set.
     */
    var isFixUserLocationUpdating = false
    /**
     * Wall-clock milliseconds of the last time the follow flag was forcibly cleared by the
     * 2-second check in updateWithNewPoint.
     */
    var lastUpdateTransFormWithRotation: Long = 0

    /**
     * System.nanoTime of the last detected off-route event. It is updated only when a deviation is
     * found, so the interval spaces reroutes rather than checks.
     */
    private var lastCheckReroutingTime = 0L

    /**
     * Only UNLOCKED lets transformWithRotation rotate the camera while following; LOCKED and NORTH
     * leave the rotation alone.
     */
    internal var currentCompassState: CompassState = CompassState.UNLOCKED

    /**
     * Fill comes from the room color resource with a blue stroke; styleRooms applies it to tagged
     * destination units.
     */
    private val roomStyle = JStyle(ctx.color(R.color.solvatec_room_color)).apply {
        setStrokeColor(Color.BLUE)
    }

    /**
     * Meters; converted to millimetres (times 1000) for both the off-route test and the
     * snap-to-path threshold.
     */
    private var reroutingDistance = 5f
    /**
     * Seconds between reroutes; checkShouldRerouting multiplies it by 1_000_000_000 to compare
     * with System.nanoTime.
     */
    private var reroutingInterval = 3f

    init {
        // the meeting settings override the default rerouting distance and interval when set
        val meeting = GlobalHelper.meeting ?: Meeting()
        if (meeting.reroutingDistance != 0f) {
            reroutingDistance = meeting.reroutingDistance
        }
        if (meeting.reroutingInterval != 0f) {
            reroutingInterval = meeting.reroutingInterval
        }
        // Publishes this venue to the shared LiveMapManager state so observers see the venue being
        // shown.
        LiveMapManager.activeVenue.update { activeVenue }
        // The flag being true starts the compass in UNLOCKED, which lets camera follow rotate the
        // map; false starts it in LOCKED.
        currentCompassState = if (AppConfig.defaultLockedRotationInNavigation)
            CompassState.UNLOCKED else {
            CompassState.LOCKED
        }
    }

    /**
     * Last text seen on the main floor button. It is compared with new text so
     * holder.onFloorChanged fires only when the floor name actually changes.
     */
    var currentFloorName: String? = null

    internal val sensorStatus: SensorStatus by lazy { holder.naoStatus() }


    /**
     * toggleCompassState cycles LOCKED → UNLOCKED → NORTH → LOCKED. Entering NORTH animates the
     * map to rotation 0, and the completion of that animation toggles again into LOCKED.
     */
    internal enum class CompassState {
        LOCKED,
        UNLOCKED,
        NORTH
    }

    /**
     * Only CENTER_BLUE_DOT makes the blue dot's animation callback sync the banner and move the
     * camera; FIT_T0_LINE turns both off.
     */
    enum class FollowMode {
        CENTER_BLUE_DOT, FIT_T0_LINE
    }

    var currentFollowMode: FollowMode = FollowMode.CENTER_BLUE_DOT

    /**
     * Segments between consecutive step waypoints of the active route, starting with the segment
     * from the route start to the first step. buildWayPointStep rebuilds it and pointAtClosestLine
     * reads it.
     */
    private val currentPathLines = arrayListOf<Line>()

    private val navigationStatus: NavigationStatus by lazy {
        holder.navigationStatus()
    }

    val jController: JController by lazy { JController(ctx, activeVenue, stage) }
    /**
     * Built on first use with a visual range and left and right limits, and "Units" as its layer
     * of interest. It produces the instruction list and takes part in the off-route test.
     */
    private val navigationKit: NavigationKit by lazy {
        NavigationKit(jController, NavigationKitOptions().apply {
            setVisualRange(50)
            setVisualLimitLeft(30)
            setVisualLimitRight(30)
            addLayerOfInterest("Units")
        })
    }
    val jCore: JCore by lazy { holder.jCore() }
    private val jApi: JibeNativeApi by lazy { holder.japi() }

    private val debugPrinter: DebugPrinter = holder.debuger
    /**
     * Shapes styled by the last jMapHighlightTheUnit call. They are reset before a new highlight
     * and by resetHighlightAndIcon.
     */
    private var highlightedUnit: Array<JShapeDrawable> = arrayOf()
    /**
     * Placemark ids requested for this stage; -1 means none. jMapDoOnMapShow consumes them and
     * sets them back to -1.
     */
    var toPlacemarkId = -1
    var fromPlacemarkId = -1

    /**
     * Initializers run in declaration order, so properties declared below this block are still
     * unset here. Reading jController creates the controller, and applySetting2JController
     * registers the tap, scale and rotate listeners that later write mapScale and mapRotate.
     */
    init {
        modifyDefaultMapConfig(activeVenue, ctx)
        applySetting2JController(jController)
        Timber.d("offRoute:SolvatecStageControl create!!")
    }

    /**
     * When debugDotQueue reaches this many entries, the whole debug layer is cleared and counting
     * starts again.
     */
    private val Max_Debug_Dot = 30

    private val debugDotQueue: Queue<JDrawable> = LinkedList()

    /**
     * Banner step index the camera last framed; -1 means none yet. While it equals the current
     * step, transformWithRotation only follows the user instead of refitting the segment.
     */
    internal var lastTowardPointIndex = -1

    /**
     * Pairs of a kind label ("Destination", "Amenity", "pathType") and the model. Filled by
     * collectAllDest and searched by placemark id in jMapDoOnMapShow.
     */
    private val pointOfInterest = arrayListOf<Pair<String, BaseModel>>()

    /**
     * Last rotation reported by the rotate gesture listener; used when the camera first frames a
     * new step segment.
     */
    private var mapRotate: Float = 0.0f

    /**
     * Index of the step whose marker is shown. It is set to -1 before a placemark route is drawn,
     * so the next drawWayPointByStep call only resets it to 0 and draws nothing.
     */
    private var showingWpIndex = 0

    private var showingStepPoint: JBitmapDrawable? = null
    /**
     * Per-floor path of the active route, or null when there is none. Rerouting, snapping, banner
     * sync and step framing all check it first.
     */
    private var currentPaths: Array<PathPerFloor>? = null

    /**
     * Handles one location fix. It converts the fix to map coordinates on the user's floor,
     * refreshes the dot's speed, confidence radius, rotation and bitmap, may reroute, optionally
     * snaps to the route, and moves the dot only if the user is in this venue.
     */
    fun setUserBlueDot(location: Location, userActuallyVenue: ActiveVenue) {
        updateNavigationButtonStatus()
        val bearing = location.bearing
        var newPosition = convert2BlueDot(location, userActuallyVenue, sensorStatus.userActuallyFloorExternId)


        try {
            // Accuracy in meters times 1000 gives millimetres, and dividing by mmPerPixel gives
            // pixels. For example, 4 m at 20 mm per pixel gives 4000 / 20 = 200 px.
            val confidenceRadius = (location.accuracy.toDouble()) * 1000 / jController.currentMap.mmPerPixel
            UserLocation.getInstance().apply {
                speed = JibeSettingActivity.blueDotSpeed
                this.confidenceRadius = confidenceRadius.toInt()
                // The reroute check runs before the position is snapped, so a rebuilt route is
                // used for later fixes rather than this one.
                if (JibeSettingActivity.allowRerouting) {
                    checkShouldRerouting()
                }
                rotation = bearing
                if (JibeSettingActivity.showBlueDotAsArrow) {
                    // The 32×32 arrow bitmap is made once and kept. Setting the bitmap to null
                    // when arrows are off falls back to the dot's default look.
                    if (bitmap == null) {
                        bitmap = ctx.getDrawable(R.drawable.jibe_map_user_dot)!!.toBitmap(32, 32)
                    }
                } else {
                    bitmap = null
                }
            }

            // Snapping needs an active route; without currentPaths the raw converted point is
            // used.
            if (JibeSettingActivity.stickToPath && currentPaths != null) {
                newPosition = pointAtClosestLine(newPosition)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For a user in a different venue, bigCampusId handles the switch and the dot's mapId is
        // reset to 0, so it no longer matches any map id compared here.
        if (this.activeVenue.id == userActuallyVenue.id) {
            updateWithNewPoint(newPosition)
            Timber.d("updateWithNewPoint(bearing, newPosition)")
        } else {
            bigCampusId()
            UserLocation.getInstance().mapId = 0 // clear old mapId in blue dot
        }
    }

    /**
     * Rebuilds the route from the user's waypoint when the user has strayed from it. The check
     * runs only in tracking mode, with a route and with the user in this venue, and at least
     * reroutingInterval seconds after the last detected deviation.
     */
    private fun checkShouldRerouting() {
        val now = System.nanoTime()

        // With the default interval of 3 s, the elapsed time must exceed 3_000_000_000 ns.
        if (now - lastCheckReroutingTime > reroutingInterval * 1_000_000_000 && currentPaths != null && navigationStatus.inWayFindingTrackingMode) {
            if (activeVenue.id != null && activeVenue.id == sensorStatus.userActuallyVenueId) {
                // The distance is passed in millimetres; 5 m becomes 5000.
                if (hasUserVeeredOffRoute(jController, navigationKit, currentPaths!!, reroutingDistance * 1000)) {
                    lastCheckReroutingTime = now
                    Timber.d("hasUserVeeredOffRoute $reroutingDistance ${DateUtils.formatDateTime(ctx, now, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE)}")
                    // The early returns below leave lastCheckReroutingTime already updated, so
                    // another attempt waits a full interval.
                    val vg = holder.venueStepList().firstOrNull { vg ->
                        vg.activeVenue?.id == this.activeVenue.id
                    } ?: return
                    val rv = vg.routInVenue ?: return
                    if (UserLocation.getInstance().isAnimating) return
                    // Saves the current start so it can be restored if the new route comes back
                    // empty.
                    lastValidFrom = rv.from
                    val userPoint = sensorStatus.userLocationWaypoint
                    if (userPoint != null) {
                        // Moves the route start to the user's waypoint, unless that waypoint is
                        // the destination or lies outside this venue.
                        updateFromWayPoint(vg, userPoint)
                    }
                    // The path is computed synchronously on this caller's thread; tryBlock returns
                    // null if wayfinding throws.
                    val pathPerFloor = tryBlock(rv)
                    if (pathPerFloor != null && pathPerFloor.isNotEmpty()) {
                        // Drawing and banner rebuilding are posted to the stage's thread, which
                        // rebuilds the route again through buildWayPointStep.
                        stage.post {
                            drawWayfindingPathAndStep(vg)
                        }
                    } else {
                        // An empty result puts the previous start back, so the drawn route and its
                        // banners stay as they were.
                        rv.from = lastValidFrom!!
                    }
                }
            }
        }

    }

    /**
     * Start waypoint saved before a reroute. buildWayPointStep also puts it back into a route
     * whose path fails.
     */
    private var lastValidFrom: Waypoint? = null

    /**
     * Switches tracking mode on and off, where tracking lets the camera follow the dot. Tracking
     * turns on after more than 5 s (5_000_000_000 ns) without a screen touch during wayfinding,
     * and turns off on a touch flagged by the activity.
     */
    private fun updateNavigationButtonStatus() {
        stage.post {
            val userNotTouchScreen =
                (System.nanoTime() - SolvatecMainActivity.lastTouchScreenTime) > 5_000_000_000

            if (navigationStatus.inWayFindingMode) {
                if (userNotTouchScreen && !navigationStatus.inWayFindingTrackingMode && navigationStatus.inWayFindingMode) {
                    navigationStatus.inWayFindingTrackingMode = true
                } else if (SolvatecMainActivity.fromUserTouchScreen && navigationStatus.inWayFindingTrackingMode) {
                    navigationStatus.inWayFindingTrackingMode = false
                    SolvatecMainActivity.fromUserTouchScreen = false
                }
            } else if (SolvatecMainActivity.fromUserTouchScreen && navigationStatus.inWayFindingTrackingMode) {
                SolvatecMainActivity.fromUserTouchScreen = false
                navigationStatus.inWayFindingTrackingMode =
                        false
            }
        }
    }

    /**
     * Chooses the banner page from where the user stands relative to the step waypoints. It runs
     * only while tracking with a route, in this venue, and on the floor being shown.
     */
    private fun sync2BannerStep() {
        try {
            if (currentPaths == null) return
            if (activeVenue.id == null || activeVenue.id != sensorStatus.userActuallyVenueId) return


            if (navigationStatus.inWayFindingTrackingMode) {
                // update turn by turn viewpager info
                val onMap = jController.currentFloor
                if (!inSameAltitude(
                            onMap, sensorStatus.userActuallyFloorExternId
                            )
                ) return

                // Banners without a waypoint, such as the STEP_NEXT and web banners, are dropped,
                // so the list holds only step waypoints in banner order.
                val acceptBanners = holder.wayFindBannerList().filter { it.wayPoint() != null }
                val list = acceptBanners.mapNotNull {
                    it.wayPoint()
                }.toTypedArray()
                val userPosition = UserLocation.getInstance().position
                // The dot's pixel position is first matched to the nearest waypoint on the current
                // map, and that waypoint to the nearest step waypoint.
                val userToWaypoint = activeVenue.getClosestWaypointToCoordinatesOnMap(
                        userPosition,
                        jController.currentMap
                ) ?: return
                val userClosestWaypoint = activeVenue.getClosestWaypointInArrayToWaypoint(
                        userToWaypoint, list
                )

                val lastWaypointIndex = list.lastIndex
                // When the closest step is the last one, nextIndex runs past lastIndex and the
                // method returns, leaving the page unchanged.
                val nextIndex =
                        list.indexOf(userClosestWaypoint) + 1

                val nextWaypoint =
                        (if (nextIndex in 0..lastWaypointIndex) list[nextIndex] else null)
                                ?: return

                val wayFindBanner = holder.wayFindBannerList().firstOrNull {
                    it.wayPoint()?.id == userClosestWaypoint.id
                } ?: return

                // Holds currentMap.mmPerPixel, so pixel distance times this value divided by 1000
                // gives meters.
                val pixelsPerMm: Float = jController.currentMap.mmPerPixel
                val distance1 = Utilities.distanceBetweenPoints(userPosition, userClosestWaypoint.asPf())
                val distance2 = Utilities.distanceBetweenPoints(
                        userPosition, nextWaypoint.asPf()
                )
                val distanceBetweenNearToNext =
                        Utilities.distanceBetweenPoints(userClosestWaypoint.asPf(), nextWaypoint.asPf())

                stage.post {
                    // Marks the page change as automatic, which makes jMapFix2mallBoundary skip
                    // its boundary fit.
                    fromAutoTurn = true
                    // Example: 200 px at 20 mm per pixel is 4 m, under the 5 m arrival distance,
                    // so the pager moves past the closest step.
                    if (distance1 * pixelsPerMm / 1000.0 < ARRIVAL_DISTANCE.toDouble()) {
                        holder.viewPager().currentItem = wayFindBanner.bannerIndex + 1
                    } else {
                        // Being nearer to the next step than the two steps are to each other means
                        // the user is past the closest step. Being farther means the user has not
                        // reached it yet, and equal distances leave the page as it is.
                        if (distance2 < distanceBetweenNearToNext) {
                            holder.viewPager().currentItem = wayFindBanner.bannerIndex + 1
                        } else if (distance2 > distanceBetweenNearToNext) {
                            holder.viewPager().currentItem = wayFindBanner.bannerIndex
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Projects the dot onto the nearest route segment on the shown map. The projection is used
     * only when that segment is within the larger of the rerouting distance and the configured
     * maximum error.
     */
    private fun pointAtClosestLine(newPosition: PointF): PointF {
        var pS = PointF(0f, 0f)
        // Only segments starting on the shown map are considered, so segments on other floors
        // never attract the dot.
        val lines = currentPathLines.filter {
            it.from.mapId == jController.currentMap.id
        }
        val lastLine = lines.lastIndex
        var minDistance = Float.MAX_VALUE
        var currentClosestLineIndex = 0
         // With fewer than two segments on this map the loop body never runs, minDistance stays at
         // Float.MAX_VALUE, the threshold test fails and the raw point is returned.
         for (lineIndex in 0..(lastLine - 1)) {
            // Returns the pixel distance to the segment together with the foot point on it.
            val (shortestDistance: Float, pointOfShortestDistance) = distanceFromPointToLine(
                    newPosition,
                    lines[lineIndex].from.asPf(),
                    lines[lineIndex].to.asPf()
            )
            if (shortestDistance < minDistance) {
                minDistance = shortestDistance
                pS = pointOfShortestDistance
                currentClosestLineIndex = lineIndex
            }
        }
        // snap to the closest path line only when it is near enough
        if (minDistance * jController.currentMap.mmPerPixel < maxOf(reroutingDistance, JibeSettingActivity.maxDistanceError.toFloat()) * 1000) {
            val line = lines[currentClosestLineIndex]
            return pS
        }
        // A point far from every segment is kept as is, so the dot can leave the drawn path.
        return newPosition
    }

    /**
     * One route segment between consecutive step waypoints. As a data class, two lines are equal
     * when both ends are equal.
     */
    data class Line(
            val from: Waypoint,
            val to: Waypoint
    ) {
        /**
         * Converts the first two coordinates of each end waypoint to a pair of PointD values.
         */
        fun toPdArr(): Array<PointD> {
            return arrayOf(
                    PointD(from.coordinates[0].toDouble(), from.coordinates[1].toDouble()),
                    PointD(to.coordinates[0].toDouble(), to.coordinates[1].toDouble())
            )
        }
    }


    /**
     * Adds a numbered debug marker at a position. Once 30 markers are queued, the "debugPoint"
     * layer and the queue are both emptied.
     */
    fun debugDot(newPosition: PointF) {
        debugDotQueue.add(jController.addDebugPoint(debugDotQueue.size, newPosition))
        if (debugDotQueue.size >= Max_Debug_Dot) {
            clearDrawableInLayer(jController, "debugPoint")
            debugDotQueue.clear()
        }
    }


    /**
     * Moves the blue dot to newPosition on the user's floor map. It publishes the position,
     * installs the callback that syncs the banner and camera when the dot's animation finishes,
     * and while tracking switches the shown floor to the user's floor.
     */
    private fun updateWithNewPoint(newPosition: PointF) {
        LiveMapManager.blueDotPosition.update { newPosition }
        val ub = UserLocation.getInstance()

        // Update map if change map
        val currentMap = sensorStatus.userActuallyFloorExternId?.let { floorId ->
            activeVenue.buildings.allFloors.find {
                floorId == altitudeX(it)
            }?.map
        } ?: activeVenue.buildings.default.defaultFloor.map
        // A dot with no position, or one at (0,0), counts as unplaced and is put directly at the
        // new point, so its first appearance does not animate from the origin.
        val dontMove = ub.position == null || ub.position.equals(0f, 0f)
        ub.layerName = "BlueDot"
        // need this line to init UserLocation with last place
        if (dontMove) ub.position = newPosition

        if (currentMap != null) {
            // The move is skipped only when both the position and the map are unchanged.
            if (!(newPosition.equals(ub.position.x, ub.position.y) &&
                            ub.mapId == currentMap.id)) {
                jController.updateMovingObject(ub, currentMap, newPosition, JibeSettingActivity.showBlueDotAnimation)
                debugPrinter.setMoveBluedot("newPosition,$newPosition")
            }
            // The callback is replaced on every fix, so only the newest one reacts to animation
            // completion.
            ub.setWatchMovingObjectCallback(object : MovingObject.MovingObjectCallback {
                override fun onLocationChanged(point: PointF?) {
                }

                override fun onAnimationComplete(point: PointF?) {
                    if (point != null) {
                        // when the blue dot arrives at a new stop, sync the current banner position
                        Timber.d("-->Thread onAnimationComplete: ${Thread.currentThread().name} id: ${Thread.currentThread().id}")
                        if (this@SolvatecStageControl.currentFollowMode == FollowMode.CENTER_BLUE_DOT) {
                            stage.post {
                                sync2BannerStep()

                                // Clears the follow flag at most once every 2 seconds, so camera
                                // follow resumes even if a pending move has not reported that it
                                // finished.
                                if (System.currentTimeMillis() - this@SolvatecStageControl.lastUpdateTransFormWithRotation >= 2 * 1000) {
                                    this@SolvatecStageControl.isFixUserLocationUpdating = false
                                    this@SolvatecStageControl.lastUpdateTransFormWithRotation =
                                            System.currentTimeMillis()
                                }
                                if (!this@SolvatecStageControl.isFixUserLocationUpdating) {
                                    fit2UserLocation(point)
                                }
                            }
                        }
                    }
                }
            })
        }
        // Only while tracking does the shown floor follow the user; the UI kit is kept (false)
        // during the switch.
        if (navigationStatus.inWayFindingTrackingMode && currentMap != null && currentMap.id !=
                jController.currentMap.id) {
            showMapPlus(currentMap, false) {
            }
        }
    }

    fun removeBlueDot() {
        jController.removeMovingObject(UserLocation.getInstance())
    }

    /**
     * Sets the follow flag before any camera work. It is cleared here when following does not
     * apply or when an exception occurs.
     */
    private fun fit2UserLocation(newPosition: PointF) {
        isFixUserLocationUpdating = true
        try{
            val ub = UserLocation.getInstance()
            // Following needs tracking mode and the dot on the map currently shown.
            if (navigationStatus.inWayFindingTrackingMode &&
                    ub.mapId == jController.currentMap.id
            ) {
                transformWithRotation(newPosition)
            } else {
                this.isFixUserLocationUpdating = false
            }
        }catch (e: Exception) {
            e.printStackTrace()
            this.isFixUserLocationUpdating = false
        }
    }

    /**
     * Becomes true once showMapPlus has seen a map shown; after a segment refit, the rotation step
     * runs only when this is set.
     */
    var isReady: Boolean = false

    /**
     * Frames the current step while following. When the pager's step changes, the camera fits the
     * segment from the previous step to the current one and then rotates toward it. Otherwise it
     * follows the dot only in UNLOCKED compass state, and it centers on the point when no path
     * lies on this map.
     */
    private fun transformWithRotation(newPosition: PointF) {
        if (currentPaths?.any { it.mapId == jController.currentMap.id } == true) {
            currentPaths?.find {
                it.mapId == jController.currentMap.id
            }?.let { floor ->
                val startPoint = floor.points[0].asPointF()
                val wayPointsOnCurrentMap =
                        holder.wayFindBannerList().filter { it.mode == BannerType.STEP_POINT }.map {
                            it.wayPoint()!!.asPf()
                        }
                val wayPointsIncludeStartPoint = arrayListOf(startPoint).apply { addAll(wayPointsOnCurrentMap) }
                val banner = holder.wayFindBannerList()[holder.viewPager().currentItem]
                if (banner.mode != BannerType.STEP_POINT) {
                    return
                }
                // The offset of one accounts for that start point. wayPointIndex 0 gives the
                // segment from the start (index 0) to the first step (index 1).
                val currentItemIndex = banner.wayPointIndex + 1
                if (currentItemIndex !in 0..wayPointsIncludeStartPoint.lastIndex) return
                val fromPoint = wayPointsIncludeStartPoint[currentItemIndex-1]
                val toPoint = wayPointsIncludeStartPoint[currentItemIndex]
                // Pixels times mmPerPixel divided by 1000 gives meters; the value is shown only in
                // the debug printer.
                val distanceBetweenPoints = Utilities.distanceBetweenPoints(
                        fromPoint, toPoint
                ) * jController.currentMap.mmPerPixel / 1000.0 //mm convert to meters


                debugPrinter.setDistance(distanceBetweenPoints.toString())

                Timber.d("-->Thread transFormWithRotation: ${Thread.currentThread().name} id: ${Thread.currentThread().id}")
                stage.post {
                    // A new step index triggers a fit to the segment's bounds, followed by the
                    // rotation transform once the fit's delay has passed.
                    if (lastTowardPointIndex != currentItemIndex && navigationStatus.inWayFindingTrackingMode) {
                        val bounds = Utilities.getBoundsFromPoints(arrayOf(
                                PointD(fromPoint.x.toDouble(), fromPoint.y.toDouble()),
                                PointD(toPoint.x.toDouble(), toPoint.y.toDouble())
                        ))
                        jMapFit2User(bounds) {
                            if (isReady) {
                                transform2NPlus(
                                        jController,
                                        mapRotate,
                                        mapScale,
                                        fromPoint,
                                        toPoint,
                                        newPosition
                                ) {
                                    isFixUserLocationUpdating = false
                                }
                            }
                            // Recording the index sends later fixes on the same step to the follow
                            // branch below.
                            lastTowardPointIndex = currentItemIndex

                            isFixUserLocationUpdating = false
                        }
                    } else if(currentCompassState == CompassState.UNLOCKED){
                        transform2NPlus(
                                jController,
                                getMapRotation(),
                                mapScale,
                                fromPoint,
                                toPoint,
                                newPosition
                        ) {
                            isFixUserLocationUpdating = false
                        }
                    }
                }
            }
        } else {
            // Without a path on this map the camera centers on the point at the shared scale and
            // the compass rotation.
            if(currentCompassState == CompassState.UNLOCKED) {
                stage.post {
                    jController.transformWithAnimation(
                        mapScale,
                        getMapRotation(),
                        newPosition
                    ){
                        isFixUserLocationUpdating = false
                    }
                }
            }
        }
    }

    /**
     * Clears the old marker and path, then redraws currentPaths and records the draw time in the
     * activity's lastDrawOnMapTime.
     */
    private fun drawWayPath() {
        clearStepAndPath()
        if (currentPaths != null) {
            SolvatecMainActivity.lastDrawOnMapTime = System.nanoTime()
            jController.drawWayfindingPath(currentPaths!!, pathStyle(jController.currentMap.mmPerPixel))
        }
    }

    /**
     * Dashed blue stroke, 6 px on and 6 px off, 2 px wide with square caps and round joins.
     */
    private fun pathStyle(mmPerPixels: Float): JStyle {
        return JStyle().apply {
            setStyle(Paint.Style.STROKE)
            setStrokeWidth(2f)
            setColor(ctx.color(R.color.blue))
            setDither(true)
            setAntiAlias(true)
            setStrokeCap(Paint.Cap.SQUARE)
            setStrokeJoin(Paint.Join.ROUND)
            setPathEffect(DashPathEffect(floatArrayOf(6f,6f), 0f))
        }
    }

    /**
     * Shows the marker for a step's waypoint, switching to that waypoint's floor first when
     * needed. A waypoint whose map is not in the venue removes the old marker and stops.
     */
    fun drawWayPointByStep(wpIndex: Int, stepPotion: Waypoint) {
       // Consumes the -1 set by jMapDoOnMapShow: this one call only resets the index.
       if (showingWpIndex == -1) {

           showingWpIndex = 0
           return
       }
        showingWpIndex = wpIndex
        val map = jController.activeVenue.maps.getById(stepPotion.mapId)
        // Frames the step only when not tracking with a valid location, so during live tracking
        // the camera is left to the blue-dot follow.
        fun startDrawStepPointOnMap(wpIndex: Int, stepPotion: Waypoint) {
            showingStepPoint = jController.addStepPoint(
                    wpIndex,
                    stepPotion.asPf()
            )
            if (!(navigationStatus.inWayFindingTrackingMode &&
                            LoService.locationIsValid))
            {
                transformWithRotation(stepPotion.asPf())
            }
        }

        if (showingStepPoint != null) {
            jController.removeComponent(
                    showingStepPoint!!,
                    jController.currentMap,
                    "stepPoint"
            )
        }
        // Clearing the whole "stepPoint" layer also removes markers that showingStepPoint no
        // longer references.
        clearDrawableInLayer(jController, "stepPoint")
        if (map == null) return
        if (map.id != jController.currentMap.id) {
            // The path is redrawn in onBeforeMapShown so it is present when the new floor appears,
            // and the marker is added once the map is shown.
            jController.showMap(map, object : JController.OnMapShownCallback {
                override fun onError(message: String) {}
                override fun onBeforeMapShown(parsedMapDrawable: MapDrawable) {
                    drawWayPath()
                }

                override fun onMapShown() {
                    startDrawStepPointOnMap(wpIndex, stepPotion)
                }
            })
        } else {
            startDrawStepPointOnMap(wpIndex, stepPotion)
        }
    }

    /**
     * Draws one venue step of a route: it may show a dialog, moves the route start to the user's
     * waypoint, then builds the banners.
     */
    fun drawWayfindingPathAndStep(orGoogleMap: NavigationCalculator.VenueOrGoogleMap) {
        val currentVenueStep = holder.currentVenueStep()
        val googleMapStepIndex = holder.venueStepList().indexOfFirst { it.googleMapInfo != null }
        // The dialog appears only without a valid location, when the step just before the current
        // one has Google map info, web Google maps are enabled, and the app is not in routing-only
        // mode.
        if (!LoService.locationIsValid && googleMapStepIndex == currentVenueStep - 1 &&
                AppConfig.useGoogleMapWebInJibeMap && !GlobalHelper.justRoutingPath()) {
            stage.post {
                val context = stage.context
                if (context is BasicActivity) {
                    context.dialog { }
                }
            }
        }
        val userPoint = sensorStatus.userLocationWaypoint
        if (userPoint != null) {
            updateFromWayPoint(orGoogleMap, userPoint)
        }
        // the current map may not be shown yet, so retry a little later
        if (jController.currentMap == null) {
            // Retried once after 256 ms; createStepWayPointBanner does not check the map again.
            stage.postDelayed({
                createStepWayPointBanner(orGoogleMap)
            }, 256)
        } else {
            createStepWayPointBanner(orGoogleMap)
        }
    }

    /**
     * For a venue route, shows the user's floor and then builds the step banners asynchronously.
     * For a Google map step, builds the web banner instead.
     */
    private fun createStepWayPointBanner(venOrg: NavigationCalculator.VenueOrGoogleMap) {
        val rv = venOrg.routInVenue
        val gmInfo = venOrg.googleMapInfo
        if (rv != null) {
            // "0.0" is used when the user's floor is unknown; showMapByFloor falls back to the
            // default floor when no floor matches.
            showMapByFloor(sensorStatus.userActuallyFloorExternId ?: "0.0") {
                buildWayPointStep(rv, holder.currentVenueStep())
                        .doOnSubscribe {
                            ctx.showLoading("RouteCreationKey")
                        }
                        .doFinally {
                            ctx.closeLoading("RouteCreationKey")
                        }
                        .`as`(AutoDispose.autoDisposable<ArrayList<WayFindBanner>>(holder.scopeOnDestory()))
                        .subscribe({
                            holder.createTurnByTurnViewPager(it)
                        }, {
                            Timber.e(it)
                        })
            }
        } else if (gmInfo != null) {
            createGoogleMapBanner(gmInfo, holder.currentVenueStep())
        }
    }

    /**
     * Builds the pager for a Google map step: an optional back banner, the web banner, and an
     * optional forward banner. For venueStep 0 of two steps this gives the web banner (index 1)
     * and a STEP_NEXT banner pointing at step 1 (index 2).
     */
    fun createGoogleMapBanner(gmInfo: NavigationCalculator.GoogleMapInfo, venueStep: Int) {
        val hasNext = venueStep < holder.venueStepList().size - 1
        val hasPrevious = venueStep != 0
        val banners = ArrayList<WayFindBanner>()
        if (hasPrevious) {
            banners.add(WayFindBanner(null, BannerType.STEP_NEXT, 0, venueStep - 1))
        }
        val webBanner = WayFindBanner(null, BannerType.STEP_WEB_SITE, 1, venueStep)
        webBanner.googleMapInfo = gmInfo
        banners.add(webBanner)
        if (hasNext) {
            banners.add(WayFindBanner(null, BannerType.STEP_NEXT, 2, venueStep + 1))
        }
        holder.createTurnByTurnViewPager(banners)
    }

    fun resetHighlightAndIcon() {
        if (highlightedUnit.isNotEmpty()) {
            jController.resetShapeStyles(highlightedUnit)
        }
        clearDrawableInLayer(jController, "target-location")
    }

    /**
     * Removes the step marker and the drawn path but keeps currentPaths, unlike
     * removeShowingPathAndStepPoint.
     */
    fun clearStepAndPath() {
        showingStepPoint?.let {
            jController.removeComponent(it, jController.currentMap, "stepPoint")
        }
        if (showingStepPoint != null) {
            jController.removeComponent(showingStepPoint!!, jController.currentMap, "stepPoint")
        }
        jController.clearWayfindingPath()
    }

    /**
     * Also drops currentPaths, which turns off rerouting, snapping and banner sync until a new
     * route is built.
     */
    fun removeShowingPathAndStepPoint() {
        showingStepPoint?.let {
            jController.removeComponent(it, jController.currentMap, "stepPoint")
        }
        jController.clearWayfindingPath()
        currentPaths = null
    }

    /**
     * Replaces the route start with the user's waypoint only when that waypoint is on a floor of
     * the route's venue and is not the destination, so a route never goes from the destination to
     * itself.
     */
    private fun updateFromWayPoint(vg: NavigationCalculator.VenueOrGoogleMap, userPoint: Waypoint) {
        val rv = vg.routInVenue ?: return
        val userInVenue = rv.activeVenue.buildings.allFloors.any { it.map.id == userPoint.mapId }
        if (userInVenue && rv.to.id != userPoint.id) {
            rv.from = userPoint
        }
    }

    /**
     * Rebuilds pointOfInterest from the venue's destinations, amenities and path types, tagging
     * each with its kind.
     */
    private fun collectAllDest() {
        pointOfInterest.clear()
        jController.activeVenue.destinations.all.forEach {
            pointOfInterest.add("Destination" to it)
        }
        jController.activeVenue.amenities.all.forEach {
            pointOfInterest.add("Amenity" to it)
        }
        jController.activeVenue.pathTypes.all.forEach {
            pointOfInterest.add("pathType" to it)
        }
    }

    /**
     * Builds the banner list for one venue route. It runs on the computation scheduler and
     * delivers on the main thread. A found path is drawn and stored; identical start and end give
     * a single forward banner; any other failure errors with the venue name and the waypoint ids.
     */
    private fun buildWayPointStep(rv: RoutInVenue, venueStep: Int): Single<ArrayList<WayFindBanner>> {
        return Single.create<ArrayList<WayFindBanner>> { emitter ->
            val hasPrevious = holder.currentVenueStep() != 0
            val hasNext = holder.currentVenueStep() < holder.venueStepList().size - 1
            val floors = tryBlock(rv)
            if (floors != null && floors.isNotEmpty()) {
                // Stored before drawing because drawWayPath reads currentPaths.
                currentPaths = floors
                drawWayPath()
                // Instruction text comes from the navigation kit for the whole multi-floor path.
                val instructions = buildInstructionText(jController, navigationKit, floors).toList().toArrayList()
                val banners = ArrayList<WayFindBanner>()
                if (hasPrevious) {
                    banners.add(WayFindBanner(null, BannerType.STEP_NEXT, 0, venueStep - 1))
                }
                instructions.forEachIndexed { index, instruction ->
                    val bannerIndex = if (hasPrevious) index + 1 else index
                    banners.add(WayFindBanner(instruction, BannerType.STEP_POINT, bannerIndex, wayPointIndex = index))
                }
                if (hasNext) {
                    // The last step banner gets the "forward_entry" direction to lead into the
                    // next venue step.
                    banners[banners.size - 1].instruction?.setDirection("forward_entry")
                    banners.add(WayFindBanner(null, BannerType.STEP_NEXT, banners.size, venueStep + 1))
                }
                // Instructions and paths are kept on the route so other code reading the route
                // sees the same result.
                rv.instructions = instructions
                rv.pathPerFloor = floors.toList().toArrayList()
                val stepWaypoints = banners.filter { it.mode == BannerType.STEP_POINT }
                        .map { it.wayPoint()!! }
                        .toArrayList()
                // only lines whose both ends are on the same map
                val lines = stepWaypoints.zipWithNext { from, to -> Line(from, to) }
                        .filter { it.from.mapId == it.to.mapId }
                currentPathLines.clear()
                // The first segment joins the route start to the first step without a map check.
                // With steps A, B on one floor and C on another, the lines are start→A and A→B;
                // B→C is dropped.
                currentPathLines.add(Line(rv.from, stepWaypoints.first()))
                currentPathLines.addAll(lines)
                emitter.onSuccess(banners)
                return@create
            }
            // Start and destination are the same waypoint, so a single "Forward" banner is built
            // with no path, followed by the next venue step's banner if there is one.
            if (rv.from.id == rv.to.id && rv.from.mapId == rv.to.mapId &&
                    rv.from.externalId == rv.to.externalId) {
                val banners = ArrayList<WayFindBanner>()
                if (hasPrevious) {
                    banners.add(WayFindBanner(null, BannerType.STEP_NEXT, 0, venueStep - 1))
                }
                // The single instruction uses the destination waypoint as its completion point and
                // the destination's name as text.
                val instruction = Instruction().apply {
                    setDirection("Forward")
                    setCompletionPoint(rv.to)
                    setText(getNameX(rv.to))
                }
                banners.add(WayFindBanner(instruction, BannerType.STEP_POINT, if (hasPrevious) 1 else 0, wayPointIndex = 0))
                if (hasNext) {
                    instruction.setDirection("forward_entry")
                    banners.add(WayFindBanner(null, BannerType.STEP_NEXT, banners.size, venueStep + 1))
                }
                emitter.onSuccess(banners)
            } else {
                // A failed route is reported through onError with the venue name and waypoint ids;
                // a saved start is put back first.
                val lastValidFrom = lastValidFrom
                val info = "BuildName:${activeVenue.name}\n fromWp:${rv.from.mapId}_${rv.from.id}\n toWp:${rv.to.mapId}_${rv.to.id}"
                if (lastValidFrom == null) {
                    emitter.onError(Throwable(info))
                } else {
                    rv.from = lastValidFrom
                    emitter.onError(Throwable(info))
                }
            }
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Center of the current map in map pixel coordinates.
     */
    fun centerOfMap(): PointF {
        return PointF(jController.currentMap.width / 2f, jController.currentMap.height / 2f)
    }

    /**
     * Runs wayfinding synchronously between the route's start and end, logging the maps involved.
     * Any exception is printed and turned into null.
     */
    private fun tryBlock(rv: RoutInVenue): Array<PathPerFloor>? {
        return try {
            Timber.d("wayfindBetweenWaypoints - start")
            val info = "from map:${rv.from.mapId}, to map: ${rv.to.mapId}, ${jController.currentMap.id}"
            val info2 = "venue maps: " + rv.activeVenue.maps.all.joinToString(",") { "${it.id}" }
            Timber.d(info)
            Timber.d(info2)
            val floors = jController.wayfindBetweenWaypoints(rv.from, rv.to, 100)
            Timber.d("wayfindBetweenWaypoints ----------->end")
            floors
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Handles map taps outside wayfinding. It frames the tapped drawable, then shows a popup with
     * a go action for a path type shape, a named destination unit or an amenity icon, or forwards
     * the tap to a popup.
     */
    override fun onTap(motionEvent: MotionEvent, jDrawable: Any?) {
        if (navigationStatus.inWayFindingMode) return
        if (jDrawable is JDrawable) {
            jMapFit2User(jDrawable.bounds)
        }
        if (jDrawable is JShapeDrawable) {
            val allPathType = getAllPathType()
            // Shapes of class "Elevators" are looked up as the path type "Elevator"; all other
            // class names are used unchanged.
            if (allPathType.contains(jDrawable.className)) {
                val pathTypeName = if (jDrawable.className == "Elevators") "Elevator" else jDrawable.className
                val tapPoint = PointF(motionEvent.x, motionEvent.y)
                val pathType = jController.activeVenue.pathTypes.getByName(pathTypeName).firstOrNull() ?: return
                val waypoint = closePathType(jController, tapPoint, pathType.waypoints.asList()) ?: return
                val fullLocation = activeVenue.getModelFullLocation(waypoint)
                if (JibeSettingActivity.pinLocationIcon) {
                    jMapAddTargetIcon(jController, waypoint)
                }
                holder.showCustomPopWithGo(jDrawable.className, fullLocation, waypoint) {
                    styleRooms()
                }
            } else if (jDrawable.getMetaData(DATA_UNIT) != null) {
                // The first unit id that resolves to a destination with a name is shown. An id
                // with no destination ends the whole tap handling.
                @Suppress("UNCHECKED_CAST")
                val unitIds = jDrawable.getMetaData(DATA_UNIT) as Array<Int?>
                for (unitId in unitIds) {
                    val destination = jController.activeVenue.destinations.getById(unitId!!) ?: return
                    if (destination.name != null) {
                        if (JibeSettingActivity.pinLocationIcon) {
                            // The destination is either marked with a pin icon or has its unit
                            // shape highlighted, depending on the setting.
                            jMapAddTargetIcon(jController, destination.getWayPoint()!!)
                        } else {
                            jMapHighlightTheUnit(arrayOf(jDrawable))
                        }
                        val fullLocation = activeVenue.getModelFullLocation(destination)
                        holder.showCustomPopWithGo(getNameX(destination), fullLocation, destination.getWayPoint()!!) {
                            styleRooms()
                        }
                        return
                    }
                }
            }
        } else if (jDrawable is JIconDrawable) {
            // The icon's id is the amenity id, and its waypoint id picks which of the amenity's
            // waypoints the popup routes to.
            val waypointId = jDrawable.waypointId
            val amenity = jController.activeVenue.amenities.getById(jDrawable.id)
            if (amenity != null) {
                val fullLocation = activeVenue.getModelFullLocation(amenity, waypointId)
                val waypoint = amenity.getWayPoint(waypointId)!!
                holder.showCustomPopWithGo(getNameX(amenity), fullLocation, waypoint) {
                    styleRooms()
                }
                if (JibeSettingActivity.pinLocationIcon) {
                    jMapAddTargetIcon(jController, amenity.getWayPoint(waypointId)!!)
                }
            }
        } else if (jDrawable is PopupDrawable) {
            val tapPoint = PointF(motionEvent.x, motionEvent.y)
            jDrawable.popupTapped(tapPoint) { }
        }
    }

    /**
     * Logs a wayfinding tracking event with the venue name and the start and end waypoint ids,
     * then computes the route steps off the main thread and delivers them on it.
     */
    fun calculateRoutingPath(cr: CurrentRouting): Single<List<NavigationCalculator.VenueOrGoogleMap>> {
        CxTrackingFirebase.cxTracking("livemap_wayfinding_event")
                .name(activeVenue.name)
                .addition1(cr.swp.id.toString())
                .addition2(cr.ewp.id.toString())
                .submit()
        return NavigationCalculator(cr, jApi).calculateResult()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same threading as calculateRoutingPath, but computes through NavigationFSM and sends no
     * tracking event.
     */
    fun calculateRoutingPath2(cr: CurrentRouting): Single<List<NavigationCalculator.VenueOrGoogleMap>> {
        return NavigationFSM(cr, jApi, ctx).start()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Names of all venue path types plus "Elevators", the class name used by elevator shapes.
     */
    private fun getAllPathType(): List<String> {
        return activeVenue.pathTypes.all.map {
            it.name
        }.toMutableList().apply {
            this.add(
                    "Elevators"
            )
        }

    }

    private fun getAllEmergencyAssembly(): List<Amenity> {
        return activeVenue.amenities.all.filter {
            it.name == "Emergency Assembly Point"
        }
    }

    /**
     * Gives icons of amenities named exactly "Emergency Assembly Point" a fixed background and
     * middle color and scales them to 1.2. Only icons on the current map's "Amenities" layer are
     * changed.
     */
    private fun applyEmergencyAssemblyPointStyle() {
        val style = JIconStyle().apply {
            this.setForegroundStyle(JStyle(ctx.color(R.color.solvatec_icon_foreground_color)))
            this.setBackgroundStyle(JStyle(Color.parseColor("#00A300")))
            this.setMiddlegroundStyle(JStyle(Color.parseColor("#00A300")))
        }
        jController.mapView.currentMapDrawable?.getMapLayer("Amenities")?.iconDrawables?.forEach {
            if ( getAllEmergencyAssembly().any {e -> e.id == it.id}) {
                it.scale = 1.2F
                it.setIconStyle(style)
            }
        }
    }

    /**
     * 0 until the compass has been rendered.
     */
    internal fun getMapRotation() : Float {
        return compass?.rotation ?: 0f
    }

    private fun toggleCompassState() {
        when (currentCompassState) {
            CompassState.LOCKED -> currentCompassState = CompassState.UNLOCKED
            CompassState.UNLOCKED -> {
                currentCompassState = CompassState.NORTH
                rotateMapToNorth()
            }
            CompassState.NORTH -> currentCompassState = CompassState.LOCKED
        }
    }

    /**
     * Animates the map to rotation 0 over 500 ms. Completion toggles NORTH into LOCKED, while an
     * interrupted animation leaves the state at NORTH.
     */
    private fun rotateMapToNorth() {
        val transform = Transform()
        transform.setRotate(0f)
        jController.setMapTransform(transform, 500, object : MapView.OnAnimationCallback {
            override fun onAnimationComplete() {
                toggleCompassState()
            }

            override fun onAnimationInterrupted() {
            }
        })
    }

    /**
     * Sets what the controller draws and which layers react to taps, enables rotation and scale
     * gestures, and routes taps to onTap. Scale and rotate changes are stored in mapScale and
     * mapRotate for camera follow.
     */
    private fun applySetting2JController(jController: JController) {
        jController.showAllAmenities(DrawableOptions().apply {
            setScale(0.5f)
        })
        jController.showAllPathTypes(DrawableOptions().apply {
            setScale(0.5f)
        })
        jController.showAllImageMapLabels()
        jController.showAllTextMapLabels(DrawableOptions().apply {
            setScale(0.75f)
            setScaleWithMap(false)
        })
        jController.clearWayfindingPath()
        jController.setMaxScale(300f)
        jController.setVisiblePointLabelLimit(40)
        jController.enableLayerInteractivity("Popups")
        jController.enableLayerInteractivity("Units")
        jController.enableLayerInteractivity("Moving-Objects")
        jController.enableLayerInteractivity("Amenities")
        jController.enableLayerInteractivity("Stairs")
        jController.enableLayerInteractivity("Elevators")
        jController.enableRotationGestures()
        jController.enableScaleGestures()
        jController.setOnTapListener(this)
        jController.setOnScaleListener { scale -> mapScale = scale }
        jController.setOnRotateListener { rotate -> mapRotate = rotate }
        jController.setOnPanListener { }
        jController.setOnDoubleTapListener { event, _ ->
            PointF(event!!.x, event.y)
        }
    }


    /**
     * Colors every unit on the current map whose DATA_UNIT ids include a destination carrying the
     * configured tag. It does nothing when no tag is configured, and errors are logged.
     */
    fun styleRooms() {
            if (!AppConfig.highlightDestinationsByTag.isNullOrBlank()) {
                try {
                    val shapesToRoom = ArrayList<JShapeDrawable>()
                    val roomTag = AppConfig.highlightDestinationsByTag
                    val destinations =
                            jController.activeVenue?.destinations?.getByTag(roomTag)
                                    ?: return
                    val destIds = destinations.map { it.id }
                    val units = jController.getUnitsFromMap(jController.currentMap)
                    for (unit in units) {
                        // Ids are compared to destination ids only when they are Numbers; other
                        // metadata entries are ignored.
                        unit.getMetaData(DATA_UNIT)?.forEach {
                            if (it is Number) {
                                destIds.forEach { id ->
                                    if (id == it) {
                                        shapesToRoom.addAll(arrayOf(unit))
                                    }
                                }
                            }
                        }
                    }
                    jController.styleShapes(shapesToRoom.toTypedArray(), roomStyle)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
    }

    /**
     * Loads the default map template when it is missing, then shows the start map and runs
     * jMapDoOnMapShow. Failed template loads retry with retry + 1, and once retry exceeds 3, after
     * four attempts, it returns without showing anything or calling cb.
     */
    fun showMapPlus(
        fromInit: Boolean = false,
        retry: Int = 0,
        cb: () -> Unit = { }) {
        if (retry > 3) return
        // Shows the map chosen by prepareMap with the UI kit recreated (the default), which
        // jMapDoOnMapShow needs.
        fun show() {
            showMapPlus(prepareMap()) {
                jMapDoOnMapShow(fromInit) {
                    cb()
                }
            }
        }
        val template = activeVenue.defaultMapTemplate
        // the map template must be loaded before the map can be styled
        if (activeVenue.defaultMapTemplateId != null && (template == null || template.amenityStyle == null)) {
            getMapTemplateFromId(
                jCore,
                ctx,
                activeVenue
            ) {
                if (it) {
                    show()
                } else {
                    showMapPlus(fromInit, retry + 1, cb)
                }
            }
            return
        }
        show()


    }

    /**
     * Shows the floor matching floorId, or the default floor. cb runs at once when that map is
     * already shown.
     */
    fun showMapByFloor(floorId: String, cb: () -> Unit = { }) {
        val selectFloor = activeVenue.buildings.allFloors.find {
            floorId == altitudeX(it)
        } ?: activeVenue.buildings.default.defaultFloor
        if (jController.currentMap?.id == selectFloor.map.id) {
            cb()
        } else {
            showMapPlus(selectFloor.map, false) {
                cb()
            }
        }
    }

    /**
     * Uses the user's floor when the user is in this venue and the floor is known and matches;
     * otherwise it uses the default floor.
     */
    private fun prepareMap(): Map {
        var displayMap = activeVenue.buildings.default.defaultFloor.map
        val userActuallyVenueId = sensorStatus.userActuallyVenueId
        if (activeVenue.id == userActuallyVenueId &&
                sensorStatus.userActuallyFloorExternId != null) {
            val floor =
                activeVenue.buildings.allFloors.find {
                    altitudeX(it) == sensorStatus.userActuallyFloorExternId
                }
            displayMap = floor?.map ?: activeVenue.buildings.default.defaultFloor.map
        }
        return displayMap
    }

    /**
     * Shows a map and runs cb once it is displayed. The isMapShow guard makes the UI kit
     * recreation and cb run only once even if onMapShown fires again. Errors are ignored, so cb
     * never runs on failure.
     */
    private fun showMapPlus(
        map: Map,
        reCreateMapUIKit: Boolean = true,
        cb: () -> Unit
    ) {
        var isMapShow = false
        jController.showMap(map, object : JController.OnMapShownCallback {
            override fun onBeforeMapShown(parsedMapDrawable: MapDrawable) {
            }

            override fun onMapShown() {
                if (isMapShow) return
                isMapShow = true
                isReady = true
                // Recreating assigns mapUiKit, which jMapDoOnMapShow reads when rendering the
                // floor selector and compass.
                if (reCreateMapUIKit) this@SolvatecStageControl.reCreateMapUIKit(jController)
                jController.clearAllPopupDrawables()
                cb()
            }

            override fun onError(message: String) { }

        })
    }

    /**
     * Finishes showing a map: it renders the UI components, publishes the venue and shows its
     * name. If both placemark ids are set it routes between them; if only a target is set it opens
     * that destination's popup; otherwise it fits the map to the venue boundary.
     */
    internal fun jMapDoOnMapShow(
        fromInit: Boolean = false,
        cb: () -> Unit = {}
    ) {
        (stage.parent as ViewGroup).visible()
        collectAllDest()
        jMapRenderMapUiComponents(mapUiKit)
        applyEmergencyAssemblyPointStyle()

        LiveMapManager.activeVenue.update { activeVenue }

        holder.tv_venue_title()?.apply {
            text = activeVenue.name
        }

        if (fromPlacemarkId != -1 && toPlacemarkId != -1) {
            // A placemark id may be the model's own id or the id of one of its waypoints.
            val point = pointOfInterest.find {
                it.second.id == fromPlacemarkId ||
                        it.second.getWayPoint(fromPlacemarkId)?.id == fromPlacemarkId
            }
            val from = if (point == null) {
                // The start may also be a plain waypoint on any floor; the target has no such
                // fallback and must belong to a point of interest.
                activeVenue.buildings.allFloors.firstNotNullOfOrNull {
                    it.map.waypoints.getById(fromPlacemarkId)
                }
            } else {
                point.second.getWayPoint(fromPlacemarkId)
            }

            val point2 = pointOfInterest.find {
                it.second.id == toPlacemarkId ||
                        it.second.getWayPoint(toPlacemarkId)?.id == toPlacemarkId
            }
            val to = point2?.second?.getWayPoint(toPlacemarkId)
            // The ids are reset before the asynchronous map show, so a later call does not repeat
            // the route.
            fromPlacemarkId = -1
            toPlacemarkId = -1
            val map = activeVenue.buildings.allFloors.find {
                it.map.id == from?.mapId
            }?.map
            if (map != null && from != null && to != null) {
                showingWpIndex = -1
                showMapPlus(map, false) {
                    jMapFix2mallBoundary(fromInit) {
                        buildCustomRoute(from, to) {}
                    }
                }
            }
            // cb runs right away and does not wait for the route to be built.
            cb()
            return
        }
        if (toPlacemarkId != -1) {
            val point = pointOfInterest.find {
                it.second.id == toPlacemarkId ||
                        it.second.getWayPoint(toPlacemarkId)?.id == toPlacemarkId
            }
            val destination = point?.second
            if (destination != null) {
                val fullLocation = activeVenue.getModelFullLocation(destination, toPlacemarkId)
                val to = destination.getWayPoint(toPlacemarkId)!!
                move2RoomAndShowRoutingPopup(
                    DestinationBean(activeVenue, to, getNameX(destination),
                        fullLocation, destination)
                )
            } else {
                ctx.showSnackbar("PlacemarkId $toPlacemarkId is not found in Point of Interests.")
            }
            toPlacemarkId = -1
            cb()
            return
        }

        // Both branches above return when toPlacemarkId is not -1, so here it is always -1 and
        // this passes fromInit unchanged.
        jMapFix2mallBoundary(fromInit && toPlacemarkId == -1) {
            cb()
        }
    }

    /**
     * Publishes the controller, removes the previous UI kit container from the stage so no
     * duplicate remains, and creates a new kit.
     */
    internal fun reCreateMapUIKit(jController: JController) {
        LiveMapManager.jController.update { jController }
        jController.stage.findViewById<ViewGroup>(com.zentario.mapuikit.R.id.map_ui_container)?.let {
            jController.stage.removeView(it)
        }

        mapUiKit = MapUiKit(jCore, this.jController)

    }

    private fun jMapRenderMapUiComponents(
            mapUiKit: MapUiKit
    ) {
        // Vertical floor selector with white buttons; text size is 1.7 times the default, gray
        // when inactive and black when active.
        val floorSelectorOptions: FloorSelectorOptions =
                FloorSelectorOptions().apply {
                    setVertical(true)
                    setPosition(intArrayOf(1, 1))
                    setInactiveStyle(JStyle(Color.WHITE))
                    setInactiveFontStyle(JStyle(Color.GRAY).apply {
                        textSize *= 1.7f
                    })
                    setActiveStyle(JStyle(Color.WHITE))
                    setActiveFontStyle(JStyle(Color.BLACK).apply {
                        textSize *= 1.7f
                    })
                }
        val compassOptions = CompassOptions().apply {
            setResetRotationOnTap(true)
            setIcon(R.drawable.ic_compass)
            setRotatedIcon(R.drawable.ic_compass)
            this.setPosition(intArrayOf(0, 1))
        }

        floorSelector = mapUiKit.renderFloorSelector(floorSelectorOptions)
        floorSelector?.let {
            // The button's current text is checked once, and a watcher then reports later changes.
            // Each render adds another watcher to the button it finds.
            it.findViewById<FloorButton>(com.zentario.mapuikit.R.id.main_floor_button)?.apply {
                val newFloorName = text.toString()
                if (currentFloorName != newFloorName) {
                    Log.d("Breadcrumbs", "Floor changed to: $newFloorName")
                    holder.onFloorChanged(newFloorName)

                }
                currentFloorName = newFloorName
                // listen for text changes on the floor button to notify floor changes

                (this as TextView).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        val newFloorName = s.toString()
                        if (currentFloorName != newFloorName) {
                            Log.d("Breadcrumbs", "Floor changed to: $newFloorName")
                            holder.onFloorChanged(newFloorName)
                        }
                        currentFloorName = newFloorName
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })

            }
        }

        floorSelector?.let {
            configFloorButton(it)
        }

        // Allowed venues are ordered with the shown venue first (0), the others next (1), and
        // names containing "settings" in any case last. sortedBy is stable, so ties keep their
        // order.
        val venueList =
                jCore.venueCollection.all.filter { holder.allowVenues().contains(it.id) }
                        .sortedBy {
                            when {
                                it.name.contains("settings", true) -> 999999
                                activeVenue.id != it.id -> 1
                                else -> 0
                            }
                        }
        // The building button appears only in multi-venue mode with more than one allowed venue;
        // picking one asks the holder to change building.
        if (GlobalHelper.usingMultiVenue() && venueList.size > 1) {
            floorSelector?.
            addBtnNearFloorBtn(ctx.getString(R.string.building_button_text)) {

                val listItems: List<String> = venueList.map {
                    it.name
                }
                showPicker(
                        ctx,
                        listItems
                ) { index ->
                    holder.changeBuilding(venueList[index], true)
                }
            }
        }

        compass = mapUiKit.renderCompass(compassOptions)
        // A compass tap advances the state cycle in toggleCompassState.
        compass!!.setOnClickListener {
            toggleCompassState()
        }
        compass?.options

    }


    /**
     * Fits the bounds with the boundary padding plus 45; for example, fitViewPadding 3 gives 48.
     */
    fun jMapFit2User(bounds: RectF, onAnimationComplete: (() -> Unit) = { }) {
        jMapFitBoundsInViewByBounds(bounds, fitViewPadding +45, false, onAnimationComplete)
    }

    /**
     * Grows the bounds by padding on every side, then fits them. Completion is signalled by a
     * timer rather than the animation: 420 ms after a 400 ms fit, or 880 ms after an 800 ms fit
     * when fromInit. For example, left 100 and right 300 with padding 50 become 50 and 350.
     */
    private fun jMapFitBoundsInViewByBounds(
        bounds: RectF,
        padding: Int = 50,
        fromInit: Boolean = false,
        onAnimationComplete: () -> Unit = { }
    ) {
        val paddingF = padding.toFloat()
        val paddedBounds = RectF(
            bounds.left - paddingF,
            bounds.top - paddingF,
            bounds.right + paddingF,
            bounds.bottom + paddingF
        )
        if (!fromInit) {
            jController.fitBoundsInView(paddedBounds, 400, null)
            stage.postDelayed({ onAnimationComplete() }, 420)
            return
        }
        jController.fitBoundsInView(paddedBounds, 800, object : MapView.OnAnimationCallback {
            override fun onAnimationComplete() {
            }

            override fun onAnimationInterrupted() {
            }
        })
        stage.postDelayed({ onAnimationComplete() }, 880)
    }

    /**
     * Clears the previous highlight, reapplies tag-based room styles so cleared rooms keep their
     * color, then styles the given shapes and remembers them.
     */
    internal fun jMapHighlightTheUnit(u: Array<JShapeDrawable>) {
        jController.resetShapeStyles(highlightedUnit)
        styleRooms()
        val style = JStyle(ctx.color(R.color.jibe_highlight_color)).apply {
            setColor(ctx.color(R.color.jibe_highlight_color))
            setStrokeColor(ctx.color(R.color.jibe_highlight_stroke_color))
            setStrokeWidth(1f)
        }
        jController.styleShapes(u, style)
        highlightedUnit = u
    }

    /**
     * Frames a square reaching 45 units on each side of the model's waypoint. Padding is 20 *
     * mmPerPixel / 1000 truncated, so 20 mm per pixel gives 0.4, which becomes 0.
     */
    internal fun jMapFitBoundsInViewX(baseModel: BaseModel, onAnimationComplete: () -> Unit) {
        val waypoint = baseModel.getWayPoint()!!
        val d = 45.0
        jMapFitBoundsInViewByBounds(
            RectF(
                (waypoint.coordinates[0] - d).toFloat(),
                (waypoint.coordinates[1] - d).toFloat(),
                (waypoint.coordinates[0] + d).toFloat(),
                (waypoint.coordinates[1] + d).toFloat()
            ),
            (20 * jController.currentMap.mmPerPixel / 1000).toInt(),
            onAnimationComplete = onAnimationComplete
        )
    }

    /**
     * Shows the floor holding the destination, runs onMapShow, frames the destination and then
     * shows the routing popup when framing completes. first throws NoSuchElementException when no
     * floor has the waypoint's map.
     */
    fun move2RoomAndShowRoutingPopup(dstBean: DestinationBean, onMapShow: () -> Unit = { }) {
        val type = dstBean.type
        val wayPoint = dstBean.dest
        val map = activeVenue.buildings.allFloors.first { it.map.id == wayPoint.mapId }.map
        showMapPlus(map, false) {
            onMapShow()
            jMapFitBoundsInViewX(type, SolvatecStageControlShowRoutingPopup(type, this, wayPoint, dstBean))
        }
    }

    /**
     * Fits the view to the shapes of the "Boundary" layer. It is skipped while fromAutoTurn is
     * set, and bounds with any edge exactly 0 are treated as absent; in both cases the callback
     * runs immediately.
     */
    private fun jMapFix2mallBoundary(
        fromInit: Boolean = false,
        onAnimationComplete: () -> Unit
    ) {
        if (fromAutoTurn) {
           onAnimationComplete()
           return
       }

       val mapBoundary = "Boundary"
       val boundary = jController.getShapesInLayer(mapBoundary, jController.currentMap)
       val bounds: RectF? = jController.getBoundsFromShapes(boundary)
       if (bounds != null && (bounds.top != 0f && bounds.left != 0f && bounds.right != 0f &&
                       bounds.bottom != 0f)) {
           // 30 * mmPerPixel / 1000, truncated when stored; for example, 100 mm per pixel gives 3.
           val padding = 30 * jController.currentMap.mmPerPixel / 1000
           fitViewPadding = padding.toInt()
           jMapFitBoundsInViewByBounds(bounds, fitViewPadding, fromInit, onAnimationComplete)
       } else {
           onAnimationComplete()
       }
    }

}
