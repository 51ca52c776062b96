/*
 * Builds the podcast home screen from a three-page ViewPager2 linked to a TabLayout whose tabs use
 * custom views labelled from titles. onViewCreated sets the adapter and page transformer,
 * registers a callback that dims unselected tab labels, then attaches a TabLayoutMediator that
 * calls createTabItem for each page. onDestroyView detaches the mediator. Tab widths are adjusted
 * in a posted block, after the TabLayout has been laid out.
 */
package com.ixrodex.podcast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melvetix.common.base.BasicFragment
import com.melvetix.ext.adjustTabWidths

class PodHomeFragment : BasicFragment() {
    override var pageCode: String = SimpleRouter.P_PODCAST.path
    private lateinit var mediator: TabLayoutMediator
    /**
     * The order must match the pages PodHomeAdapter creates; createTabItem indexes this list by
     * page position, so more pages than titles would throw.
     */
    private val titles = listOf("All", "Subscriptions", "My PlayList")
    companion object {
        fun instance(): PodHomeFragment {
            val fragment = PodHomeFragment()
            fragment.arguments = Bundle().apply {
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.pod_home_fragment, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager2 = requireView().findViewById<ViewPager2>(R.id.view_pager)
        // childFragmentManager ties the page fragments to this fragment, while the adapter takes
        // its lifecycle from the hosting activity.
        viewPager2.adapter = PodHomeAdapter(basicActivity, childFragmentManager)
        // 默认就是true，这里显式表明支持滑动切换
        viewPager2.isUserInputEnabled = true
        viewPager2.setPageTransformer(ZoomOutTransformation())
        viewPager2.registerOnPageChangeCallback(viewPager2Callback)
        mediator = TabLayoutMediator(
            requireView().findViewById(R.id.podcast_header_tab_layout),
            requireView().findViewById(R.id.view_pager)
        ) { tab, position ->
            createTabItem(tab, position)
        }
        mediator.attach()
        requireView().findViewById<TabLayout>(R.id.podcast_header_tab_layout)?.post {
            if(requireView().findViewById<TabLayout>(R.id.podcast_header_tab_layout) != null){
                requireView().findViewById<TabLayout>(R.id.podcast_header_tab_layout).adjustTabWidths(titles,4,3)
            }
        }
    }

    override fun onDestroyView() {
        // Detaching removes the links between the pager and the tab layout before the views are
        // destroyed.
        mediator.detach()
        super.onDestroyView()
    }
    private val viewPager2Callback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Example: when page 1 is selected, tab 1's label gets alpha 1 and tabs 0 and 2 get
            // 0.5; tabs without a tv_name view are skipped.
            for (i in 0 until requireView().findViewById<TabLayout>(R.id.podcast_header_tab_layout).tabCount) {
                val currentTabView =
                    requireView().findViewById<TabLayout>(R.id.podcast_header_tab_layout).getTabAt(i)
                val tvName: TextView? =
                    currentTabView?.customView?.findViewById(R.id.tv_name)
                //自定义未选中要置灰
                tvName?.setAlpha(if (i == position) 1f else 0.5f)
            }
        }
    }

    /**
     * 自定义TabItem
     */
    private fun createTabItem(tab: TabLayout.Tab, position: Int) {
        // Inflated without attaching, because TabLayout adds the view itself once it is set as
        // customView.
        val view = LayoutInflater.from(basicActivity)
            .inflate(R.layout.pod_home_tab_item, tab.parent, false)
        view.findViewById<TextView>(R.id.tv_name).text = titles[position]
        tab.customView = view
    }

}
