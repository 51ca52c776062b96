/*
 * Hosts a bottom tab bar with one child fragment per tab, where the tab list is fetched over the
 * network after the view is created. The global settings are loaded first. The tabs are then
 * requested, fragments and tabs are built from the result, and the first load attaches the
 * fragments as roots. Tab clicks switch the shown fragment, open a deep link or run a custom
 * action. Broadcasts through the shared helper reset the selected tab and toggle the bar. The
 * bar's visibility is stored in a public flag that the insets listener and the broadcast handlers
 * both read.
 */
package com.ixrodex.mec2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.databinding.Mec2HomeFragmentBinding
import com.ixrodex.mec2.data.source.network.NewMecApi
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.mec2.ui.Mec2HierarchyFragment
import com.ixrodex.podcast.floatwindow.PodcastsFloatViewHolder
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import kotlinx.coroutines.launch

class Mec2TabHostFragment : BasicFragment(), PodcastsFloatViewHolder {

    private lateinit var binding: Mec2HomeFragmentBinding

    /**
     * Index into the built fragment array; it changes on a tab click or a tab-reset broadcast.
     */
    var currentTab = 0
        private set

    private val bottomTabCreator by lazy {
        MecBottomTabCreator(basicActivity, binding.mec2BottomTabLayout)
    }
    private val mecApi = NewMecApi()
    private val mec2BroadcastHelper: Mec2BroadcastHelper by lazy {
        Mec2BroadcastHelper(basicActivity, this)
    }
    /**
     * When false, the insets listener keeps the bar hidden even after the keyboard closes.
     */
    var BOTTOM_TAB_VISIBLE = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Mec2HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is only assigned in onCreateView, so without a view there is nothing to set
        // up.
        if (!this::binding.isInitialized) {
            return
        }
        // Defers the network load and the insets setup to a later pass of the main thread.
        binding.root.post {
            lifecycleScope.launch {
                binding.mec2ChildFragmentLoading.visible()
                // The dashboard reads its tabs from the global settings, so they are cached first.
                runCatching { GlobalSetting(basicActivity).globalSetting() }
                // A missing response or a response without data passes null on to the tab builder.
                val newMecTabList =
                    mecApi.newMecTabs()?.data
                binding.mec2ChildFragmentLoading.gone()
                createSubFragments(newMecTabList)
            }

            // Returns the insets unchanged, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                if (BOTTOM_TAB_VISIBLE) {
                    // For example, opening the keyboard hides the bar and closing it shows the bar
                    // again, but only while the flag is true.
                    val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                    binding.mec2BottomTabLayout.visible(!imeVisible)
                } else {
                    binding.mec2BottomTabLayout.visible(BOTTOM_TAB_VISIBLE)
                }
                insets
            }
        }
    }


    private fun createSubFragments(remoteTabList: List<TabData>?) {
        val fragmentContainer = bottomTabCreator.buildFragments(remoteTabList)
        val hostFragment =
            findFragment<Mec2HierarchyFragment>(
                Mec2HierarchyFragment::class.java
            )

        // The root fragments are loaded only when no hierarchy fragment is already attached. The
        // tabs and broadcast watchers below are set up in either case.
        if (hostFragment == null) {
            loadMultipleRootFragment(
                R.id.mec2_child_fragment_container,
                currentTab,
                *fragmentContainer
            )
        }
        // The lambda returns true only for the plain fragment switch. Deep-link tabs and tabs with
        // a custom click action return false.
        bottomTabCreator.buildTabs { tabData ->
            val targetFragment =
                fragmentContainer.firstOrNull { it.tabPage == tabData }
            if (tabData.deepin) {
                RouterActivity.appDeepLinkTo(basicActivity, tabData.page)
                false
            } else if (tabData.onClick == null) {
                showHideFragment(targetFragment)
                val index = fragmentContainer.indexOf(targetFragment)
                // A tab-switch event is sent only on an actual change. It carries the previous
                // index, because currentTab is updated afterwards.
                if (index != currentTab) {
                    mec2BroadcastHelper.send(Mec2BroadcastHelper.Event.onTabSwitch, Bundle().apply {
                        putString("path", tabData.page)
                        putInt("currentTab", currentTab)
                    })
                }
                currentTab = index
                true
            } else {
                tabData.onClick?.invoke()
                false
            }
        }

        // A tab-change event always resets the selection to the first fragment and tab, whatever
        // the event carries.
        mec2BroadcastHelper.watch(arrayOf(
            Mec2BroadcastHelper.Event.doChangeTab
        )) {
            currentTab = 0
            showHideFragment(fragmentContainer[currentTab])
            binding.mec2BottomTabLayout.getTabAt(currentTab)?.select()
        }
        mec2BroadcastHelper.watch(arrayOf(
            Mec2BroadcastHelper.Event.onBottomTabVisibility
        )) {
            BOTTOM_TAB_VISIBLE = it.getBoolean(Mec2BroadcastHelper.BOTTOM_TAB_VISIBLE)
            binding.mec2BottomTabLayout.visible(it.getBoolean(Mec2BroadcastHelper.BOTTOM_TAB_VISIBLE))
        }
    }

    /**
     * Reports the measured height of the bar, which is zero until the layout has measured it.
     */
    override fun marginBottom(): Float = binding.mec2BottomTabLayout.measuredHeight.toFloat()

    /**
     * Each time this fragment becomes visible, the bar flag is forced back to true and announced
     * to broadcast listeners.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        GlobalHelper.mec2ActivityActive = true
        BOTTOM_TAB_VISIBLE = true
        mec2BroadcastHelper.send(Mec2BroadcastHelper.Event.onBottomTabVisibility, Bundle().apply {
            putBoolean(Mec2BroadcastHelper.BOTTOM_TAB_VISIBLE, true)
        })
    }

}
