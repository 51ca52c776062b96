/*
 * Finishes venue initialization: it stores floor IDs and elapsed times in the fragment's debug
 * printer, closes the loading indicator and loads zone data. On the first live-map visit it also
 * starts a three-tip walkthrough. It then either switches the display to the venue the user is in,
 * or starts JMapInitVenue2StageWorker on a new thread when a request ID exists. It is a Function0,
 * so the fragment can pass it as a callback.
 */
package com.ixrodex.jibemap.solvatec

import androidx.lifecycle.ViewModelProvider
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.mec2.ui.dashboard.walkthrough.Walkthrough
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode
import com.melvetix.common.ext.string
import com.zentario.jmapandroidsdk.components.ActiveVenue
import kotlin.concurrent.thread

/**
 * timeShowMap and timeTotal are System.nanoTime() stamps measured against one taken in invoke; a
 * placeMarkId of -1 is what allows the venue switch below.
 */
internal class JMapInitVenue2StageAction(
    private val fragment: SolvatecNaoFragment,
    private val venueId: Int,
    private val timeShowMap: Long,
    private val timeTotal: Long,
    private val placeMarkId: Int,
    private val activeVenue: ActiveVenue
) : Function0<Unit> {
    override fun invoke() {
        // Reads floors from fragment.solvatec.activeVenue, not the activeVenue passed to the
        // constructor.
        fragment.debugPrinter.floorIds = fragment.solvatec.activeVenue.buildings.allFloors
            .joinToString(
                ",",
                transform = VenueStageFloorTransform
            )
        fragment.basicActivity.closeLoading("jMapInitVenue2Stage")
        // Without layoutZone, invoke returns here, so the zone data, walkthrough, timings and
        // venue switch are all skipped.
        val root = fragment.binding.layoutZone ?: return
        fragment.cxZoneKit.loadZoneData(root)
        val viewModel = ViewModelProvider(fragment.basicActivity)[WalkthroughSharedViewMode::class.java]
        // Tips are built only while LIVE_MAP is not yet marked as shown; the progress callback
        // gets this same view model.
        if (!viewModel.getShownStatus(WalkthroughSharedViewMode.Companion.WalkthroughShownOn.LIVE_MAP)) {

            // The floor tip's anchor is null when floorSelector is null.
            val tips = arrayOf(
                Walkthrough(
                    tip = fragment.basicActivity.string(R.string.jibe_tips_search),
                    anchorView = fragment.searchIcon,
                    gravityVertical = WalkthroughDelegate.Companion.TipAnchorGravity.BOTTOM,
                    gravityHorizontal = WalkthroughDelegate.Companion.TipAnchorGravity.END,
                    walkthrough = WalkthroughSharedViewMode.Companion.WalkthroughShownOn.LIVE_MAP,
                ),
                Walkthrough(
                    tip = fragment.basicActivity.string(R.string.jibe_tips_floor),
                    anchorView = fragment.solvatec.floorSelector?.getMainFloorButton(),
                    gravityVertical = WalkthroughDelegate.Companion.TipAnchorGravity.TOP,
                    gravityHorizontal = WalkthroughDelegate.Companion.TipAnchorGravity.END,
                    walkthrough = WalkthroughSharedViewMode.Companion.WalkthroughShownOn.LIVE_MAP,
                ),
                Walkthrough(
                    tip = fragment.basicActivity.string(R.string.jibe_tips_icons),
                    anchorView = fragment.binding.emptyView,
                    gravityVertical = WalkthroughDelegate.Companion.TipAnchorGravity.CENTER,
                    gravityHorizontal = WalkthroughDelegate.Companion.TipAnchorGravity.CENTER,
                    walkthrough = WalkthroughSharedViewMode.Companion.WalkthroughShownOn.LIVE_MAP,
                ),
            )
            // The tutorial is always built and the callback always set, but startWalkthrough
            // receives the AppConfig live-map flag.
            fragment.addTutorial(
                fragment.basicActivity,
                arrayListOf(*tips)
            ).startWalkthrough(AppConfig.isWalkthroughTutorialEnabledForLiveMap())
            fragment.setUpCallback(WalkthroughProgressCallback(viewModel))
        }

        // Elapsed nanoseconds are divided by 1e9 before df formats them, so a difference of
        // 2_500_000_000 becomes 2.5 seconds.
        val timeStage = System.nanoTime()
        fragment.debugPrinter.showMap = "$venueId, spent: ${(SolvatecNaoActivity.df.format(
            ((timeStage - timeShowMap).toDouble() / 1000000000.0)).toString())}s"
        fragment.debugPrinter.sum = "$venueId, spent: ${(SolvatecNaoActivity.df.format(
            ((timeStage - timeTotal).toDouble() / 1000000000.0)).toString())}s"

        // Without a requested placemark, switch to the venue the user is actually in
        if (placeMarkId == -1 && activeVenue.id != fragment.sensorStatus.userActuallyVenueId &&
            fragment.sensorStatus.userActuallyVenueId != -1
        ) {
            // This needs no placemark, a displayed venue that differs from the user's and a known
            // user venue (not -1); displayed 3 with the user in 5 switches to 5.
            fragment.jMapSwitchDisplayVenue(fragment.sensorStatus.userActuallyVenueId)
        } else if (!fragment.requestId.isNullOrEmpty()) {
            // This is an else branch, so the worker never runs when the venue switch above
            // happens.
            thread(block = JMapInitVenue2StageWorker(fragment))
        }
    }

}
