/*
 * calculateResult defers plan into a Single, so planning starts on subscription and runs on the
 * subscriber's thread, where venues load blocking. A thrown Throwable reaches the subscriber as an
 * error. plan gives one leg when start and end share a venue, and one leg per venue along a chain
 * from venueChain. Otherwise it gives three steps: a leg to an exit of the start venue, a
 * coordinate pair for the map, and a leg from an end-venue entrance.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.jibemap.api.JibeNativeApi
import com.zentario.jmapandroidsdk.components.ActiveVenue
import com.zentario.jmapandroidsdk.components.Waypoint
import io.reactivex.Single

/**
 * Plans a route across venues: legs inside venues joined by their entries (waypoints whose
 * external id is "<venue>_<venue it leads to>"), or a Google Maps leg between two venues that no
 * chain of entries joins.
 */
class NavigationCalculator(val cr: CurrentRouting, val japi: JibeNativeApi) {

    /**
     * Both addresses are "lat,lng" texts from latLng, empty when the waypoint has no
     * primaryEntryPort.
     */
    class GoogleMapInfo(val saddr: String, val daddr: String)

    class VenueOrGoogleMap {
        /**
         * The property setters are renamed for the JVM so they do not clash with the explicit
         * setRoutInVenue and setGoogleMapInfo, which Java callers see.
         */
        @set:JvmName("routInVenue")
        var routInVenue: RoutInVenue? = null

        @set:JvmName("googleMapInfo")
        var googleMapInfo: GoogleMapInfo? = null

        val activeVenue: ActiveVenue?
            get() = routInVenue?.activeVenue

        fun setRoutInVenue(value: RoutInVenue?) {
            routInVenue = value
        }

        fun setGoogleMapInfo(value: GoogleMapInfo?) {
            googleMapInfo = value
        }
    }

    fun calculateResult(): Single<List<VenueOrGoogleMap>> = Single.fromCallable { plan() }

    private fun venue(id: Int): ActiveVenue = japi.populateVenue(id).blockingGet()

    private fun leg(from: Waypoint, to: Waypoint, venue: ActiveVenue) =
        VenueOrGoogleMap().apply { setRoutInVenue(RoutInVenue(from, to, venue)) }

    private fun plan(): List<VenueOrGoogleMap> {
        val start = venue(cr.startVenueId)
        if (cr.startVenueId == cr.endVenueId) return listOf(leg(cr.swp, cr.ewp, start))
        val end = venue(cr.endVenueId)
        val result = arrayListOf<VenueOrGoogleMap>()
        var from = cr.swp
        val chain = venueChain(start, end.id)
        if (chain != null) {
            // Each consecutive pair adds the leg inside a up to its exit toward b. It then moves
            // from to b's entry facing back to a, or to any of b's entries if none does. A chain
            // [A, B, C] thus yields three legs.
            chain.zipWithNext().forEach { (a, b) ->
                val exit = a.getClosestPoint(from, getAllEntry(a).filter { entryTowardVenue(it) == b.id })
                    ?: throw Throwable("no entry from ${a.name} to ${b.name}")
                result.add(leg(from, exit, a))
                from = closestByPlace(getAllEntry(b).filter { entryTowardVenue(it) == a.id }.ifEmpty { getAllEntry(b) }, exit)
                    ?: throw Throwable("no entry into ${b.name}")
            }
            result.add(leg(from, cr.ewp, end))
            return result
        }
        // Without a chain the exit is chosen among all start entries, whatever venue they lead to.
        val exit = start.getClosestPoint(from, getAllEntry(start)) ?: throw Throwable("no exit in ${start.name}")
        val entrance = closestByPlace(getAllEntry(end), exit) ?: throw Throwable("no entry into ${end.name}")
        result.add(leg(from, exit, start))
        result.add(VenueOrGoogleMap().apply { setGoogleMapInfo(GoogleMapInfo(latLng(exit), latLng(entrance))) })
        result.add(leg(entrance, cr.ewp, end))
        return result
    }

    /**
     * Breadth-first over the venues the entries lead to; null when the end venue is not reached.
     */
    private fun venueChain(start: ActiveVenue, endId: Int): List<ActiveVenue>? {
        // parent doubles as the visited set, and the start's null parent ends the walk back along
        // the chain.
        val parent = hashMapOf<Int, ActiveVenue?>(start.id to null)
        val loaded = hashMapOf(start.id to start)
        val queue = ArrayDeque(listOf(start))
        // The search ends once 32 venues are loaded, possibly more after one expansion, and then
        // returns null, so plan falls back to the map leg.
        while (queue.isNotEmpty() && loaded.size < 32) {
            val v = queue.removeFirst()
            if (v.id == endId) {
                val chain = arrayListOf<ActiveVenue>()
                var cur: ActiveVenue? = v
                while (cur != null) {
                    chain.add(0, cur)
                    cur = parent[cur.id]
                }
                return chain
            }
            // Target ids are deduplicated, -1 is skipped and seen venues are not queued again. A
            // venue whose load throws is skipped without being marked, so another venue can try it
            // again.
            getAllEntry(v).map { entryTowardVenue(it) }.distinct().filter { it != -1 && it !in parent }.forEach { id ->
                val next = try {
                    venue(id)
                } catch (e: Exception) {
                    null
                } ?: return@forEach
                parent[id] = v
                loaded[id] = next
                queue.add(next)
            }
        }
        return null
    }

    /**
     * Ranks candidates by straight-line distance in degrees between entry ports. For ref (1.0,
     * 1.0), a port at (1.0, 1.3) scores 0.3 and beats one at (1.4, 1.0) scoring 0.4. Candidates
     * without a port rank last, an empty list gives null, and a ref without a port takes the first
     * candidate.
     */
    private fun closestByPlace(candidates: List<Waypoint>, ref: Waypoint): Waypoint? {
        val port = ref.primaryEntryPort ?: return candidates.firstOrNull()
        return candidates.minByOrNull { w ->
            w.primaryEntryPort?.let { Math.hypot(it.latitude - port.latitude, it.longitude - port.longitude) } ?: Double.MAX_VALUE
        }
    }

    private fun latLng(wp: Waypoint): String = wp.primaryEntryPort?.let { "${it.latitude},${it.longitude}" } ?: ""
}
