/*
 * Feeds positions into LoService, either from a replay of recorded navigation output or from a
 * live Extend SDK session. A live start checks the Bluetooth and fine location permissions and
 * binds the SDK. The service itself is started only in onKeyValidation, once the key passes. Each
 * TDNavOutput, live or replayed, goes through onNavigationUpdate, which turns it into an Android
 * Location and throttles it before onLocationChanged publishes it. The vertical accuracy field
 * carries the indoor sensor state from one method to the other. Log upload renames the newest log
 * file through a dialog, and onUploadProgressUpdate reports when it has finished.
 */
package com.ixrodex.locationservice

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.ixrodex.AppConfig
import com.ixrodex.EXtendConst
import com.ixrodex.R
import com.ixrodex.jibemap.solvatec.extendUserActuallyVenueId
import com.ixrodex.jibemap.solvatec.hasExtendIndoorSensor
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.isInteger
import com.melvetix.common.ext.toast
import com.solvatec.odp.Extend
import com.solvatec.odp.ExtendNotification
import com.solvatec.odp.TDNavOutput
import com.solvatec.odp.aiding.FloorPlan
import com.solvatec.odp.aiding.Region
import io.reactivex.Observable
import kotlinx.coroutines.flow.update
import java.io.File

/**
 * onLocationUpdate receives only the locations that onLocationChanged accepts as valid.
 */
