package com.ixrodex.podcast.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

class PodHomeAdapter(activity: FragmentActivity, fragmentManager: FragmentManager) :
    FragmentStateAdapter(fragmentManager, activity.lifecycle) {
    /**
     * Returns a new instance for a position every time; the order must match the titles in
     * PodHomeFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PodcastsFragment.instance()
            1 -> PodSubscribeFragment()
            else -> PodPlayListFragment()
        }
    }

    override fun getItemCount(): Int  = 3
}
