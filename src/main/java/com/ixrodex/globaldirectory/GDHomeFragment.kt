/*
 * Shows two pages, "All" and "Favorites", in a ViewPager with a matching TabLayout whose custom
 * tab views sit at half opacity until selected. onViewCreated first reuses any GDAllFragment or
 * GDFavoritesFragment the child FragmentManager already holds, otherwise creating new ones. It
 * then builds the page list and links the tabs and pager both ways. Each time the fragment becomes
 * visible it sets a title based on the host activity and refreshes favorites. toAttributes waits
 * for the view and a posted frame, then hands an attribute to the All page and scrolls to it.
 */
package com.ixrodex.globaldirectory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixrodex.R
import com.ixrodex.mec.MecActivity
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.widget.TabLayoutAdapter
import com.ixrodex.widget.viewpager.ViewPageTransformer
import com.ixrodex.widget.viewpager.ViewPagerScroller
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.addOnPageChangeListener2
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.visible
import com.melvetix.widget.title.TitleBar

class GDHomeFragment : BasicFragment() {
    private lateinit var gdAllFragment: GDAllFragment
    private lateinit var gdFavoritesFragment: GDFavoritesFragment
    private lateinit var pages: ArrayList<PageEntity>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.attendees_gd_home_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title bar is passed requireActivity() !is MecActivity, so its visibility depends on
        // whether the host is a MecActivity.
        view.findViewById<TitleBar>(R.id.attendees_gd_home_title_bar).gone(requireActivity() !is MecActivity)
        // findLast takes the most recently added instance of each type, so after recreation the
        // fields point at fragments the manager already shows rather than at detached duplicates.
        childFragmentManager.fragments.run {
            gdAllFragment = findLast {
                it is GDAllFragment
            } as? GDAllFragment ?: GDAllFragment.instance()

            gdFavoritesFragment = findLast {
                it is GDFavoritesFragment
            } as? GDFavoritesFragment ?: GDFavoritesFragment.instance()
        }

        // List order fixes the positions: 0 is All, 1 is Favorites. toAttributes relies on All
        // being at index 0.
        pages = arrayListOf(
                PageEntity(gdAllFragment, title = "All"),
                PageEntity(gdFavoritesFragment, R.drawable.attendees_gd_favorites_sel, "Favorites")
        )

        view.findViewById<TabLayout>(R.id.attendees_gd_home_search_type).run {
            object : TabLayoutAdapter<PageEntity>(this, pages) {
                override fun onCreateItemView(position: Int, data: PageEntity, parent: TabLayout): View {
                    val itemView = parent.inflate(R.layout.attendees_gd_home_switch_item, false)
                    // The All page has no selIcon, so its icon view is hidden. Favorites gets its
                    // drawable. Both start at 0.5 alpha, the unselected look.
                    if (data.selIcon.isNullOrZone())
                        itemView.findViewById<ImageView>(R.id.attendees_gd_home_switch_item_ic)?.gone()
                    else {
                        data.selIcon?.run {
                            itemView.findViewById<ImageView>(R.id.attendees_gd_home_switch_item_ic)?.setImageResource(data.selIcon)
                        }
                        itemView.findViewById<ImageView>(R.id.attendees_gd_home_switch_item_ic)?.alpha = 0.5f
                    }
                    itemView.findViewById<TextView>(R.id.attendees_gd_home_switch_item_label).text = data.title
                    itemView.findViewById<TextView>(R.id.attendees_gd_home_switch_item_label)?.alpha = 0.5f
                    return itemView
                }

                /**
                 * Selection raises the icon and label to full opacity, and unselection drops them
                 * back to 0.5, matching the initial state from onCreateItemView.
                 */
                override fun onSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
                    super.onSelectedListener(tab, data)
                    tab.customView?.findViewById<ImageView?>(R.id.attendees_gd_home_switch_item_ic)?.alpha = 1f
                    tab.customView?.findViewById<TextView?>(R.id.attendees_gd_home_switch_item_label)?.alpha = 1f
                }

                override fun onUnSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
                    super.onUnSelectedListener(tab, data)
                    tab.customView?.findViewById<ImageView?>(R.id.attendees_gd_home_switch_item_ic)?.alpha = 0.5f
                    tab.customView?.findViewById<TextView?>(R.id.attendees_gd_home_switch_item_label)?.alpha = 0.5f
                }
            }


            // Tab taps move the pager. The page-change listener below covers the other direction,
            // so swipes also update the selected tab.
            addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(view.findViewById(R.id.attendees_gd_home_container)))
        }

        view.findViewById<ViewPager>(R.id.attendees_gd_home_container).run {

            setPageTransformer(true, ViewPageTransformer())
            val scroll = ViewPagerScroller(requireContext(), 512)
            scroll.initViewPagerScroll(this)
            adapter = PagerAdapter(childFragmentManager, pages)
            addOnPageChangeListener2 {
                view.findViewById<TabLayout>(R.id.attendees_gd_home_search_type).run {
                    selectTab(this.getTabAt(it))
                }
            }

        }

        // super is called only after the tabs, pager and adapter are wired.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs on each visibility change. Favorites are reloaded every time, so changes made on other
     * screens show up here.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Under Mec2Activity the activity's own title bar is shown and given the patch title. Any
        // other host gets the plain home title.
        if (basicActivity is Mec2Activity) {
            basicActivity.findViewById<TitleBar>(R.id.title_bar).visible()
            notifyReceiveTitle(getString(R.string.attendees_patch_gd_home_title))

        } else {
            notifyReceiveTitle(getString(R.string.attendees_home_title))
        }
        gdFavoritesFragment.refreshData()
    }

    /**
     * A null or empty attribute is ignored. Otherwise work waits for the view via runOnViewCreated
     * and then for a post on the pager, so the child fragments are attached first. The
     * GDAllFragment is looked up again in the manager. If none is found, setupAttributes is
     * skipped, but the pager still scrolls smoothly to page 0.
     */
    fun toAttributes(attribute: String?) {

        if (attribute.isNullOrEmpty()) return
        runOnViewCreated {
            it.findViewById<ViewPager>(R.id.attendees_gd_home_container).run {
                post {
                    childFragmentManager.fragments.run {
                        val gdAllFragment = findLast {
                            it is GDAllFragment
                        } as? GDAllFragment
                        gdAllFragment?.setupAttributes(attribute)
                        it.findViewById<ViewPager>(R.id.attendees_gd_home_container).setCurrentItem(0, true)

                    }

                }
            }
        }

    }

    /**
     * A selIcon of null or zero counts as no icon, via isNullOrZone in the tab view builder.
     */
    internal data class PageEntity(
            val fragment: BasicFragment,
            val selIcon: Int? = null,
            val title: String,

            )

    /**
     * Returns the prebuilt instances from pages instead of creating new ones, so getCount is 2
     * here.
     */
    private inner class PagerAdapter(fm: FragmentManager, val page: ArrayList<PageEntity>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): BasicFragment {
            return page[position].fragment
        }

        override fun getCount(): Int {
            return page.size
        }

    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun instance(): GDHomeFragment {
            val fragment = GDHomeFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
