/*
 * Shows the dashboard's events page inside a parent fragment and hands all list rendering to an
 * EventsUiController, which is built around the page's RecyclerView and a DashboardViewModel it
 * shares with the parent. The view is inflated first, then the controller is created and rendered
 * once the view exists. Each time the page becomes visible, it starts a one-time walkthrough tip
 * pointing at the controller's discover-event view, unless the activity-wide walkthrough state
 * already marks this page as shown.
 */
package com.ixrodex.mec2.ui.dashboard.pageEvents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.Walkthrough
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughCallbacks
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode
import com.ixrodex.mec2.viewmodel.DashboardViewModel
import com.melvetix.common.base.BasicFragment

class EventsFragment : BasicFragment(),WalkthroughCallbacks by WalkthroughDelegate() {
    companion object {
        fun instance() = EventsFragment()
    }

    /**
     * Scoped to the parent fragment, so this page reads and writes the same DashboardViewModel
     * instance as the dashboard that hosts it.
     */
    private val viewModel: DashboardViewModel by viewModels({ requireParentFragment() })
    /**
     * Lazy because requireView() throws before onCreateView has returned a view; the first access
     * happens in onViewCreated, which guarantees the RecyclerView lookup succeeds.
     */
    private val controller: EventsUiController by lazy {
        return@lazy EventsUiController(
            viewModel,
            this@EventsFragment,
            requireView().findViewById<RecyclerView>(R.id.mec2_event_main_recyclerview),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.mec2_events_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.renderUI()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        //Walkthrough Tutorial
        val mWalkthroughSharedViewMode = ViewModelProvider(basicActivity).get(WalkthroughSharedViewMode::class.java)
        // View to do tutorial on
        val discoverEvent = controller.getDiscoverEvent()
        // The tip is only queued while this page's flag is false, so it appears at most once for
        // the lifetime of that shared state.
        if (!mWalkthroughSharedViewMode.getShownStatus(WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_EVENTS_FRAGMENT)) {
            // Add the view to tutorial
            addTutorial(
                basicActivity,
                arrayListOf(
                    Walkthrough(
                        getString(R.string.walkthrough_tutorial_events_details),
                        discoverEvent,
                        gravityVertical = WalkthroughDelegate.Companion.TipAnchorGravity.TOP,
                        gravityHorizontal = WalkthroughDelegate.Companion.TipAnchorGravity.START,
                        walkthrough = WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_EVENTS_FRAGMENT
                    )
                )
            ).startWalkthrough()
            setUpCallback(object : TutorialProgressCallback {
                // The cancel flag is ignored: finishing and dismissing the tutorial both mark this
                // page as shown, so it will not come back.
                override fun onTutorialFinished(cancel: Boolean) {
                    mWalkthroughSharedViewMode.setShownStatus(WalkthroughSharedViewMode.Companion.WalkthroughShownOn.DASH_BOARD_EVENTS_FRAGMENT, true)
                }
            })
        }
    }
}
