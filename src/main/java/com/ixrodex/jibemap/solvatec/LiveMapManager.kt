/*
 * Holds process-wide live map state as observable flows. Writers set the mutable flows. Readers
 * collect either those flows or the ones derived from them, which recompute on each upstream
 * emission.
 */
package com.ixrodex.jibemap.solvatec

import android.graphics.PointF
import android.location.Location
import com.ixrodex.map.NaoStatus
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Floor
import com.zentario.jmapandroidsdk.jcontroller.JController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

object LiveMapManager {
    val lastLocation = MutableStateFlow<Location?>(null)


    val activeVenue = MutableStateFlow<ActiveVenue?>(null)

    val jController = MutableStateFlow<JController?>(null)
    val buildingName = activeVenue.map { it?.name }


    val naoStatus = MutableStateFlow<NaoStatus?>(null)




    val blueDotPosition = MutableStateFlow<PointF?>(null)
    val isBlueDotVisible = blueDotPosition.map { it != null }


    /**
     * Reports loading both before any status has arrived (null) and while the status is
     * NAO_OUT_OF_SERVICE; any other status gives false.
     */
    val isNaoLoading: Flow<Boolean> =
        naoStatus.map { it == null || it == NaoStatus.NAO_OUT_OF_SERVICE }


    /**
     * Gives null while no controller has been set yet.
     */
    fun getCurrentFloor(): Floor? {
        return jController.value?.getCurrentFloor()
    }
}
