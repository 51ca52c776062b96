/*
 * Shows the communities page inside a parent fragment and hands rendering to a
 * CommunitiesUiController that shares the parent's DashboardViewModel. The controller is first
 * used in onViewCreated, so the view already exists when it is built. Whenever the page becomes
 * visible, it shows the walkthrough at once if the UI is already rendered. Otherwise it renders
 * first and shows the walkthrough only on success. The walkthrough gives two tips, one on the
 * bookmark and one on preference settings. It runs only while an activity-scoped view model says
 * this page's tutorial has not been shown yet.
 */
package com.ixrodex.mec2.ui.dashboard.pageCommunities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.Walkthrough
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughCallbacks
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate.Companion.TipAnchorGravity
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughSharedViewMode.Companion.WalkthroughShownOn
import com.ixrodex.mec2.viewmodel.DashboardViewModel
import com.melvetix.common.Common
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.toast

import kotlinx.coroutines.launch

class CommunitiesFragment :
    BasicFragment(),
    WalkthroughCallbacks by WalkthroughDelegate() {

    companion object {
        fun instance() : CommunitiesFragment {
            return CommunitiesFragment()
        }
    }

    /**
     * The view model is scoped to the parent fragment, so any fragment that asks the same parent
     * for it gets the same DashboardViewModel instance.
     */
    private val viewModel: DashboardViewModel by viewModels({ requireParentFragment() })

    /**
     * The controller is built on first access and reads view!!. Touching it while the fragment has
     * no view throws an error. The cast also throws if the parent is not a BasicFragment.
     */
    val controller: CommunitiesUiController by lazy{
        CommunitiesUiController(viewModel, parentFragment as BasicFragment, view!!.findViewById(R.id.mec2_communities_main_recyclerview))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mec2_communities_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.renderUI()
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        // If an earlier render succeeded, the page goes straight to the tips. Otherwise it renders
        // again, and the tips show only if that render succeeds.
        if (controller.isUIRendered) {
            showWalkthrough()
        } else {
            controller.renderUI(
                onSuccess = {
                    showWalkthrough()
                },
                onFailure = { error ->
                    val errorMessage = "Failed to render UI: ${error.message}"
                    if (Common.mCommonConfiguration.isDebug()) {
                        // The toast is posted to the main looper so it shows on the UI thread,
                        // whatever thread onFailure runs on.
                        Handler(Looper.getMainLooper()).post {
                            Common.application.toast(errorMessage.toString())
                        }
                    }
                })
        }
    }

    private fun showWalkthrough() {
        lifecycleScope.launch {
            // This view model is scoped to the activity, so the shown flag outlives this fragment
            // instance.
            val viewModel = ViewModelProvider(basicActivity).get(WalkthroughSharedViewMode::class.java)
            val walkthroughs = arrayListOf<Walkthrough>()
            var anchorView: View? = null
            val communityDiscover = controller.communityDiscover

            // Anchor on the first result's bookmark button when results exist, otherwise on the discover view
            communityDiscover?.let{
                val recyclerView = it.findViewById<RecyclerView>(R.id.mec2_discover_result_list)
                // An empty or missing list makes the discover view itself the anchor. The anchor
                // stays null if communityDiscover is null or the first row has no bookmark button.
                anchorView = if (recyclerView != null && recyclerView.childCount != 0) {
                    recyclerView.getChildAt(0)?.findViewById<ImageView>(R.id.mec2_btn_bookmark)
                } else it
            }

            // The tips are built and started only while this page's walkthrough is not yet
            // recorded as shown.
            if (!viewModel.getShownStatus(WalkthroughShownOn.DASH_BOARD_COMMUNITIES_FRAGMENT)) {

                val walkthroughBookmark = Walkthrough(
                    tip = getString(R.string.walkthrough_tutorial_communities_book_mark),
                    anchorView = anchorView,
                    gravityVertical = TipAnchorGravity.TOP,
                    gravityHorizontal = TipAnchorGravity.CENTER,
                    walkthrough = WalkthroughShownOn.DASH_BOARD_COMMUNITIES_FRAGMENT
                )

                val walkthroughExplore = Walkthrough(
                    tip = getString(R.string.walkthrough_tutorial_communities_preference_settings),
                    anchorView = communityDiscover?.findViewById(R.id.mec2_discover_setting),
                    gravityVertical = TipAnchorGravity.TOP,
                    gravityHorizontal = TipAnchorGravity.START,
                    walkthrough = WalkthroughShownOn.DASH_BOARD_COMMUNITIES_FRAGMENT
                )

                walkthroughs.add(walkthroughBookmark)
                walkthroughs.add(walkthroughExplore)

                addTutorial(
                    basicActivity,
                    walkthroughs
                ).startWalkthrough()

                // The page is marked as shown whether the tutorial ends or is cancelled, because
                // the cancel flag is never read.
                setUpCallback(object : TutorialProgressCallback {
                    override fun onTutorialFinished(cancel: Boolean) {
                        viewModel.setShownStatus(WalkthroughShownOn.DASH_BOARD_COMMUNITIES_FRAGMENT, true)
                    }
                })
            }
        }
    }

}
