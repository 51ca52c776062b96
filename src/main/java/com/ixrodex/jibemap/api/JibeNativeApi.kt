/*
 * Wraps a JCore venue service in RxJava Singles so callers can list venues and load fully
 * populated ActiveVenue objects, optionally reporting timings to a DebugPrinter. A full load runs
 * step1 (venue by id) and then step2 (default building), each on a freshly built JCore, and
 * retries the pair once. On success the venue is stored in two companion caches shared across
 * instances: an unbounded HashMap and a six-entry LruCache. deepLoadVenue consults only the LRU
 * cache, while populateVenue checks the HashMap first. The companion's cacheAll and
 * cacheVenuesByIds run populateVenue over the venue list, count completions, call allDone once
 * every request has ended, and then log the cached venues with printAll.
 */
package com.ixrodex.jibemap.api

import android.util.LruCache
import com.ixrodex.JibeConst
import com.ixrodex.jibemap.solvatec.allConnectorAmenities
import com.ixrodex.jibemap.solvatec.getAllEntry
import com.ixrodex.map.DebugPrinter
import com.ixrodex.utils.io2main
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.subscribePlus
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Venue
import com.zentario.jmapandroidsdk.jcontroller.DrawableOptions
import com.zentario.jmapandroidsdk.jcore.JCore
import com.zentario.jmapandroidsdk.jcore.JCoreOptions
import com.zentario.jmapandroidsdk.jmap.JMap
import com.zentario.jmapandroidsdk.jmap.JMapOptions
import com.zentario.jmapandroidsdk.oauth.JAuth
import com.zentario.jmapandroidsdk.rendering_engine.Stage
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import timber.log.Timber
import java.text.DecimalFormat

/**
 * Uses ctx both for the AutoDispose scope and for building new JCore instances; core is used only
 * for the plain venue list, while full loads create their own JCore.
 */
class JibeNativeApi(val ctx: BasicActivity, val core: JCore, val debugPrinter: DebugPrinter?) {

    /**
     * Formats elapsed seconds to at most two decimals for the debug printer; for example, 1.2345 s
     * prints as 1.23.
     */
    val df: DecimalFormat = DecimalFormat("#.##")

    /**
     * The subscription is bound to ctx.scopeProvider through AutoDispose, and the result passes
     * through io2main before it reaches cb.
     */
    fun getVenueList(cb: (Array<Venue>?) -> Unit) {
        loadVenues().compose(io2main<Array<Venue>>())
            .`as`(AutoDispose.autoDisposable(ctx.scopeProvider)).subscribe(
                {
                    cb(it)
                },
                {
                    // a failed request is reported as a missing venue list
                    cb(null)
                }
            )
    }

    /**
     * Adapts the callback of core.getVenues to a Single, wrapping the SDK's error string in a
     * Throwable so it travels the Rx error channel. Nothing is requested until the Single is
     * subscribed.
     */
    fun loadVenues(): Single<Array<Venue>> {
        return Single.create { emitter ->
            core.getVenues(object : JCore.OnVenueCollectionReadyCallback {
                override fun onSuccess(venues: Array<Venue>) {
                    emitter.onSuccess(venues)
                }

                override fun onError(e: String) {
                    emitter.onError(Throwable(e))
                }
            })
        }
    }

    /*
    *  Loads a fully populated venue.
    *  When allowCache is set, a venue already held in the LRU cache is returned directly.
    */
    fun deepLoadVenue(id: Int, allowCache: Boolean = true): Single<ActiveVenue> {

        // spent here
        val startTime = System.nanoTime()
        debugPrinter?.setStep1("$id loading...")

        // Only the LRU cache is checked here, not cacheVenues, so a venue evicted from the
        // six-entry LRU is fetched again even if the HashMap still holds it.
        val vCache = lruCache[id]
        if (vCache == null || !allowCache) {
            // A cache miss or allowCache=false goes remote. On failure the stack trace is printed
            // and both debug steps are cleared before the error reaches the subscriber.
            return populateFromRemote(id).compose(io2main()).doOnError {
                it.printStackTrace()
                debugPrinter?.setStep1("")
                debugPrinter?.setStep2("")
            }
        } else {
            // A cached entry is used only if its own id matches the key; otherwise it is treated
            // as a miss and reloaded.
            if (vCache.id == id) {
                // spent here
                val endTime = System.nanoTime()
                // Converts nanoseconds to seconds; for example, 250,000,000 ns becomes 0.25.
                val duration = (endTime - startTime).toDouble() / 1000000000.0
                val str = df.format(duration)
                debugPrinter?.setStep1("$id from cache. spent:$str")
                // The cache hit is returned without io2main, so it emits on whichever thread
                // subscribes.
                return Single.just(vCache)
            } else {
                return populateFromRemote(id).compose(io2main()).doOnError {
                    it.printStackTrace()
                    debugPrinter?.setStep1("")
                    debugPrinter?.setStep2("")
                }
            }
        }
    }

