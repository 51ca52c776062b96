/*
 * Runs after a displayed-venue switch: it closes the "jMapSwitchDisplayVenue" loading indicator,
 * then stores the elapsed seconds since timeShowMap and timeTotal and the active venue's floor IDs
 * in the debug printer. It then calls cb with true.
 */
package com.ixrodex.jibemap.solvatec

internal class SwitchDisplayVenueAction(
    private val fragment: SolvatecNaoFragment,
    private val venueId: Int,
    private val timeShowMap: Long,
    private val timeTotal: Long,
    private val cb: (Boolean?) -> Unit,
) : Function0<Unit> {
    override fun invoke() {

        fragment.basicActivity.closeLoading("jMapSwitchDisplayVenue")

        val timeStage = System.nanoTime()
        fragment.debugPrinter.showMap =
            "$venueId,spent: ${SolvatecNaoActivity.df.format((timeStage - timeShowMap).toDouble() / 1_000_000_000.0)} s"
        fragment.debugPrinter.sum =
            "$venueId,spent: ${SolvatecNaoActivity.df.format((timeStage - timeTotal).toDouble() / 1_000_000_000.0)} s"
        fragment.debugPrinter.floorIds = fragment.solvatec.activeVenue.buildings.allFloors.joinToString(
            ",",
            transform = SwitchFloorTransform
        )
        // cb runs last, so it sees the updated debug fields.
        cb(true)
    }
}
