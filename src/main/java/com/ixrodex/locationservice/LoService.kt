package com.ixrodex.locationservice

import android.location.Location
import androidx.lifecycle.LifecycleObserver
import com.ixrodex.jibemap.solvatec.LiveMapManager
import com.ixrodex.map.DebugPrinter
import com.ixrodex.map.NaoStatus
import com.melvetix.common.base.BasicActivity
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The live map's location hub: the location client reports here and the map listens through the
 * callbacks. A fix carries its floor number as altitude.
 */
object LoService {

    interface ILocation : LifecycleObserver {
        fun startLocationHandle()

        fun stopLocationHandle()

        fun uploadLogs()

        fun onLocationChanged(location: Location?)

        fun onLocationUpdated(): Observable<Location>?
    }

    interface IGeoFence : LifecycleObserver {
        fun startGeoFenceHandle()

        fun stopGeoFenceHandle()
    }

    /**
     * (venue id, source); -1 means outside every venue.
     */
    val onEnter = MutableStateFlow<Pair<Int, String>?>(null)

    var locationUpdate: (Location) -> Unit = {}
    var afterLocationUpdate: (Location) -> Unit = {}
    var debugDotUpdate: (Location) -> Unit = {}
    var outOfValidArea: (Location) -> Unit = {}
    var onExit: (Int, String) -> Unit = { _, _ -> }

    var locationIsValid: Boolean = false
        set(value) {
            field = value
            LiveMapManager.naoStatus.update { if (value) NaoStatus.NAO_FIX_AVAILABLE else NaoStatus.NAO_FIX_UNAVAILABLE }
        }
    var hasEnterNaoArea: Boolean = false
    var lastGeoFencingVenueId: Int = -1
    var lastLocation: Location? = null
        set(value) {
            field = value
            LiveMapManager.lastLocation.update { value }
        }
    var lastValidLocation: Location? = null

    /**
     * The floor id of a fix, in the form altitudeX gives a floor ("0.0", "1.0" ...).
     */
    fun getFloorIdFromLocationProvider(location: Location): String? = location.altitude.toString()

    fun getLocationImpl(debugPrinter: DebugPrinter, activity: BasicActivity): ILocation =
        ExtendLocationService(ExtendPrinter(activity), activity)

    fun getGeoFenceImpl(debugPrinter: DebugPrinter, activity: BasicActivity): IGeoFence = BlankGeoFenceClient()
}
