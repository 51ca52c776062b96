/*
 * Builds one debug line from the live map's state and logs it through Timber under the LiveMap
 * tag. Every field feeds printDebugInfo, which subclasses may override, and location has no
 * logging setter.
 */
package com.ixrodex.map

import android.location.Location
import com.melvetix.common.base.BasicActivity
import timber.log.Timber

/**
 * Collects the live map's loading and positioning steps and logs them; the setX functions log at
 * once, plain assignments wait for the next printDebugInfo.
 */
open class DebugPrinter(open val ctx: BasicActivity) {
    /**
     * Each JvmName moves the property setter off the setX JVM name, so it does not clash with the
     * logging functions below. From Kotlin, assigning the property stays silent, while calling
     * setX also logs.
     */
    @set:JvmName("msg") var msg: String? = null
    @set:JvmName("step1") var step1: String = ""
    @set:JvmName("step2") var step2: String = ""
    @set:JvmName("showMap") var showMap: String = ""
    @set:JvmName("sum") var sum: String = ""
    @set:JvmName("gpsGenfence") var gpsGenfence: String = ""
    @set:JvmName("floorIds") var floorIds: String = ""
    @set:JvmName("moveBluedot") var moveBluedot: String = ""
    @set:JvmName("distance") var distance: String = ""
    var location: Location? = null

    fun setMsg(value: String?) { msg = value; printDebugInfo() }

    fun setStep1(value: String) { step1 = value; printDebugInfo() }

    fun setStep2(value: String) { step2 = value; printDebugInfo() }

    fun setShowMap(value: String) { showMap = value; printDebugInfo() }

    fun setSum(value: String) { sum = value; printDebugInfo() }

    fun setGpsGenfence(value: String) { gpsGenfence = value; printDebugInfo() }

    fun setFloorIds(value: String) { floorIds = value; printDebugInfo() }

    fun setMoveBluedot(value: String) { moveBluedot = value; printDebugInfo() }

    fun setDistance(value: String) { distance = value; printDebugInfo() }

    /**
     * Reads every field at call time, so unset strings print as empty and a null msg or location
     * prints as null.
     */
    open fun printDebugInfo() {
        Timber.tag("LiveMap").d(
            "msg:$msg step1:$step1 step2:$step2 showMap:$showMap sum:$sum gps:$gpsGenfence floors:$floorIds " +
                "dot:$moveBluedot distance:$distance lat:${location?.latitude} lon:${location?.longitude}"
        )
    }
}
