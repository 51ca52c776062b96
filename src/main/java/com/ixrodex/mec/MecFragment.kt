/*
 * Loads the user's meetings with MeetingsApi, caches them in GlobalHelper and shows each one as a
 * campus or venue row, plus a directory row when the config enables it. The items list is shared
 * with the MultiTypeAdapter, so a load rebuilds it in place and then notifies. A click stores the
 * chosen meeting in GlobalHelper before routing.
 */
package com.ixrodex.mec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.main.source.config.entities.hasGlobalDirectory
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.entities.isCampus
import com.ixrodex.main.source.meetings.source.MeetingsApi
import com.ixrodex.mec.mainList.CampusBean
import com.ixrodex.mec.mainList.CampusBinder
import com.ixrodex.mec.mainList.GlobalDirectoryBean
import com.ixrodex.mec.mainList.GlobalDirectoryBinder
import com.ixrodex.mec.mainList.VenueBean
import com.ixrodex.mec.mainList.VenueBinder
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The old MEC list (pre-users, kiosk): the user's campuses and venues, then the directory entry.
 * A tap picks the site and opens its overview, or quick booking when started for it.
 */
class MecFragment : BasicFragment() {

    /**
     * Declared before adapter, so it is already initialised when the adapter's apply block assigns
     * it.
     */
    private val items = ArrayList<Any>()
    private val adapter = MultiTypeAdapter().apply {
        register(CampusBean::class.java, CampusBinder())
        register(VenueBean::class.java, VenueBinder())
        register(GlobalDirectoryBean::class.java, GlobalDirectoryBinder())
        // The adapter keeps this same list, so changes to items show after a notify.
        items = this@MecFragment.items
    }

    /**
     * False when the fragment was created without arguments.
     */
    private val isQuickBooking: Boolean
        get() = arguments?.getBoolean(IS_QUICK_BOOKING) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        // A generated id lets the RecyclerView save and restore its scroll state.
        list.id = View.generateViewId()
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // getChildAdapterPosition is -1 for a row not yet bound, and getOrNull then drops
                // the click.
                view.setOnClickListener { items.getOrNull(list.getChildAdapterPosition(view))?.let(::onItemClick) }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            showLoading("mec")
            val meetings = MeetingsApi().mecAsync()
            closeLoading("mec")
            // A failed load returns null and leaves the cached meetings in place, so the list
            // falls back to them, and then to an empty list.
            meetings?.let { GlobalHelper.meetings = it }
            // Cleared only after the request returns, so the old rows stay visible while loading.
            items.clear()
            (meetings ?: GlobalHelper.meetings ?: emptyList()).forEach {
                items.add(if (it.isCampus) CampusBean(it) else VenueBean(it.venue, it))
            }
            if (hasGlobalDirectory()) {
                // Added last, after every meeting row.
                items.add(GlobalDirectoryBean("Global Directory", "Find anyone", android.R.drawable.ic_menu_search))
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun onItemClick(item: Any) {
        when (item) {
            is CampusBean -> open(item.meeting)
            is VenueBean -> open(item.meeting)
            is GlobalDirectoryBean -> SimpleRouter.P_GLOBAL_DIRECTORY.start(this)
        }
    }

    private fun open(meeting: Meeting) {
        // Set before routing, so the next page finds the chosen meeting.
        GlobalHelper.meeting = meeting
        if (isQuickBooking) SimpleRouter.P_QUICK_BOOKING.start(this)
        else SimpleRouter.P_CAMPUS.start(this)
    }

    companion object {
        private const val IS_QUICK_BOOKING = "IS_QUICK_BOOKING"

        /**
         * The flag goes into arguments, which the fragment system restores when it recreates the
         * fragment.
         */
        fun instance(isQuickBooking: Boolean): MecFragment = MecFragment().apply {
            arguments = Bundle().apply { putBoolean(IS_QUICK_BOOKING, isQuickBooking) }
        }
    }
}
