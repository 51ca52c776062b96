/*
 * Checks that FacilityCache loads the facility nearest a location from the backend. ApiUrls is
 * pointed at the rule's server before the cache is made. Each try of the wait calls updateLocation
 * again and runs the main looper for two seconds of virtual time, so that delayed work can run.
 * The facility handed to the listener ends the wait and is then checked.
 */
package com.solvatec.odp.svc

import android.os.Looper
import com.ixrodex.BackendRule
import com.solvatec.odp.aiding.Facility
import com.solvatec.odp.network.ApiUrls
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FacilityCacheTest {
    @get:Rule
    val backend = BackendRule(null)

    @Test
    fun loadsNearestFacilityFromBackend() {
        ApiUrls.setBaseUrl(backend.backend.url())
        ApiUrls.setEnvironment(ApiUrls.Environment.GEN_A)
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "facilities").apply { mkdirs() }
        var loaded: Facility? = null
        val cache = FacilityCache(dir.absolutePath, true, object : FacilityCache.FacilityListener {
            override fun onFacilityLoaded(facility: Facility, hash: String) { loaded = facility }
            override fun onLoadingChanged(loading: Boolean) {}
        })
        cache.setEnabled(true)
        // The location is sent again on each try, so a lookup that did not load a facility is
        // simply repeated.
        backend.await(60) {
            cache.updateLocation(37.64700, -121.81060, 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            loaded != null
        }
        val facility = loaded!!
        assertEquals("1487-Building A", facility.name)
        assertEquals("3", facility.version)
        // The facility has plans for floors 0 and 1, in that order.
        assertEquals(listOf(0, 1), facility.floorPlans.map { it.floor })
    }
}
