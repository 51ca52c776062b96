/*
 * Drives the live map screen under Robolectric. It covers opening at a placemark, floor switching,
 * multi-venue routing and the route planner, off-route detection and search. It also covers
 * neighbourhood colouring, geofence enter and exit, settings and log upload. openMap binds the
 * positioning service, starts SolvatecMainActivity directly or through a router link, builds it
 * from the recorded intent and waits until its SolvatecNaoFragment reports ready. All but the last
 * test begin there. settle runs one second of main-looper time per poll so delayed UI work gets to
 * run. venue and waypoint fetch map data through the fragment's API for building routes.
 * bindPositioningService is a top-level function that other test classes also call.
 */
package com.ixrodex.jibemap

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Color
import android.widget.ImageView
import androidx.preference.Preference
import com.ixrodex.jibemap.solvatec.JibeSettingActivity
import com.ixrodex.jibemap.solvatec.JibeSettingFragment
import com.ixrodex.jibemap.solvatec.LiveMapManager
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicFragment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.jibemap.api.DestinationBean
import com.ixrodex.jibemap.views.JibeSearchFragment
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.jibemap.solvatec.CurrentRouting
import com.ixrodex.jibemap.solvatec.NavigationCalculator
import com.ixrodex.jibemap.solvatec.SolvatecNaoFragment
import com.ixrodex.jibemap.solvatec.SolvatecStageControl
import com.ixrodex.jibemap.solvatec.hasUserVeeredOffRoute
import com.ixrodex.jibemap.views.BannerType
import com.ixrodex.locationservice.LoService
import com.solvatec.odp.Extend
import com.solvatec.odp.ExtendService
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.UserLocation
import com.zentario.navigationkit.NavigationKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveMapTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Kept so a test can recreate the activity and then read the new instance.
     */
    private lateinit var screen: ActivityController<SolvatecMainActivity>

    /**
     * When link is given, from, placemark and venueId are ignored here and the router opens the
     * map from the link instead. Either way, nextStartedActivity takes the recorded intent off the
     * shadow application's queue, so no other activity start may come in between.
     */
    private fun openMap(from: Int?, placemark: Int?, venueId: Int, link: String? = null): SolvatecNaoFragment {
        val app = RuntimeEnvironment.getApplication()
        bindPositioningService()
        if (link == null) SolvatecMainActivity.start(app, from, placemark, venueId)
        else SimpleRouter.analysisUrl(backend.host(BasicFragment()), link)
        screen = Robolectric.buildActivity(SolvatecMainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()
        var fragment: SolvatecNaoFragment? = null
        backend.await(60) {
            fragment = activity.supportFragmentManager.fragments.filterIsInstance<SolvatecNaoFragment>().firstOrNull()
            // A throwing isReady counts as not ready, so the wait keeps polling.
            fragment?.let { runCatching { it.solvatec.isReady }.getOrDefault(false) } == true
        }
        return fragment!!
    }

    /**
     * Each poll first runs one second of main-looper time, so posted and delayed UI work happens
     * before done is checked.
     */
    private fun settle(done: () -> Boolean) = backend.await(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); done() }

    /** Laid out inside the window with some height, not pushed off by another view. */
    private fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(Rect()) && v.height > 0

    /**
     * Blocks until populateVenue yields the venue whose buildings waypoint searches.
     */
    private fun venue(fragment: SolvatecNaoFragment, id: Int): ActiveVenue = fragment.japi().populateVenue(id).blockingGet()

    /**
     * Searches each floor's map for the waypoint id and returns the first hit; firstNotNullOf
     * throws if no floor has it.
     */
    private fun waypoint(venue: ActiveVenue, id: Int): Waypoint = venue.buildings.allFloors.firstNotNullOf { it.map.waypoints.getById(id) }

    @Test
    fun openMapFocusesPlacemark() {
        val fragment = openMap(null, 2001, 1487)
        assertTrue(fragment.solvatec.isReady)
        // Opening at the placemark leaves map 101 as the current map.
        assertEquals(101, fragment.solvatec.jController.currentMap.id)
        val title = fragment.requireView().findViewById<TextView>(R.id.tv_title)
        settle { title.text == "Meeting Room 101" }
        assertEquals("Meeting Room 101", title.text.toString())
        val root = fragment.requireView()
        listOf(R.id.title_bar, R.id.btn_go, R.id.tv_venue_title, R.id.show_my_location, R.id.btn_show_zone)
            .forEach { assertTrue(root.resources.getResourceEntryName(it), onScreen(root.findViewById(it))) }
        // The license toast and an invalid location are both expected in this setup.
        assertTrue(ShadowToast.showedToast("License Validation Failed"))
        assertFalse(LoService.locationIsValid)
    }

    @Test
    fun floorChangeBackClosesThePopup() {
        val fragment = openMap(null, 2001, 1487)
        val root = fragment.requireView()
        val pop = root.findViewById<View>(R.id.pop_with_go)
        settle { pop.isShown }
        // Switching floors hides the open popup. The second round reopens the popup by hand and
        // checks that going back to the first floor closes it as well.
        assertTrue(backend.tap(root, "L1") && backend.tap(root, "L2"))
        settle { !pop.isShown }
        // Reopens the popup for waypoint 1005 of venue 1487 without tapping the map.
        fragment.showCustomPopWithGo("Meeting Room 101", "Level 1", waypoint(venue(fragment, 1487), 1005)) {}
        assertTrue(pop.isShown)
        assertTrue(backend.tap(root, "L2") && backend.tap(root, "L1"))
        settle { !pop.isShown }
        assertFalse(pop.isShown)
    }

    @Test
    fun routeAtoB() {
        // The router link carries from, placemark and venueId only through its query.
        val fragment = openMap(1001, 2004, 1487, "p_zentario_map?from=1001&placemark=2004&venueId=1487")
        // A route inside one venue gives five banners, the last one being arrival.
        settle { fragment.wayFindBannerList().size == 5 }
        val banners = fragment.wayFindBannerList()
        assertEquals(5, banners.size)
        assertEquals("Arrive at your destination", banners.last().findViewById<TextView>(R.id.tv_action).text.toString())
        assertEquals("Forward", banners.last().instruction?.direction)
        assertTrue(onScreen(fragment.viewPager()) && onScreen(fragment.requireView().findViewById(R.id.tab_layout)))

        val a = venue(fragment, 1487)
        // A route to another venue is split into venue steps, and the middle step is expected to
        // be venue 1693.
        fragment.createRouting(1487, 1492, waypoint(a, 1005), waypoint(venue(fragment, 1492), 2103))
        settle { fragment.venueStepList.size == 3 }
        assertEquals(listOf(1487, 1693, 1492), fragment.venueStepList.map { it.activeVenue?.id })
        settle { fragment.wayFindBannerList().lastOrNull()?.mode == BannerType.STEP_NEXT }
        assertEquals(BannerType.STEP_NEXT, fragment.wayFindBannerList().last().mode)

        fragment.createRouting(1487, 1499, waypoint(a, 1005), waypoint(venue(fragment, 1499), 4102))
        settle { fragment.venueStepList.size == 3 && fragment.venueStepList[1].googleMapInfo != null }
        // For venue 1499, the middle step has no active venue and carries googleMapInfo instead.
        assertEquals(listOf(1487, null, 1499), fragment.venueStepList.map { it.activeVenue?.id })
    }

    @Test
    fun failedRouteAfterARerouteClosesTheLoading() {
        val fragment = openMap(null, null, 1487)
        val a = venue(fragment, 1487)
        // an earlier reroute saved its start
        SolvatecStageControl::class.java.getDeclaredField("lastValidFrom").apply { isAccessible = true }.set(fragment.solvatec, waypoint(a, 1001))
        // The start waypoint belongs to another venue, and the wait below expects the first step
        // to start from the saved waypoint 1001 instead.
        fragment.createRouting(1487, 1487, waypoint(venue(fragment, 1492), 2101), waypoint(a, 1005))
        settle { fragment.venueStepList.firstOrNull()?.routInVenue?.from?.id == 1001 }
        val loading = { fragment.requireActivity().findViewById<View>(R.id.inf_common_view_loading)?.isShown == true }
        // The loading view must not stay shown after that.
        backend.await(10) { !loading() }
        assertFalse(loading())
    }

    @Test
    fun plannerJoinsVenuesThroughCampusEntries() {
        val fragment = openMap(null, null, 1487)
        val a = venue(fragment, 1487)
        val b = venue(fragment, 1492)
        val legs = NavigationCalculator(CurrentRouting(1487, 1492, waypoint(a, 1005), waypoint(b, 2103)), fragment.japi())
            .calculateResult().blockingGet().map { it.routInVenue!! }
        // From 1005 in venue 1487 to 2103 in venue 1492 the planner gives three legs: 1005 to
        // 1001, then 3101 to 3103, then 2101 to 2103.
        assertEquals(listOf(1005 to 1001, 3101 to 3103, 2101 to 2103), legs.map { it.from.id to it.to.id })
        val annex = NavigationCalculator(CurrentRouting(1487, 1499, waypoint(a, 1005), waypoint(venue(fragment, 1499), 4102)), fragment.japi())
            .calculateResult().blockingGet()
        // For venue 1499, the middle leg carries a start address given as latitude,longitude text,
        // and the last leg begins at 4101.
        assertEquals("37.647,-121.81072", annex[1].googleMapInfo!!.saddr)
        assertEquals(4101, annex[2].routInVenue!!.from.id)
        val inside = NavigationCalculator(CurrentRouting(1487, 1487, waypoint(a, 1001), waypoint(a, 1104)), fragment.japi())
            .calculateResult().blockingGet()
        // Start and end in the same venue give a single leg.
        assertEquals(1, inside.size)
    }

    @Test
    fun offRouteBeyondDistanceOnly() {
        val fragment = openMap(null, null, 1487)
        val jc = fragment.solvatec.jController
        val a = venue(fragment, 1487)
        val paths = jc.wayfindBetweenWaypoints(waypoint(a, 1001), waypoint(a, 1005), 100)
        val kit = NavigationKit(jc, null)
        val user = UserLocation.getInstance()
        user.mapId = 101
        // At (400, 400) the check is false for 1000. At (300, 500) it is true for 4000 but false
        // for 6000, so the last argument acts as the distance limit.
        user.position = PointF(400f, 400f)
        assertFalse(hasUserVeeredOffRoute(jc, kit, paths, 1000f))
        user.position = PointF(300f, 500f)
        assertTrue(hasUserVeeredOffRoute(jc, kit, paths, 4000f))
        assertFalse(hasUserVeeredOffRoute(jc, kit, paths, 6000f))
        // With the user on another map id, the same position is not off route.
        user.mapId = 102
        assertFalse(hasUserVeeredOffRoute(jc, kit, paths, 4000f))
        // UserLocation is a shared instance, so its position is cleared for later tests.
        user.position = null
    }

    @Test
    fun searchAPlace() {
        val fragment = openMap(null, null, 1487)
        val icons = fragment.requireActivity().findViewById<ViewGroup>(com.melvetix.R.id.right_container)
        // The last icon in the right container opens the search page.
        icons.getChildAt(icons.childCount - 1).performClick()
        var search: JibeSearchFragment? = null
        val count = { search?.view?.findViewById<TextView>(R.id.zone_tv_suggestions)?.text?.toString() }
        settle {
            search = fragment.parentFragmentManager.fragments.filterIsInstance<JibeSearchFragment>().firstOrNull()
            count()?.endsWith("results") == true
        }
        // Search opens with 5 results, clearing the filter gives 7, and the keyword desk narrows
        // them to 2.
        assertEquals("5 results", count())
        search!!.requireView().findViewById<View>(R.id.jibe_clear_filter).performClick()
        settle { count() == "7 results" }
        assertEquals("7 results", count())
        search!!.requireView().findViewById<EditText>(R.id.map_search_keywords).setText("desk")
        settle { count() == "2 results" }
        // displayList holds groups; the raw DestinationBean of each child gives its name.
        val names = search!!.displayList.flatMap { it.children }.mapNotNull { (it.getRaw() as? DestinationBean)?.name }
        assertEquals(listOf("Desk 1A", "Desk 2A"), names.sorted())
        val list = search!!.requireView().findViewById<ViewGroup>(R.id.map_search_list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { backend.screenOf(it).startsWith("Desk 1A") }
        val time = SystemClock.uptimeMillis()
        // A down and up at the same point inside the row form a tap, which is expected to select
        // the place and set the map title.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.x + 10, row.y + 10, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, row.x + 10, row.y + 10, 0))
        val title = fragment.requireView().findViewById<TextView>(R.id.tv_title)
        settle { title.isShown }
        assertEquals("Desk 1A", title.text.toString())
    }

    @Test
    fun searchPageClosesWhenTheActivityIsRecreated() {
        val fragment = openMap(null, null, 1487)
        val icons = fragment.requireActivity().findViewById<ViewGroup>(com.melvetix.R.id.right_container)
        icons.getChildAt(icons.childCount - 1).performClick()
        settle { fragment.parentFragmentManager.fragments.any { it is JibeSearchFragment } }
        // After recreation the search page must not come back, and the map fragment must not be
        // hidden.
        screen.recreate()
        val fragments = { screen.get().supportFragmentManager.fragments }
        settle { fragments().none { it is JibeSearchFragment } }
        assertEquals(listOf(false), fragments().filterIsInstance<SolvatecNaoFragment>().map { it.isHidden })
        assertTrue(fragments().none { it is JibeSearchFragment })
    }

    @Test
    fun routeFromVenueExitGoesOnToNextVenue() {
        val fragment = openMap(null, null, 1487)
        fragment.createRouting(1487, 1492, waypoint(venue(fragment, 1487), 1001), waypoint(venue(fragment, 1492), 2103))
        settle { fragment.wayFindBannerList().lastOrNull()?.mode == BannerType.STEP_NEXT }
        // Starting from 1001, the test expects one point banner and then one next-venue banner,
        // with forward_entry as the first direction.
        assertEquals(listOf(BannerType.STEP_POINT, BannerType.STEP_NEXT), fragment.wayFindBannerList().map { it.mode })
        assertEquals("forward_entry", fragment.wayFindBannerList().first().instruction?.direction)
        // Moving the pager to the second banner is expected to switch the active venue to 1693.
        fragment.viewPager().currentItem = 1
        settle { fragment.solvatec.activeVenue.id == 1693 && fragment.wayFindBannerList().first().mode == BannerType.STEP_NEXT }
        assertEquals(1693, fragment.solvatec.activeVenue.id)
        // The STEP_NEXT banners then sit at venue indices 0 and 2.
        assertEquals(listOf(0, 2), fragment.wayFindBannerList().filter { it.mode == BannerType.STEP_NEXT }.map { it.venueIndex })
    }

    @Test
    fun neighbourhoodsColourTheirUnits() {
        val fragment = openMap(null, null, 1487)
        val jc = fragment.solvatec.jController
        // Maps each unit's first data-unit value to its style colour, which is null when the unit
        // is unstyled.
        fun colours() = jc.getUnitsFromMap(jc.currentMap).associate { it.getMetaData("data-unit")!!.first() to it.style?.color }
        val toggle = fragment.requireView().findViewById<View>(R.id.btn_show_zone)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.layout_zone).visibility)
        toggle.performClick()
        settle { colours()[2003] != null }
        val green = Color.parseColor("#4CAF50")
        // Units 2001 and 2002 share one colour, and 2003 has another.
        assertEquals(mapOf(2001 to green, 2002 to green, 2003 to Color.parseColor("#2196F3")), colours())
        Thread.sleep(600)
        // Toggling again must clear the colour of every unit.
        toggle.performClick()
        settle { colours().values.all { it == null } }
        assertTrue(colours().values.all { it == null })
    }

    @Test
    fun venueEnterAndExitWhileTracking() {
        // Builds five lines whose third field rises by 500 each time and whose floor value changes
        // from 0 to 7 for the last two.
        val fixes = listOf(0, 0, 0, 7, 7).mapIndexed { i, floor -> "LocDRNAV,3,${1000 + i * 500},37.647,-121.8106,10,10,1,1,0,$floor,0,0" }
        // Written to filesDir before the map opens, and deleted at the end of the test.
        val replay = File(RuntimeEnvironment.getApplication().filesDir, "walk.odp").apply { writeText(fixes.joinToString("\n")) }
        val fragment = openMap(null, null, 1487)
        val button = fragment.requireView().findViewById<ImageView>(R.id.show_my_location)
        backend.await(60) { LoService.locationIsValid }
        assertEquals(1487 to "Extend", LoService.onEnter.value)
        backend.await(10) { shadowOf(button.drawable).createdFromResId == R.drawable.ic_navitaion_tracking }
        assertEquals(R.drawable.ic_navitaion_tracking, shadowOf(button.drawable).createdFromResId)
        assertTrue(LiveMapManager.blueDotPosition.value != null)
        // The geofence later reports -1 with outOfValidArea. The location becomes invalid and the
        // button switches to the lost icon.
        backend.await(60) { LoService.onEnter.value?.first == -1 }
        assertEquals(-1 to "outOfValidArea", LoService.onEnter.value)
        assertFalse(LoService.locationIsValid)
        assertEquals(R.drawable.ic_navitaion_lose, shadowOf(button.drawable).createdFromResId)
        replay.delete()
    }

    @Test
    fun enteringAnotherVenueMovesTheMap() {
        val fragment = openMap(null, null, 1487)
        // Setting onEnter by hand stands for entering venue 1492, and the map is expected to
        // switch to that venue.
        LoService.onEnter.value = 1492 to "Extend"
        settle { fragment.solvatec.activeVenue.id == 1492 && fragment.solvatec.isReady }
        assertEquals(1492, fragment.solvatec.activeVenue.id)
        // Both are shared state and are reset for later tests.
        LoService.onEnter.value = null
        LoService.lastGeoFencingVenueId = -1
    }

    @Test
    fun settingsAndLogUpload() {
        val app = RuntimeEnvironment.getApplication()
        // The older log is backdated one minute. It must be gone once the upload dialog shows,
        // while the newest log is the one uploaded.
        val old = File(app.filesDir, "20261214_090000.log").apply { writeText("ICD,0,6\n"); setLastModified(System.currentTimeMillis() - 60_000) }
        val newest = File(app.filesDir, "20261215_090000.log").apply { writeText("ICD,0,6\n") }
        GlobalHelper.meeting = Meeting().apply { name = "North Campus" }
        val map = openMap(null, null, 1487)
        assertTrue(backend.tap(map.requireView(), "Settings"))
        // The settings activity is built from the intent that the Settings tap recorded.
        val settings = Robolectric.buildActivity(JibeSettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = settings.supportFragmentManager.fragments.filterIsInstance<JibeSettingFragment>().first()
        backend.await(60) { backend.screen(settings).contains("Blue dot animation") }
        assertTrue(backend.screen(settings).contains("Live Map Setting\nBlue dot animation"))
        assertTrue(JibeSettingActivity.allowRerouting)
        // Clicking the preference flips the static allowRerouting flag.
        page.findPreference<Preference>("allowRerouting")!!.performClick()
        assertFalse(JibeSettingActivity.allowRerouting)

        page.findPreference<Preference>("uploadLog")!!.performClick()
        backend.await(60) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val text = backend.screenOf(dialog.window!!.decorView)
        // The dialog asks for the log to be renamed with the meeting name in brackets.
        assertTrue(text, text.contains("Find ODP Log File, rename to:\n[North Campus]-"))
        assertFalse(old.exists())
        backend.tap(dialog.window!!.decorView, "Upload")
        // Reads what the backend collected, over plain HTTP.
        val collected = { java.net.URL(backend.backend.url() + "m/collected").readText() }
        backend.await(60) { "[North Campus]-" in collected() }
        assertTrue(collected().contains("ICD,0,6"))
        // After the upload, no log files remain and the map activity finishes.
        backend.await(10) { app.filesDir.listFiles { f -> f.extension == "log" }!!.isEmpty() }
        assertTrue(app.filesDir.listFiles { f -> f.extension == "log" }!!.isEmpty())
        backend.await(10) { map.requireActivity().isFinishing }
        assertTrue(map.requireActivity().isFinishing)
    }

    @Test
    fun logsUploadAgainAfterAFinishedUpload() {
        val app = RuntimeEnvironment.getApplication()
        val uploaded = mutableListOf<Int>()
        // Uses Extend directly, without the map, passing null for its other two arguments.
        val extend = Extend(app, null, null)
        extend.setOnExtend(object : Extend.OnExtend {
            override fun onReady(isClientAutherized: Boolean) {}
            override fun onFacilityUpdate(facilityId: String?, currentLocation: com.solvatec.odp.aiding.Location?,
                                          currentRegionObj: com.solvatec.odp.aiding.Region?, floorplans: MutableList<com.solvatec.odp.aiding.FloorPlan>?) {}
            override fun onNavigationUpdate(navFix: com.solvatec.odp.TDNavOutput?) {}
            override fun onDebugEvent(info: android.os.Bundle?) {}
            override fun onKeyValidation(valid: Boolean) {}
            override fun onUploadProgressUpdate(totalProgress: Int, successCount: Int, failCount: Int, size: Int) {
                // Only a finished run with files counts. Its success count is recorded under the
                // lock because the test thread also reads the list.
                if (totalProgress == 100 && size > 0) synchronized(uploaded) { uploaded += successCount }
            }
        })
        // Each round writes a new log and keeps calling uploadLogs until one more finished upload
        // is recorded. The expected [1, 1] shows that the second round uploaded again and that
        // each round succeeded once.
        for (run in 1..2) {
            File(app.filesDir, "20261216_09000$run.log").writeText("ICD,0,6\n")
            backend.await(30) { extend.uploadLogs(); synchronized(uploaded) { uploaded.size == run } }
        }
        assertEquals(listOf(1, 1), synchronized(uploaded) { uploaded.toList() })
    }
}

/** Grants the location and Bluetooth permissions and lets bindService reach the positioning service, as a device would. */
fun bindPositioningService() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
    // The service is created once and its binder is registered, so binding to that component
    // receives this binder.
    val service = Robolectric.buildService(ExtendService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ExtendService::class.java), service.onBind(Intent()))
}
