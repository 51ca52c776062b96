package com.ixrodex.jibemap.solvatec

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ixrodex.jibemap.api.JibeNativeApi
import com.ixrodex.jibemap.naosdk.SensorStatus
import com.ixrodex.jibemap.views.WayFindBanner
import com.ixrodex.locationservice.LoService
import com.ixrodex.map.DebugPrinter
import com.zentario.jmapandroidsdk.components.Venue
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.jmapandroidsdk.jcore.JCore
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Contract the solvatec code uses to reach the host screen's SDK objects, views and navigation
 * state, so that code depends on this interface instead of a concrete screen.
 */
interface SolvatecHolder {

    fun jCore(): JCore

    fun japi(): JibeNativeApi

    fun cxZoneKit(): CxZoneKit

    fun locationClient(): LoService.ILocation

    fun inpixons(): SolvatecStageControl

    fun wayFindBannerList(): ArrayList<WayFindBanner>

    fun currentVenueStep(): Int

    fun venueStepList(): ArrayList<NavigationCalculator.VenueOrGoogleMap>

    fun navigationStatus(): NavigationStatus


    fun naoStatus(): SensorStatus


    fun allowVenues(): List<Int>

    fun viewPager(): ViewPager2

    fun tv_venue_title(): TextView

    fun jibe_map_container(): ViewGroup

    fun getDrawable(drawResId: Int): Drawable?


    fun scopeOnDestory(): AndroidLifecycleScopeProvider


    fun toastS(textResId: String)

    fun onFloorChanged(floor: String)


    /**
     * @param venueId:Int venue ID
     * @param cb : callback receiving a Boolean result of the switch.
     */
    fun jMapSwitchDisplayVenue(venueId: Int, cb: (Boolean) -> Unit = {})

    val navigationBtn: ImageView

    val debuger: DebugPrinter

    /**
     * The callback defaults to a no-op, so callers that need no follow-up after the popup can
     * leave it out.
     */
    fun showCustomPopWithGo(title: String, full: String, waypoint: Waypoint, cb: () -> Unit = {})

    fun createRouting(fromVenue: Int, toVenue: Int, swp: Waypoint, ewp: Waypoint)

    fun createTurnByTurnViewPager(list: ArrayList<WayFindBanner>)

    fun onTurnByTurnClosed()

    /**
     * Shows another venue, picked by the user from the building button.
     */
    fun changeBuilding(venue: Venue, fromUser: Boolean) {
        jMapSwitchDisplayVenue(venue.id)
    }

}
