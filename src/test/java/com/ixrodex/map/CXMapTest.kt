/*
 * Robolectric tests that check three map behaviours: floor names that follow the geofenced venue,
 * guided-tour stops that open the map on the stop's venue, and venue prefetching into a static
 * cache. Each test drives MapImpl or CXMap and then waits on the backend rule until the
 * asynchronous result shows up. The tests share static state, namely
 * LoService.lastGeoFencingVenueId and JibeNativeApi's two caches, so they set or clear it before
 * use.
 */
package com.ixrodex.map

import com.ixrodex.BackendRule
import com.ixrodex.guided.api.SelfGuidedApi
import com.ixrodex.jibemap.SolvatecMainActivity
import com.ixrodex.jibemap.api.JibeNativeApi
import com.ixrodex.jibemap.bindPositioningService
import com.ixrodex.jibemap.solvatec.SolvatecNaoFragment
import com.ixrodex.locationservice.LoService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CXMapTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun mapNameFollowsGeofencedVenueFloor() {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        val names = mutableListOf<String>()
        // With no geofenced venue (-1), the name is expected to be an empty string, the first
        // entry in the list.
        LoService.lastGeoFencingVenueId = -1
        MapImpl.getMapName(activity, "1.0", { names += it }, CXMap.mAppId)
        LoService.lastGeoFencingVenueId = 1487
        // The expected order assumes the callbacks arrive in call order. Venue 1487 at "1.0"
        // should give "Level 2".
        MapImpl.getMapName(activity, "1.0", { names += it }, CXMap.mAppId)
        backend.await(60) { names.size == 2 }
        // Same venue with a different floor key, "7.0", expected to resolve to "Level 1".
        MapImpl.getMapName(activity, "7.0", { names += it }, CXMap.mAppId)
        backend.await(60) { names.size == 3 }
        // Reset before asserting so a failing assertion does not leave the venue set for later
        // tests.
        LoService.lastGeoFencingVenueId = -1
        assertEquals(listOf("", "Level 2", "Level 1"), names)
    }

    @Test
    fun guidedTourOpensStopVenue() {
        val app = RuntimeEnvironment.getApplication()
        bindPositioningService()
        val tour = runBlocking { SelfGuidedApi().tour("t1") }!!
        val host = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        CXMap.map().toGuidedTour(host, "2201", tour)
        // toGuidedTour only records a started intent under Robolectric, so the map activity is
        // built from the shadow application's next started intent.
        val map = Robolectric.buildActivity(SolvatecMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        backend.await(60) { map.supportFragmentManager.fragments.any { it is SolvatecNaoFragment } }
        val args = map.supportFragmentManager.fragments.filterIsInstance<SolvatecNaoFragment>().first().requireArguments()
        // The venue comes from the tour, while the placemark string "2201" passed to toGuidedTour
        // arrives as the int 2201.
        assertEquals(1492, args.getInt("jibe_venueId"))
        assertEquals(2201, args.getInt("jibe_placeMarkId"))
    }

    @Test
    fun venuesCachedAhead() {
        val activity = Robolectric.buildActivity(MRMapActivity::class.java).setup().get()
        // Both caches are cleared first so venues fetched by an earlier test cannot satisfy the
        // wait.
        JibeNativeApi.cacheVenues.clear()
        JibeNativeApi.lruCache.evictAll()
        MapImpl.cacheVenues(activity, mutableListOf(1492, 1499, 4242))
        // The wait accepts two or more entries, but the assertion then requires exactly 1492 and
        // 1499. Any entry for 4242 would fail it.
        backend.await(60) { JibeNativeApi.cacheVenues.size >= 2 }
        assertEquals(mapOf(1492 to "Building B", 1499 to "Annex"), JibeNativeApi.cacheVenues.mapValues { it.value.name })
    }
}
