/*
 * Holds the latest device location in a state flow that starts as null. Updates are requested as
 * soon as the provider is constructed, and the first location of each batch replaces the current
 * value.
 */
package com.ixrodex.jibemap.solvatec

import android.location.Location
import com.ixrodex.utils.ext.requestLocationUpdate
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class GPSLocationProvider(private val basicActivity: BasicActivity) {
    private val location = MutableStateFlow<Location?>(null)

    init {
        observe()
    }

    fun getLocation() = location
    private fun observe() {
        basicActivity.requestLocationUpdate { locations ->
            val newLocation = locations.firstOrNull() ?: return@requestLocationUpdate
            location.update { newLocation }
        }
    }
}
