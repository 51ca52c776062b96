/*
 * Shows two colleague-sharing pages, share-from and share-with, behind a tab bar over a pager that
 * the user cannot swipe. Both page fragments are first looked up among the existing child
 * fragments and are only created when none is found. One list of page entries then drives both the
 * tab views and the pager adapter, so tab position N always shows page N. Selecting a tab switches
 * the pager directly, without animation.
 */
package com.ixrodex.spaces2.settings.colleagues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.spaces2.settings.colleagues.from.ShareFromFragment
import com.ixrodex.spaces2.settings.colleagues.with.ShareWithFragment
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.widget.NoScrollViewPager
import com.ixrodex.widget.TabLayoutAdapter
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.string

class ColleaguesSettingFragment : BasicFragment() {

  companion object {

    fun instance(): ColleaguesSettingFragment {
      return ColleaguesSettingFragment()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.spaces2_colleague_share_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val fragments = childFragmentManager.fragments
    // After recreation the child fragment manager may already hold these pages, and
    // FragmentPagerAdapter reuses those by tag rather than calling getItem. Reusing them here
    // keeps this list pointing at the fragments actually shown.
    val fragmentShareFrom = fragments.filterIsInstance<ShareFromFragment>().lastOrNull() ?: ShareFromFragment.instance()
    val fragmentShareWith = fragments.filterIsInstance<ShareWithFragment>().lastOrNull() ?: ShareWithFragment.instance()
    // Order matters: index 0 is the share-from page and index 1 the share-with page, for both the
    // tabs and the pager. Each tab uses the same string for title and label.
    val tabs = arrayListOf(
      PageEntity(
        R.drawable.spaces_footer_map,
        requireContext().string(R.string.spaces2_colleague_tab_left),
        requireContext().string(R.string.spaces2_colleague_tab_left),
        fragmentShareFrom,
      ),
      PageEntity(
        R.drawable.spaces_footer_booked,
        requireContext().string(R.string.spaces2_colleague_tab_right),
        requireContext().string(R.string.spaces2_colleague_tab_right),
        fragmentShareWith,
      )
    )

    object : TabLayoutAdapter<PageEntity>(view.findViewById(R.id.space2_colleague_tab_layout), tabs) {
      override fun onCreateItemView(position: Int, data: PageEntity, parent: TabLayout): View {
        return parent.inflate(R.layout.spaces2_colleague_top_tab_item, false).apply {
          contentDescription = data.label
          findViewById<TextView>(R.id.spaces2_colleague_tab_label).text = data.label

          // Text is auto-sized first, then its letter case is set from the app-wide button case
          // setting.
          findViewById<TextView>(R.id.spaces2_colleague_tab_label).autoTextSize()
          findViewById<TextView>(R.id.spaces2_colleague_tab_label).updateCase(AppConfig.BUTTON_CASE)
        }
      }

      override fun onSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
        super.onSelectedListener(tab, data)
        // A tab's position is its index in the tabs list, which is also its pager index. Passing
        // false jumps straight to the page without a scroll animation.
        requireView().findViewById<NoScrollViewPager>(R.id.space2_colleague_content).setCurrentItem(tab.position, false)
      }

    }

    // The pages list is mapped from the tabs list in the same order, which keeps each tab bound to
    // its matching page.
    requireView().findViewById<NoScrollViewPager>(R.id.space2_colleague_content).adapter =
      PagesAdapter(childFragmentManager, tabs.map { it.fragment })
  }

  /**
   * Returns the stored fragment instances rather than new ones, so each page is the exact fragment
   * held in the tabs list.
   */
  private class PagesAdapter(fm: FragmentManager, val pages: List<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
      return pages[position]
    }

    override fun getCount(): Int {
      return pages.size
    }
  }

  /**
   * One tab and its page: icon is a drawable resource id, label fills the tab text and its content
   * description, and fragment is the page shown for that tab.
   */
  internal data class PageEntity(
    val icon: Int,
    val title: String,
    val label: String,
    val fragment: Fragment
  )

}
