/*
 * Shows a read-only preview of one stop of a guided tour, opened from a stop list with a stop id
 * and the whole tour entity. instance packs both into the fragment arguments. onViewCreated reads
 * them back, finds the matching stop and fills the title, stop number, description and script
 * fields. Its action button opens SelfGuidedStopWindow for that same stop.
 */
package com.ixrodex.guided

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.guided.entities.TourDetailEntity
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick

class SelfGuidedPreviewFragment : BasicFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.self_guided_stop_preview_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup returns early through pop() if it fails: a missing id, a missing entity or
        // an id absent from the stops list. The later lines can therefore rely on non-null values.
        val stopId = arguments?.getString(STOP_ID) ?: return pop()
        val detailEntity = arguments?.getParcelable<TourDetailEntity>(TOUR_DETAIL_ENTITY)
                ?: return pop()
        // Stops are matched by id, not by position. If two stops share an id, the first in the
        // list wins.
        val stop = detailEntity.stops.firstOrNull { it.id == stopId } ?: return pop()
        view.findViewById<TextView>(R.id.guided_detail_title).text = detailEntity.title
        // The label uses the stop's own index field, so a stop with index 3 shows "STOP 3"
        // wherever it sits in the list.
        view.findViewById<TextView>(R.id.guided_stop_preview_title).text = "STOP ${stop.index}"
        view.findViewById<TextView>(R.id.guided_stop_preview_desc).text = stop.title
        view.findViewById<TextView>(R.id.guided_stop_preview_content).text = stop.script
        // actionBtn is the clicked button, so the tracking event records whatever text the button
        // shows at click time.
        view.findViewById<CButton>(R.id.guided_detail_action_btn).onClick { actionBtn ->
            start(SelfGuidedStopWindow.instance(stopId, detailEntity))
            CxTrackingFirebase.cxTracking("self_guided_preview_click_action").name(detailEntity.title)
                    .addition1(stop.title).addition2(actionBtn.text.toString())
                    .submit()
        }
    }

    companion object {
        private const val TOUR_DETAIL_ENTITY = "TOUR_DETAIL_ENTITY"
        private const val STOP_ID = "STOP_ID"
        /**
         * The bundle keys written here must match the private constants read in onViewCreated.
         */
        fun instance(stopId: String, entity: TourDetailEntity)
                = SelfGuidedPreviewFragment().apply {
            arguments = Bundle().apply {
                putParcelable(TOUR_DETAIL_ENTITY, entity)
                putString(STOP_ID, stopId)
            }
        }
    }
}