class ExtendLocationService(
    val debugPrinter: ExtendPrinter,
    val ctx: Context,
    var onLocationUpdate: (Location) -> Unit = {}
) : LoService.ILocation, Extend.OnExtend {

    var extend: Extend? = null
    // Set by the first throttled update that has an indoor sensor and a known venue id, so onEnter
    // fires once per start; startLocationHandle clears it.
    var hasEnterSensorArea = false
    // UTC of the last output that passed the 0.3 throttle; starting at 0.0 means the first output
    // with utc above 0.3 passes.
    var preTdnUtc: Double = 0.0
    // Replay runs when this is true and the worker has a latest recording; otherwise the live SDK
    // path runs.
    var usingReplay: Boolean = true
    val replayWorker = ExtendReplayTools(ctx)

    override fun startLocationHandle() {
        // The stream is opened and closed by use only to test that a recording exists; a null
        // stream selects the live path.
        if (usingReplay && replayWorker.getLatestInputStream()?.use { true } == true) {
            replayWorker.start() {
                onNavigationUpdate(it)
            }
        } else {

            // Android 12 and later need the runtime Bluetooth permissions; a missing one returns
            // before the state resets below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ctx.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED
                    ||
                    ctx.checkSelfPermission("android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED
                ) {
                    ctx.toast("you don't have BLUETOOTH_CONNECT BLUETOOTH_SCAN permission")
                    debugPrinter.msg = "you don't have BLUETOOTH_CONNECT BLUETOOTH_SCAN permission"
                    return
                }
            }
            debugPrinter.msg = "Start finding your location by Extend, please wait..."

            extend = Extend(
                ctx.applicationContext, EXtendConst.key,
                EXtendConst.host
            )
            extend?.setOnExtend(
                this
            )
            extend?.setExtendNotification(
                ExtendNotification(
                    ctx.getString(R.string.app_name),
                    "Navigation is running in the " + ctx.getString(R.string.app_name) + " app",
                    R.drawable.notifications_push_small_icon
                )
            )
            // This check runs after the Extend object is created and given its listener, so a
            // denial leaves it in the extend field, unbound.
            if (ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ctx.toast("you don't have location permission")
                debugPrinter.msg = "you don't have location permission"
                return
            }
            extend?.bind()
        }
        // Both paths reach these resets unless a permission check returned; clearing the flags
        // lets onEnter and the validity transitions fire again for this session.
        hasEnterSensorArea = false
        hasExtendIndoorSensor = false
        LoService.locationIsValid = false
    }

    override fun stopLocationHandle() {
        // On the replay path extend stays null unless an earlier live start created it, and the ?.
        // call then skips unbinding.
        extend?.unbind()
        if (usingReplay && replayWorker.getLatestInputStream()?.use { true } == true) {
            replayWorker.stop()
        }
    }

    override fun uploadLogs() {
        // The dialog needs an available activity; without one nothing happens.
        val activity = BasicActivity.availableActivity
        if (activity != null) {
            val files = ctx.filesDir
            val list = files.walk()
                .maxDepth(1)
                .filter { it.extension == "log" }
                .sortedByDescending { it.lastModified() }
                .toList()

            // Keeps only the newest .log file in filesDir and deletes the rest before offering the
            // upload.
            list.drop(1).forEach { it.delete() }

            if (list.isNotEmpty()) {
                val location = list[0]
                val time = AppTime.format(System.currentTimeMillis(), "MMdd HH:mm")
                // The name is the meeting name in brackets, a dash and the MMdd HH:mm time; a null
                // meeting name is concatenated as [null].
                val meetingName =
                    "[" + GlobalHelper.meeting?.name + "]" + "-$time.log"

                activity.dialog {
                    title("Find ODP Log File, rename to:")
                    message(meetingName)
                    onPositive("Upload") {
                        location.renameTo(File(files, meetingName))
                        extend?.uploadLogs()
                        dismiss()
                        // The loading popup stays up until onUploadProgressUpdate reports
                        // completion.
                        activity.popupLoading(
                            "uploading odp log files...",
                            false, activity
                        )
                    }
                    onNegative("Cancel") { dismiss() }
                    show()
                }

            } else {
                activity.toast(" No Log files found.")
            }
        }
    }

    override fun onLocationChanged(location: Location?) {

        location?.let {
            LoService.lastLocation = it
            // Only vertical accuracies in (-1000, 0] count as valid. onNavigationUpdate sets -1000
            // without an indoor sensor and 0 with one, so for Extend locations this test follows
            // the sensor flag.
            if (it.verticalAccuracyMeters > -1000 && it.verticalAccuracyMeters <= 0) {
                LoService.lastValidLocation = it
                LoService.locationIsValid = true
                LoService.hasEnterNaoArea = true
                onLocationUpdate(it)
                LoService.locationUpdate(it)
                debugPrinter.msg = "location updated: floor id is match in active map."
            } else {
                LoService.locationIsValid = false
                debugPrinter.msg = "location updated:but out of valid area or floor id not match"
                // outOfValidArea is called only on a valid-to-invalid transition, because
                // hasEnterNaoArea is cleared right after and is set again only by a valid
                // location.
                if (LoService.hasEnterNaoArea) {
                    LoService.outOfValidArea(it)  // only popup once time
                }
                LoService.hasEnterNaoArea = false
            }
            debugPrinter.location = location
            debugPrinter.printDebugInfo()

        }

    }

    // Returns null; updates reach callers through onLocationChanged and the LoService calls
    // instead.
    override fun onLocationUpdated(): Observable<Location>? {
        return null
    }

    override fun onDebugEvent(extras: Bundle?) {
    }

    override fun onReady(state: Boolean) {
        if (!state) {
            ctx.toast("Failed to bound to ExtendService, no more operation is supported.")
        }
    }

    override fun onKeyValidation(state: Boolean) {
        if (state) {
            // Log writing is switched on both before and after the restart, and a running service
            // is stopped first so that start begins a fresh run.
            extend?.setLogWriting(true)
            if (extend?.isServiceStarted == true) {
                extend?.stop()
            }
            extend?.start()
            extend?.setVicinityEnabled(true)
            extend?.setLogWriting(true)
        } else {
            ctx.toast("License Validation Failed")
        }
    }

    override fun onNavigationUpdate(navOutput: TDNavOutput) {
        val location = Location("Extend_sdk")
        location.latitude = navOutput.latitude
        location.longitude = navOutput.longitude
        // Altitude carries the floor number, not a height.
        location.altitude = navOutput.floor.toDouble()
        // When the floor is 65535 and the fake GPS setting is on, the position is replaced by
        // fixed coordinates.
        if (navOutput.floor == 65535 && AppConfig.odpUsingFakeGPS) {
            location.latitude = 37.646997045730174
            location.longitude = -121.81053857908643
        }
        // Encodes the indoor sensor state for onLocationChanged: -1000 marks the location invalid
        // and 0 marks it valid.
        if (hasExtendIndoorSensor.not()) {
            location.verticalAccuracyMeters = -1000f
        } else {
            location.verticalAccuracyMeters = 0f
        }
        location.bearing = navOutput.viewHeading.toFloat()
        location.accuracy = navOutput.xfom.toFloat()


        // The debug dot gets every output; everything after this point is throttled.
        LoService.debugDotUpdate(location)
        // Example: with preTdnUtc at 10.0, an output at 10.2 is dropped, while one at 10.4 passes
        // and becomes the new reference.
        if (navOutput.utc - preTdnUtc > 0.3) {
            preTdnUtc = navOutput.utc
            debugPrinter.tdNavOutput = navOutput
            onLocationChanged(location)
            LoService.afterLocationUpdate(location)
            // A venue id of -1 blocks the event; otherwise onEnter fires once per session with the
            // venue id and the source Extend.
            if (!hasEnterSensorArea && hasExtendIndoorSensor && extendUserActuallyVenueId != -1) {
                hasEnterSensorArea = true
                LoService.onEnter.update {
                    Pair(extendUserActuallyVenueId, "Extend")
                }
            }
        }
    }

    override fun onFacilityUpdate(
        name: String?,
        loc: com.solvatec.odp.aiding.Location?,
        region: Region?,
        floorPlanList: MutableList<FloorPlan>?
    ) {

        debugPrinter.nameInfo = name
        name?.let {
            // Example: the name 42-Hall gives meetingId 42, which is pushed to onEnter; names
            // without a dash, or with a non-integer first part, are ignored. Unlike the sensor
            // path, this one is not limited to once per session.
            if (name.contains("-")) {
                val meetingId = name.split("-")[0]
                if (meetingId.isInteger()) {
                    LoService.onEnter.update {
                        Pair(meetingId.toInt(), "Extend")
                    }
                }
            }
        }
    }

    override fun onUploadProgressUpdate(
        progress: Int,
        successCount: Int,
        failCount: Int,
        size: Int
    ) {
        val activity = BasicActivity.availableActivity
        if (activity != null) {
            // Acts only when progress is 100 and every file has succeeded or failed. It then closes
            // the loading popup and finishes the activity passed in as ctx.
            if (progress == 100 && successCount + failCount == size) {
                activity.runOnUiThread {
                    activity.dismissLoading()
                    (ctx as BasicActivity).finish()
                }
            }
        }

    }

}
