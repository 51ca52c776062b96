/*
 * Opens map screens by starting SolvatecMainActivity with optional start and destination ids and a
 * venue id. That venue id comes from appId when it is an integer, and otherwise from
 * JibeConst.JIBE_VENUE_ID. toRoom and p2p first run setupJibeConst, which rewrites the shared
 * JibeConst connection settings and the activity's rotation offset from the current meeting's
 * wayfindingId, or puts back the defaults. toMap and toSearch skip that step and use whatever
 * JibeConst holds from earlier calls. cacheVenues and getMapName each build their own
 * JibeNativeApi for one-off work.
 */
package com.ixrodex.map

import android.app.Activity
import android.app.Application

import androidx.lifecycle.LifecycleOwner

import com.ixrodex.JibeConst
import com.ixrodex.jibemap.SolvatecMainActivity
import com.ixrodex.jibemap.api.JibeNativeApi
import com.ixrodex.jibemap.solvatec.SolvatecNaoActivity
import com.ixrodex.jibemap.solvatec.altitudeX
import com.ixrodex.jibemap.solvatec.getNameX
import com.ixrodex.locationservice.LoService
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.isNumeric
import com.melvetix.common.logger.printInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

object MapImpl : CXMap.ISdk,CXMap.IMap,CXMap.IApi {

    /**
     * These defaults are read once, when the object is first initialized and before any of its
     * methods can overwrite JibeConst, so reset2Default can restore them later.
     */
    val defaultHost = JibeConst.HOST
    val defaultCLIENT_ID = JibeConst.CLIENT_ID
    val defaultCLIENT_SECRET = JibeConst.CLIENT_SECRET
    val defaultCUSTOMER_ID = JibeConst.CUSTOMER_ID
    val defaultVENUE_ID = JibeConst.JIBE_VENUE_ID

