/*
 * Loads one tour by id from SelfGuidedApi inside the view's lifecycle coroutine, then fills the
 * image, title, description, a saved marker and the stop list. Tapping a stop opens its preview,
 * and Start opens the stop window at the lowest-index stop and logs a tracking event. Both screens
 * receive the whole tour object, so they need no second request.
 */
package com.ixrodex.guided

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.guided.api.SelfGuidedApi
import com.ixrodex.widget.CButton
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import io.paperdb.Paper
import kotlinx.coroutines.launch

/**
 * One tour: its text and stops; a stop opens its preview, Start opens the first stop.
 */
class SelfGuidedDetailFragment : BasicFragment() {
    private val api = SelfGuidedApi()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.self_guided_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id closes the screen before any request is made.
        val tourId = arguments?.getString(TOUR_ID) ?: return pop()
        lifecycleScope.launch {
            // A null result, whether the request failed or the tour is absent, ends in a toast and
            // leaves the views unfilled.
            val tour = api.tour(tourId) ?: return@launch toast("Tour not found")
            view.findViewById<ImageLoader>(R.id.guided_detail_image).load(tour.image)
            view.findViewById<TextView>(R.id.guided_detail_title).text = tour.title
            view.findViewById<TextView>(R.id.guided_detail_desc).text = tour.description
            // The saved marker checks the tour id against the id list stored in Paper under
            // SAVED_LIST; a missing list counts as empty, so the label stays blank.
            val saved = Paper.book().read<MutableList<String>>("SAVED_LIST") ?: mutableListOf()
            view.findViewById<TextView>(R.id.guided_detail_saved).text = if (saved.contains(tour.tourId)) "Saved" else ""
            val adapter = SelfGuidedStopsAdapter()
            view.findViewById<RecyclerView>(R.id.guided_detail_stops).apply {
                layoutManager = LinearLayoutManager(view.context)
                this.adapter = adapter
            }
            adapter.setData(tour.stops)
            adapter.setOnItemClickListener { _, stop ->
                start(SelfGuidedPreviewFragment.instance(stop.id, tour))
            }
            view.findViewById<CButton>(R.id.guided_detail_start).onClick {
                // Start picks the smallest index rather than the first list entry, because the
                // stops may arrive unsorted; a tour with no stops makes the button do nothing.
                val first = tour.stops.minByOrNull { it.index } ?: return@onClick
                start(SelfGuidedStopWindow.instance(first.id, tour))
                CxTrackingFirebase.cxTracking("self_guided_detail_click_start").name(tour.title).submit()
            }
        }
    }

    companion object {
        private const val TOUR_ID = "TOUR_ID"

        fun instance(tourId: String) = SelfGuidedDetailFragment().apply {
            arguments = Bundle().apply { putString(TOUR_ID, tourId) }
        }
    }
}
