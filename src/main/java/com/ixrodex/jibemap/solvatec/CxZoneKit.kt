/*
 * Controls the neighbourhood zone overlay on the map. loadZoneData fetches zones through ZoneKit,
 * keeps them in zoneResult, and wires the show button and the filter dropdown once they arrive.
 * isShowingNeighbor, isZoneListShowing and selectedZone together decide what is coloured and
 * shown. Each highlight path clears every unit style before colouring zones, so only the current
 * choice stays visible. zoneLayout is lateinit, so loadZoneData must run before any method that
 * reads it. The "Plus" helpers style a zone's units directly through the controller instead of
 * through ZoneKit.
 */
package com.ixrodex.jibemap.solvatec

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.AppConfig
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.jcore.JCore
import com.zentario.jmapandroidsdk.styles.JStyle
import com.zentario.zonekit.Zone
import com.zentario.zonekit.ZoneCollection
import com.zentario.zonekit.ZoneKit

class CxZoneKit(val jController: JController, val jCore: JCore, val ctx: BasicActivity) {
    /**
     * Toggled by the filter click and reset to false wherever the zone list is hidden.
     */
    var isZoneListShowing = false
    /**
     * Flipped by the show button; it picks the branch that updateViewAndZoneState takes.
     */
    var isShowingNeighbor = false
    /**
     * Stays null until getZones succeeds; until then doHighLightAll only resets styles.
     */
    var zoneResult: ZoneCollection? = null
    /**
     * Assigned only by loadZoneData, and not at all when the neighbour flag is off.
     */
    lateinit var zoneLayout: View
    val zoneKit = ZoneKit(ctx, jCore, jController)
    /**
     * Null means "all neighbourhoods", and updateViewAndZoneState picks the all-zones path in that
     * case.
     */
    var selectedZone: Zone? = null
    val zoneAdapter = object : ZoneLabelAdapter() {
        override fun onClickAllZone() {
            highLightAllZone()
        }

        override fun onClickZone(zone: Zone) {
            selectedZone = zone
            highLightSelectedZone()
        }
    }

    /**
     * Needs a non-null selectedZone because of the !! calls. onClickZone and the else branch of
     * updateViewAndZoneState are the only callers, and both ensure it.
     */
    private fun highLightSelectedZone() {
        jController.resetAllUnitStyles()
        doHighLightZone(selectedZone)
        zoneLayout.findViewById<RecyclerView>(R.id.zone_list).gone()
        isZoneListShowing = false
        zoneLayout.findViewById<FrameLayout>(R.id.selected_zone).findViewById<TextView>(R.id.zone_color).text = ""
        // A colour string that parseColor rejects falls back to green, the same fallback
        // doHighLightZone uses, so the swatch matches the map; "#FF0000", for example, gives red.
        val zoneColor = try {
            Color.parseColor(selectedZone!!.color)
        } catch (e: Exception) {
            e.printStackTrace()
            Color.GREEN
        }
        zoneLayout.findViewById<FrameLayout>(R.id.selected_zone).findViewById<TextView>(R.id.zone_color).setBackgroundColor(
            zoneColor)
        zoneLayout.findViewById<FrameLayout>(R.id.selected_zone).findViewById<TextView>(R.id.zone_name).text =
            selectedZone!!.name

    }

    /**
     * Clearing selectedZone last makes the next updateViewAndZoneState take this all-zones path
     * again.
     */
    private fun highLightAllZone() {
        doHighLightAll()
        zoneLayout.findViewById<RecyclerView>(R.id.zone_list).gone()
        isZoneListShowing = false
        zoneLayout.findViewById<FrameLayout>(R.id.selected_zone).findViewById<TextView>(R.id.zone_color).setBackgroundColor(
            Color.TRANSPARENT)
        zoneLayout.findViewById<FrameLayout>(R.id.selected_zone).findViewById<TextView>(R.id.zone_name).text =
            ctx.getString(R.string.all_neighborhoods)
        selectedZone = null
    }