    override fun cacheVenues(basicActivity: BasicActivity, venueIds: MutableList<Int>?) {
        try {
            // A null or empty list does nothing, and the return inside the inline run exits
            // cacheVenues itself.
            venueIds?.run {
                if (isEmpty()) {
                    return
                }else {
                    val printer= DebugPrinter(basicActivity,)

                    val jibeNativeApi = JibeNativeApi(basicActivity, JibeNativeApi.newJCore(basicActivity), printer)
                    // Elapsed time is nanoseconds divided by 1,000,000,000, so 1,500,000,000 ns
                    // gives 1.5 before it is formatted with df.
                    val startTime = System.nanoTime()
                    printer.setMsg("CacheJibeVenues start, loading...")
                    JibeNativeApi.cacheVenuesByIds(jibeNativeApi, this) {
                        it.forEach { (_, v) ->
                            Timber.v("${v?.id}:%s", v?.defaultMapTemplateId)
                        }
                        val elapsedNs = System.nanoTime() - startTime
                        val elapsedInSec = elapsedNs.toDouble() / TimeUnit.SECONDS.toNanos(1)
                        val duration = SolvatecNaoActivity.df.format(elapsedInSec)
                        printer.setMsg("CacheJibeVenues completed in $duration seconds.")
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions raised here are logged and not rethrown to the caller.
            Timber.e("Exception details = $e")
        }
    }

    override fun isMapActivity(owner: LifecycleOwner) = owner is SolvatecMainActivity

    override fun getMapName(activity: BasicActivity, mapId: String, result: (String) -> Unit, appId: String) {
        // The lazy core is read on the next line, so it is created right away.
        val mCore by lazy { JibeNativeApi.newJCore(activity) }
        val api = JibeNativeApi(activity, mCore, null)
        // A value of -1 marks that no geofenced venue is known, so the result is an empty name
        // without loading a venue.
        if (LoService.lastGeoFencingVenueId == -1) {
            result.invoke("")
            return
        }
        // The venue loads on the computation scheduler and the callback runs on the main thread;
        // on error the name falls back to an empty string.
        api.populateVenue(LoService.lastGeoFencingVenueId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Floor whose altitude matches mapId, otherwise the default floor
                    val floor = it.buildings?.allFloors?.firstOrNull { altitudeX(it) == mapId }
                            ?: it.buildings.default.defaultFloor
                    result.invoke(getNameX(floor))

                }, {
                    it.printStackTrace()
                    result.invoke("")
                })

    }

    override fun toMap(activity: Activity, toLocation: Boolean, title: String, appId: String, mapId: String) {

        var appIdInt: Int = JibeConst.JIBE_VENUE_ID

        try {
            // A non-numeric appId keeps the fallback, and if parsing still throws, the catch logs
            // it and the fallback stays.
            if (appId.isNumeric()) {
                appIdInt = Integer.parseInt(appId)
            }
        } catch (e: Exception) {
            printInfo("appId parse to int error(appId: $appId), please check contract cms", "jibe-stream")
        }
        SolvatecMainActivity.start(activity, null, null, appIdInt)
    }

    override fun toRoom(activity: Activity, placemarkId: String, isDirections: Boolean, appId: String) {
        setupJibeConst()
        var appIdInt: Int = JibeConst.JIBE_VENUE_ID
        try {
            if (appId.isNumeric()) {
                appIdInt = Integer.parseInt(appId)
            }
        } catch (e: Exception) {
            printInfo("appId parse to int error(appId: $appId), please check contract cms", "jibe-stream")
        }
        // A placemarkId that is not an integer becomes null, so the activity opens without a
        // destination.
        SolvatecMainActivity.start(activity, null, placemarkId.toIntOrNull(), appIdInt)
    }

    override fun init(application: Application) {
    }

    override fun resetEditorToken(editor: String) {
    }

    override fun p2p(activity: Activity, from: Int?, to: Int?, isDirections: Boolean, appId: String) {
        setupJibeConst()
        // toIntOrNull returns null for non-integers and for out-of-range values; apply logs the
        // problem and then yields the default venue id.
        var idx=appId.toIntOrNull()
        var appIdInt: Int = if (idx!=null){
            idx
        }else{
            JibeConst.JIBE_VENUE_ID.apply {
                printInfo("appId parse to int error(appId: $appId), please check contract cms", "jibe-stream")
            }
        }
        SolvatecMainActivity.start(activity, from, to, appIdInt)
    }

    // wayfindingId: host,clientId,clientSecret,customerId,venueId[,mapRotationOffset]
    private fun setupJibeConst() {
        // At least five fields are needed, so "h,c,s,12,34" gives CUSTOMER_ID 12, JIBE_VENUE_ID 34
        // and an offset of 0f.
        val list = GlobalHelper.meeting?.venue?.wayfindingId?.split(",")
        if (list != null && list.size >= 5) {
            try {
                JibeConst.HOST = list[0]
                JibeConst.CLIENT_ID = list[1]
                JibeConst.CLIENT_SECRET = list[2]
                JibeConst.CUSTOMER_ID = list[3].toInt()
                JibeConst.JIBE_VENUE_ID = list[4].toInt()
                // Only exactly six fields set the offset from the sixth, with 0f when it is not a
                // float; seven or more fields also give 0f.
                if (list.size == 6){
                    SolvatecMainActivity.mapRotationOffset = list[5].toFloatOrNull()?:0f
                }else{
                    SolvatecMainActivity.mapRotationOffset = 0f
                }
            } catch (e: Exception) {
                e.printStackTrace()
                reset2Default()
            }
        } else {
            reset2Default()
        }
    }

    private fun reset2Default() {
        JibeConst.HOST = defaultHost
        JibeConst.CLIENT_ID = defaultCLIENT_ID
        JibeConst.CLIENT_SECRET = defaultCLIENT_SECRET
        JibeConst.CUSTOMER_ID = defaultCUSTOMER_ID
        JibeConst.JIBE_VENUE_ID = defaultVENUE_ID
        SolvatecMainActivity.mapRotationOffset = 0f
    }

    /**
     * Unlike toRoom and p2p, this does not call setupJibeConst, so the fallback is the venue id
     * left by earlier calls or the default.
     */
    override fun toSearch(activity: Activity, toLocation: Boolean, appId: String) {
        val appIdInt = if (appId.isNumeric()) appId.toInt() else JibeConst.JIBE_VENUE_ID
        SolvatecMainActivity.start(activity, null, null, appIdInt)
    }

}
