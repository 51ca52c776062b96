/*
 * Lists the current meeting's tours as plain text rows, fetched once when the view is created. A
 * tapped row opens the detail screen and logs a tracking event. The title passed to instance is
 * reported each time the fragment becomes visible.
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
import com.ixrodex.guided.entities.TourDetailEntity
import com.ixrodex.mec.AndroidxViewHolder
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import kotlinx.coroutines.launch

/**
 * The meeting's self-guided tours; a tap opens the tour.
 */
class SelfGuidedHomeFragment : BasicFragment() {
    private val api = SelfGuidedApi()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.self_guided_home_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.guided_home_list)
        list.layoutManager = LinearLayoutManager(view.context)
        lifecycleScope.launch {
            // A failed request yields null, which is treated like an empty list.
            val tours = api.tours().orEmpty()
            // The empty-state text's visibility follows whether any tour came back.
            view.findViewById<TextView>(R.id.guided_home_empty).gone(tours.isNotEmpty())
            list.adapter = ToursAdapter(tours)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // This runs on every visibility rather than once, so the title is sent again whenever this
        // screen comes back into view.
        notifyReceiveTitle(arguments?.getString(TITLE))
    }

    private inner class ToursAdapter(val tours: List<TourDetailEntity>) : RecyclerView.Adapter<AndroidxViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AndroidxViewHolder(TextView(parent.context).apply { setPadding(32, 32, 32, 32) })

        override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
            val tour = tours[position]
            (holder.itemView as TextView).apply {
                // Each row shows the title and a stop count, e.g. "Harbour Walk\n4 stops". The
                // detail screen gets only the id and fetches the tour itself.
                text = "${tour.title}\n${tour.stops.size} stops"
                setOnClickListener {
                    start(SelfGuidedDetailFragment.instance(tour.tourId))
                    CxTrackingFirebase.cxTracking("self_guided_home_click_tour").name(tour.title).submit()
                }
            }
        }

        override fun getItemCount() = tours.size
    }

    companion object {
        private const val TITLE = "TITLE"

        fun instance(title: String) = SelfGuidedHomeFragment().apply {
            arguments = Bundle().apply { putString(TITLE, title) }
        }
    }
}
