/*
 * Creates V6Beacon's default region and starts a scan for it, then checks that the BeaconManager
 * of the current application ranges exactly that region.
 */
package com.evvitro

import org.altbeacon.beacon.BeaconManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class V6BeaconTest {

    @Test
    fun localScanRangesUnderTheCurrentApplication() {
        val region = V6Beacon.getInstance().createDefaultRegion("")
        V6Beacon.getInstance().scanBeaconByRegion(region).test().assertNoErrors()
        // Comparing the whole list also fails when any other region is being ranged.
        assertEquals(listOf(region), BeaconManager.getInstanceForApplication(RuntimeEnvironment.getApplication()).rangedRegions.toList())
    }
}
