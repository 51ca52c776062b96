package com.ixrodex.podcast.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melvetix.common.base.BasicFragment

class PodHomeAdapter(activity: FragmentActivity, fragmentManager: FragmentManager) :
    FragmentStateAdapter(fragmentManager, activity.lifecycle) {
    /**
     * All three pages are created with the adapter, and their order must match the titles in
     * PodHomeFragment.
     */
    private val pages = listOf<BasicFragment>(
        PodcastsFragment.instance(),
        PodSubscribeFragment(),
        PodPlayListFragment()
    )


    /**
     * Returns the same instance for a position every time.
     */
    override fun createFragment(position: Int): Fragment {
        return pages[position]
    }

    override fun getItemCount(): Int  = pages.size
}