    /*
    * 此方法优点是 无视已经缓存的 数据是否完整：只要手头有 就直接拿来使用，最大速率。
    * 缺点就是： 如果服务器那边数据有变更，这边无法及时同步。
    *
    */
    fun populateVenue(id: Int): Single<ActiveVenue> {
        // Looks in the unbounded HashMap first and falls back to the LRU cache, so venues stored
        // by step2 stay reachable after LRU eviction.
        val vFromFull = cacheVenues[id]
        val vCache = vFromFull ?: lruCache[id]
        if (vCache != null) {
            if (vCache.id == id) {
                return Single.just(vCache)
            } else {
                Timber.d("cacheAll,诡异，居然不同 ${vCache.id}:${id}")
            }
        }
        // Reached on a miss or an id mismatch. Unlike deepLoadVenue, this path does not apply
        // io2main.
        return populateFromRemote(id)
    }

    /**
     * Chains step1 into step2. retry(1) resubscribes the whole chain once after any error, so a
     * failure in step2 reruns step1 too, giving at most two attempts.
     */
    fun populateFromRemote(venueId: Int): Single<ActiveVenue> {
        return step1(venueId).flatMap {
            step2(it)
        }.retry(1)
    }

    /**
     * Populates the venue's default building. Both caches are written only after the default-floor
     * check passes, so a venue without one is never cached, and its error triggers the retry in
     * populateFromRemote.
     */
    private fun step2(activeVenue: ActiveVenue): Single<ActiveVenue> {
        return Single.create { emitter ->
            val startTime = System.nanoTime()
            debugPrinter?.setStep2("${activeVenue.id} loading...")
            val activeBuilding = activeVenue.buildings.default
            // Each call builds a fresh JCore with refreshCache true and the most recently stored
            // coreInitMain, rather than reusing the constructor's core.
            newJCore(ctx, refreshCache = true, coreInit = coreInitMain).populateBuildingInVenue(activeVenue, activeBuilding, object : JCore.OnBuildingReadyCallback {
                override fun onSuccess(resultActiveVenue: ActiveVenue) {
                    if (resultActiveVenue.buildings.default.defaultFloor == null) {
                        emitter.onError(Throwable("buildings.default.defaultFloor ==null"))
                        return
                    }
                    // Both caches receive the same instance; the LRU keeps only the six venues
                    // most recently put or read.
                    cacheVenues[resultActiveVenue.id] = resultActiveVenue
                    lruCache.put(resultActiveVenue.id, resultActiveVenue)
                    // spent here
                    val endTime = System.nanoTime()
                    val duration = (endTime - startTime).toDouble() / 1000000000.0
                    val str = df.format(duration)
                    debugPrinter?.setStep2("${activeVenue.id} done, spent:${str}s")
                    emitter.onSuccess(resultActiveVenue)
                }

                override fun onError(e: String) {
                    emitter.onError(Throwable(e))
                }
            })
        }
    }

