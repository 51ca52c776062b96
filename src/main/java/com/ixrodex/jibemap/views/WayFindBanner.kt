/*
 * A turn-by-turn page view that inflates one layout and fills the destination, icon and action
 * texts according to its mode. It renders at construction and again on each attach, so a later
 * change to the instruction's direction is shown. Its context is the current activity, or the
 * application when none is available.
 */
package com.ixrodex.jibemap.views

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.jibemap.solvatec.NavigationCalculator
import com.melvetix.Infrastructure
import com.melvetix.common.base.BasicActivity
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.navigationkit.instructionfactory.Instruction

/**
 * One page of the turn-by-turn pager: a step (instruction), a switch to another venue step
 * (venueIndex) or the Google Maps leg.
 */
class WayFindBanner(
    val instruction: Instruction?,
    val mode: BannerType,
    val bannerIndex: Int,
    val venueIndex: Int = -1,
    val wayPointIndex: Int = -1
) : FrameLayout(BasicActivity.availableActivity ?: Infrastructure.application) {

    /**
     * Set by the caller for the Google Maps page; render does not read it.
     */
    var googleMapInfo: NavigationCalculator.GoogleMapInfo? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.jibe_turn_by_turb_item, this, true)
        render()
    }

    /**
     * Drawn again when shown, as the last step's direction may change after construction.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        render()
    }

    private fun render() {
        val destination = findViewById<TextView>(R.id.tv_destionation)
        val emoji = findViewById<TextView>(R.id.tv_direction_emoji)
        val action = findViewById<TextView>(R.id.tv_action)
        when (mode) {
            BannerType.STEP_POINT -> {
                // Steps are numbered from one, so a wayPointIndex of 0 shows "Head toward 1".
                destination.text = "Head toward ${wayPointIndex + 1}"
                // The cases match the direction strings that buildInstructionText produces, plus
                // forward_entry; any other value shows the instruction text as it is.
                when (instruction?.direction) {
                    "up" -> { emoji.text = "⬆️"; action.text = instruction.text }
                    "down" -> { emoji.text = "⬇️"; action.text = instruction.text }
                    "Left" -> { emoji.text = "⬅️"; action.text = "Turn Left" }
                    "Right" -> { emoji.text = "➡️"; action.text = "Turn Right" }
                    "forward_entry" -> { emoji.text = "\uD83D\uDEAA"; action.text = "Arrive the Entrance." }
                    "Forward" -> { emoji.text = "\uD83C\uDFC1"; action.text = "Arrive at your destination" }
                    else -> action.text = instruction?.text
                }
            }
            BannerType.STEP_NEXT -> {
                // The first banner reads Preview, and every later one reads Next.
                destination.text = if (bannerIndex == 0) "Preview" else "Next"
                emoji.text = "\uD83C\uDFE2"
                action.text = "Exit/Entrance"
            }
            BannerType.STEP_WEB_SITE -> {
                emoji.text = "\uD83D\uDDFA\uFE0F"
                destination.text = "Follow Path"
                action.text = "Google Map"
            }
        }
    }

    /**
     * The point where this step is complete, or null for banners without an instruction.
     */
    fun wayPoint(): Waypoint? = instruction?.completionPoint
}
