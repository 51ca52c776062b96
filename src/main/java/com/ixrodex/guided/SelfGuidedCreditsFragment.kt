/*
 * Shows a finished tour's title and credits from the tour passed through instance. It closes
 * itself when the done button is tapped, or at once when no tour argument is present.
 */
package com.ixrodex.guided

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrodex.R
import com.ixrodex.guided.entities.TourDetailEntity
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick

/**
 * Shown when a tour is completed: its title and credits.
 */
class SelfGuidedCreditsFragment : BasicFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.self_guided_credits_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the parcelled tour there is nothing to show, so the fragment pops itself before
        // touching any view.
        val tour = arguments?.getParcelable<TourDetailEntity>(TOUR) ?: return pop()
        view.findViewById<TextView>(R.id.guided_detail_title).text = tour.title
        view.findViewById<TextView>(R.id.guided_credits_content).text = tour.credits
        view.findViewById<CButton>(R.id.guided_credits_done).onClick { pop() }
    }

    companion object {
        private const val TOUR = "TOUR"

        /**
         * Create it through this factory: onViewCreated reads the tour back under the same TOUR
         * key.
         */
        fun instance(tour: TourDetailEntity) = SelfGuidedCreditsFragment().apply {
            arguments = Bundle().apply { putParcelable(TOUR, tour) }
        }
    }
}
