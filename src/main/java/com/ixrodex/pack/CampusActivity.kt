/*
 * Hosts the campus pages. start() puts the meeting id and the reservation flags in the intent.
 * onCreate makes the matching meeting from GlobalHelper.meetings current and places
 * CampusOverviewFragment at the root. On a fresh start with toReservations set, it also opens the
 * reservations page on top. Child fragments report their titles through onReceivedTitle, which
 * writes them into the title bar.
 */
package com.ixrodex.pack

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.overview.campus.home.CampusOverviewFragment
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.widget.title.TitleBar

/**
 * The pages of one campus under a title bar: the campus home, or its reservations.
 */
class CampusActivity : BasicActivity(), IReceiveTitleListener {

    companion object {
        /**
         * The id of the last push handled, so a redelivered one is skipped.
         */
        var MPID: String = ""

        private const val MEETING_ID = "meetingId"
        private const val TO_RESERVATIONS = "toReservations"
        private const val IS_DELEGATE = "isDelegate"

        /**
         * Opens the campus meetingId; toReservations shows its reservations, on the delegate tab
         * when isDelegate.
         */
        fun start(ctx: Context, meetingId: String, toReservations: Boolean = false, isDelegate: Boolean = false) {
            ctx.startActivity(Intent(ctx, CampusActivity::class.java).apply {
                putExtra(MEETING_ID, meetingId)
                putExtra(TO_RESERVATIONS, toReservations)
                putExtra(IS_DELEGATE, isDelegate)
            })
        }

        /**
         * Sets the meeting as current before starting, so the overview has it even when it is not
         * in GlobalHelper.meetings.
         */
        fun start(ctx: Context, meeting: Meeting) {
            GlobalHelper.meeting = meeting
            start(ctx, meeting.id)
        }

        fun start(ctx: Context) {
            // With no current meeting the id is empty. onCreate then finds no match and leaves
            // GlobalHelper.meeting unchanged.
            start(ctx, GlobalHelper.meeting?.id ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.campus_activity)
        // An id missing from GlobalHelper.meetings leaves the current meeting unchanged.
        intent.getStringExtra(MEETING_ID)?.let { id ->
            GlobalHelper.meetings?.firstOrNull { it.id == id }?.let { GlobalHelper.meeting = it }
        }
        // The check avoids adding a second overview when the activity is recreated with its
        // fragments restored.
        if (findFragment(CampusOverviewFragment::class.java) == null) {
            loadRootFragment(R.id.campus_activity_container, CampusOverviewFragment.instance(this))
        }
        // Runs only on a fresh start, so restoring the activity does not open the reservations
        // page again. Position 1 selects the delegate tab and 0 the other.
        if (savedInstanceState == null && intent.getBooleanExtra(TO_RESERVATIONS, false)) {
            SimpleRouter.P_SPACES2_RESERVATIONS.start(this, bundle = Bundle().apply {
                putInt("position", if (intent.getBooleanExtra(IS_DELEGATE, false)) 1 else 0)
            })
        }
    }

    /**
     * A null title keeps the current one (the same holds for the minor title below).
     */
    override fun onReceivedTitle(title: String?) {
        if (title != null) titleBar.mMainTitle = title
    }

    override fun onReceivedMinorTitle(minorTitle: String?) {
        if (minorTitle != null) titleBar.mMinorTitle = minorTitle
    }

    override fun getTitleBar(): TitleBar = findViewById<TitleBar>(R.id.title_bar)
}