    /**
     * Loads the venue by id and reports its elapsed time to step 1 of the debug printer; SDK
     * errors arrive as a message string wrapped in a Throwable.
     */
    private fun step1(venueId: Int): Single<ActiveVenue> {
        return Single.create { emitter ->
            val startTime = System.nanoTime()
            newJCore(ctx, refreshCache = true, coreInit = coreInitMain).populateVenueByVenueId(venueId, object : JCore.OnVenueReadyCallback {
                override fun onSuccess(activeVenue: ActiveVenue) {
                    // spent here
                    val endTime = System.nanoTime()
                    val duration = (endTime - startTime).toDouble() / 1000000000.0
                    val str = df.format(duration)
                    debugPrinter?.setStep1("$venueId, spent:${str}s")
                    emitter.onSuccess(activeVenue)
                }

                override fun onError(e: String) {
                    emitter.onError(Throwable(e))
                }
            })
        }
    }

    companion object {
        /**
         * Shared by every JibeNativeApi instance, grows without bound, and is the only source
         * printAll reads.
         */
        val cacheVenues: HashMap<Int, ActiveVenue> = hashMapOf()
        /**
         * Bounded by entry count: it holds at most six venues and evicts the least recently used
         * first.
         */
        val lruCache = LruCache<Int, ActiveVenue>(6)

        /**
         * Every newJCore call overwrites this value. Passing coreInitMain back in, as step1 and
         * step2 do, therefore reapplies the most recently supplied options.
         */
        var coreInitMain: (JCoreOptions) -> Unit = {}

        /**
         * Build new JCore with user defined settings.
         * @param coreInit init JCoreOptions
         * @return JCore
         */
        fun newJCore(ctx: BasicActivity, refreshCache: Boolean = true, coreInit: (JCoreOptions) -> Unit = {}): JCore {
            val jAuth = JAuth(JibeConst.CLIENT_ID, JibeConst.CLIENT_SECRET)
            coreInitMain = coreInit
            return JCore(jAuth, ctx, JibeConst.CUSTOMER_ID, JibeConst.HOST,
                JCoreOptions()
                    .apply {
                        // The refresh flag is set before coreInitMain runs, so a coreInit callback
                        // can override it.
                        setRefreshCache(refreshCache)
                        coreInitMain.invoke(this)
                    }
            )
        }

        /**
         * Builds a map for one venue that shows all amenities, path types and image map labels,
         * with amenity and path drawables at half scale.
         */
        fun newJMap(ctx: BasicActivity, jMapStage: Stage, venueId: Int): JMap {
            val auth = JAuth(JibeConst.CLIENT_ID, JibeConst.CLIENT_SECRET)
            val jMapOptions = JMapOptions(auth, JibeConst.CUSTOMER_ID, venueId, JibeConst.HOST, jMapStage)

            jMapOptions.shouldShowAllAmenities(true)
            jMapOptions.shouldShowAllPathTypes(true)

            val amenityOp = DrawableOptions()
            amenityOp.setScale(0.5f)
            jMapOptions.setAmenityOptions(amenityOp)

            val pathOp = DrawableOptions()
            pathOp.setScale(0.5f)
            jMapOptions.setPathTypeOptions(pathOp)

            jMapOptions.shouldShowAllImageMapLabels(true)

            return JMap(ctx, jMapOptions)
        }

        /**
         * The filter drops null IDs and IDs missing from the venue list, and duplicate IDs
         * collapse because it iterates over venues. allDone is called at once with an empty map
         * when nothing is to be cached; otherwise it runs after every selected venue has ended.
         */
        fun cacheVenuesByIds(api: JibeNativeApi, venueIdsToCache: List<Int?>, allDone: (HashMap<Int, ActiveVenue>) -> Unit = {}) {
            if (venueIdsToCache.isEmpty()) {
                Timber.d("No venue IDs provided to cache.")
                allDone.invoke(hashMapOf()) // Call the callback with an empty result
                return
            }

            api.getVenueList { venues ->
                if (venues.isNullOrEmpty()) {
                    Timber.e("Venue list is empty or null.")
                    allDone.invoke(hashMapOf()) // Call the callback with an empty result
                    return@getVenueList
                }

                val venuesToCache = venues.filter { it.id in venueIdsToCache }
                if (venuesToCache.isEmpty()) {
                    Timber.d("No matching venues found for the provided IDs.")
                    allDone.invoke(hashMapOf()) // Call the callback with an empty result
                    return@getVenueList
                }

                val result = hashMapOf<Int, ActiveVenue>()

                // Counts finished requests, successes and failures alike. For example, if three
                // venues are selected and two load while one fails, j reaches 3 on the last one,
                // allDone receives a map with two entries, and printAll runs.
                var j = 0
                venuesToCache.forEach { venue ->
                    api.populateVenue(venue.id).doOnError {
                        j++
                        Timber.e("request: ${venue.name} failed: ${it.message}")
                        if (j == venuesToCache.size) {
                            allDone.invoke(result)
                            printAll()
                        }
                    }.subscribePlus { venueParsed ->
                        j++

                        result[venue.id] = venueParsed

                        Timber.d("request: ${venue.name}, result ${venueParsed.name} cached")

                        // If all venues are processed, call the callback
                        if (j == venuesToCache.size) {
                            allDone.invoke(result)
                            printAll()
                        }
                    }
                }
            }
        }

        /**
         * Uses the same pattern as cacheVenuesByIds, but over every venue the server lists, with
         * the counter compared against venues.size.
         */
        fun cacheAll(api: JibeNativeApi, allDone: (HashMap<Int, ActiveVenue>) -> Unit = {}) {
            api.getVenueList { venues ->
                if (venues.isNullOrEmpty()) {
                    Timber.e("Venue list is empty or null.")
                    allDone.invoke(hashMapOf())
                    return@getVenueList
                }

                val result = hashMapOf<Int, ActiveVenue>()
                var j = 0

                venues.forEach { venue ->
                    api.populateVenue(venue.id).doOnError {
                        j++
                        Timber.e("request: ${venue.name} failed: ${it.message}")
                        if (j == venues.size) {
                            allDone.invoke(result)
                            printAll()
                        }
                    }.subscribePlus { venueParsed ->
                        j++

                        // Store the result in the hashMap
                        result[venue.id] = venueParsed

                        // allDone runs once every venue in the list has either loaded or failed.
                        if (j == venues.size) {
                            allDone.invoke(result)
                            printAll()
                        }
                    }
                }
            }
        }

        /**
         * Logs two JSON-like strings built from cacheVenues only. The first maps each venue id to
         * the externalIds of its entries; the second lists only venues that have connector
         * amenities, writing each connector as name-(lat,lng),...:"keywords".
         */
        internal fun printAll() {
            var logStr = "{\n"
            var logStrWithConnector = "{\n"
            cacheVenues.entries.forEach {
                logStr += "  \"${it.key}\":[".plus("\n")

                val all = it.value?.getAllEntry()
                all?.forEach { venueWithEntry ->
                    logStr += "    \"${venueWithEntry.externalId}\",".plus("\n")
                }
                logStr += "  ],\n"

                val hasConnector = it.value?.allConnectorAmenities()?.isNotEmpty() ?: false
                // Venues without connectors still appear in the first string; return@forEach skips
                // only the second.
                if (!hasConnector) return@forEach

                logStrWithConnector += "  \"${it.key},${it.value?.name}\":[".plus("\n")

                // A waypoint's coordinates come from primaryDisplayPort, falling back to
                // primaryEntryPort, and print as null when both are absent. A connector with no
                // keywords prints no_keywords.
                it.value?.allConnectorAmenities()?.forEach { venueWithConnector ->
                    logStrWithConnector += "    {" +
                        "${venueWithConnector.name}-" +
                        "${
                            venueWithConnector.waypoints.joinToString(separator = ",") { waypoint ->
                                "(${
                                    waypoint.primaryDisplayPort?.latitude ?: waypoint.primaryEntryPort?.latitude
                                },${
                                    waypoint.primaryDisplayPort?.longitude ?: waypoint.primaryEntryPort?.longitude
                                })"
                            }
                        }:\"" +
                        "${
                            venueWithConnector.keywords?.joinToString(" ")
                                ?: "no_keywords"
                        }\"},"
                        .plus(
                            "\n"
                        )
                }

                logStrWithConnector += "  ],\n"
            }

            logStr += "}"
            logStrWithConnector += "}"

            Timber.d(logStr)
            Timber.d(logStrWithConnector)
        }
    }
}