    fun loadZoneData(zoneLayout: View) {
        // With the flag off nothing is wired and zoneLayout stays unset.
        if (!AppConfig.usingJibeNeighbor) return
        this.zoneLayout = zoneLayout
        zoneLayout.findViewById<RecyclerView>(R.id.zone_list).let {
            it.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            it.adapter = zoneAdapter
        }
        // The list and the filter both start hidden; the filter appears only after neighbourhoods
        // are shown.
        zoneLayout.findViewById<RecyclerView>(R.id.zone_list).gone()
        zoneLayout.findViewById<LinearLayoutCompat>(R.id.layout_zone_filter).gone()
        zoneKit.getZones(object : ZoneKit.OnZonesReadyCallback {
            override fun onSuccess(zones: ZoneCollection) {
                zoneResult = zones
                // View.post runs the UI changes on the main thread's queue.
                zoneLayout.post {
                    // The zone bar is shown only when at least one zone came back.
                    zoneLayout.findViewById<LinearLayoutCompat>(R.id.layout_zone).visible(zones.all.isNotEmpty())
                    zoneAdapter.initData(zones, ctx)
                    zoneLayout.findViewById<TextView>(R.id.btn_show_zone).onClick {
                        // Every zone is coloured before the flag flips; updateViewAndZoneState
                        // then either re-highlights by selection or clears all styles when hiding.
                        doHighLightAll()
                        isShowingNeighbor = !isShowingNeighbor
                        updateViewAndZoneState()
                    }
                    zoneLayout.findViewById<LinearLayoutCompat>(R.id.layout_zone_filter).onClick {
                        isZoneListShowing = !isZoneListShowing
                        if (isZoneListShowing) {
                            zoneLayout.findViewById<RecyclerView>(R.id.zone_list).visible()
                            val startAngle = 0f
                            val endAngle = 180f

                            // The arrow turns 0→180 degrees when opening and 180→0 when closing,
                            // about its centre, over 100 ms. fillAfter keeps the final angle so
                            // the arrow stays flipped.
                            val rotateAnimation = RotateAnimation(
                                startAngle,
                                endAngle,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            )

                            rotateAnimation.duration = 100
                            rotateAnimation.fillAfter = true
                            zoneLayout.findViewById<ImageView>(R.id.iv_down).animation = rotateAnimation
                        } else {
                            zoneLayout.findViewById<RecyclerView>(R.id.zone_list).gone()
                            val startAngle = 180f
                            val endAngle = 0f
                            val rotateAnimation = RotateAnimation(
                                startAngle,
                                endAngle,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            )
                            rotateAnimation.duration = 100
                            rotateAnimation.fillAfter = true
                            zoneLayout.findViewById<ImageView>(R.id.iv_down).animation = rotateAnimation
                        }
                        // Requests a redraw so the view picks up the newly assigned animation.
                        zoneLayout.findViewById<ImageView>(R.id.iv_down).invalidate()
                    }
                }
            }

            override fun onError(error: String) {
                Log.i("Error", "error " + error)
                // A failed fetch hides the whole zone layout.
                zoneLayout.post { zoneLayout.gone() }
            }
        })
    }

    /**
     * Brings the button colour and text and the filter visibility in line with isShowingNeighbor.
     * When showing, it reapplies the selected-zone or all-zones highlight; when hiding, it clears
     * unit styles and closes the list.
     */
    fun updateViewAndZoneState() {
        if (isShowingNeighbor) {
            zoneLayout.findViewById<TextView>(R.id.btn_show_zone)
                .setBackgroundColor(ctx.getColor(R.color.jibe_zone_show_neighborhood_bg_0))
            zoneLayout.findViewById<TextView>(R.id.btn_show_zone).text = "Hide Neighborhoods"
            zoneLayout.findViewById<LinearLayoutCompat>(R.id.layout_zone_filter).visible()
            if (selectedZone == null) {
                highLightAllZone()
            } else {
                highLightSelectedZone()
            }
        } else {
            zoneLayout.findViewById<TextView>(R.id.btn_show_zone).setBackgroundColor(ctx.getColor(R.color.white))
            zoneLayout.findViewById<TextView>(R.id.btn_show_zone).text = "Show Neighborhoods"
            zoneLayout.findViewById<LinearLayoutCompat>(R.id.layout_zone_filter).gone()
            jController.resetAllUnitStyles()
            zoneLayout.findViewById<RecyclerView>(R.id.zone_list).gone()
            isZoneListShowing = false
        }
    }

    private fun doHighLightAll() {
        jController.resetAllUnitStyles()
        zoneResult?.all?.forEach {
            doHighLightZone(it)
        }
    }

    /**
     * Returns without styling when the zone or its colour is null; otherwise the parsed colour, or
     * green if parsing fails, goes into a new JStyle for ZoneKit.
     */
    private fun doHighLightZone(zone: Zone?) {
        val zColor = try {
            Color.parseColor(zone?.color ?: return)
        } catch (e: Exception) {
            e.printStackTrace()
            Color.GREEN
        }
        val topZoneStyle = JStyle()
        topZoneStyle.color = zColor
        zoneKit.highlightUnitsInZone(zone ?: return, topZoneStyle)
    }

    /**
     * Returns before rendering when the zone has no resolvable waypoints. Otherwise it re-renders
     * the unit bitmap over the bounds of every shape in the "Units" layer, not only the restyled
     * ones.
     */
    fun highlightUnitsInZonePlus(zone: Zone, style: JStyle) {
        val waypoints = getWaypointsInZonePlus(zone)
        if (waypoints.isEmpty()) return
        val mapView = jController.mapView
        val mapDrawable = mapView.currentMapDrawable
        for (waypoint in waypoints) {
            // Waypoints with no unit are skipped.
            val unitMatch = jController.getUnitFromWaypoint((waypoint)) ?: continue
            unitMatch.setStyle(style)
        }
        val bounds = jController.getBoundsFromShapes(mapDrawable.getMapLayer("Units").shapeDrawables)
        mapDrawable.renderUnitBitmap(bounds)
    }

    /**
     * Map ids are converted to Int before lookup in the active venue, and unknown maps or waypoint
     * ids are skipped. For example, a location on map 3 with waypoint ids [10, 11], where 11 is
     * missing, contributes only waypoint 10.
     */
    fun getWaypointsInZonePlus(zone: Zone): Array<Waypoint> {
        val waypoints = mutableListOf<Waypoint>()
        for (zoneLocation in zone.locations) {
            val map = jController.activeVenue.maps.getById(zoneLocation.mapId.toInt()) ?: continue
            for (waypointId in zoneLocation.waypointIds) {
                val waypoint = map.waypoints.getById(waypointId) ?: continue
                waypoints.add(waypoint)
            }
        }
        return waypoints.toTypedArray()
    }
}
