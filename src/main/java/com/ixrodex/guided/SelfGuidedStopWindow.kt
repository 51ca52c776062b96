/*
 * Presents one stop of a guided tour with audio playback, a transcript, the tour's full stop list,
 * saving and navigation to the next stop. onViewCreated reads the tour and stop from arguments and
 * builds a SelfGuidedControlPanel. It restores the stop's playback position from Paper storage,
 * and every progress change is written back under the same per-stop key. The panel's view binder
 * is connected in onResume and onSupportVisible. It is disconnected when the window becomes
 * invisible, when moving to the next stop and when handing off to the map, and the music service
 * is stopped in onDestroyView.
 */
package com.ixrodex.guided

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.guided.api.SelfGuidedApi
import com.ixrodex.guided.entities.TourDetailEntity
import com.ixrodex.guided.player.SelfGuidedControlPanel
import com.ixrodex.map.CXMap
import com.ixrodex.widget.CButton
import com.ixrodex.widget.ImageLoader
import com.melvetix.Infrastructure
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick

import io.paperdb.Paper

class SelfGuidedStopWindow : BasicFragment() {

    /**
     * Set in onViewCreated. onSupportVisible refreshes it so the list redraws when this window
     * returns to view.
     */
    private var adapter: SelfGuidedStopsAdapter? = null
    private val api = SelfGuidedApi()
    private var controlPanel: SelfGuidedControlPanel? = null
    /**
     * Holds the root view so the lifecycle callbacks can reconnect the player binder. It is
     * cleared before moving to the next stop.
     */
    private var currentView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.self_guided_stop_window, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentView = view
        val detailEntity = arguments?.getParcelable<TourDetailEntity>(TOUR_DETAIL_ENTITY)
                ?: return pop()
        val stopId = arguments?.getString(TOUR_STEP_ENTITY_ID)
                ?: return pop()
        val stopEntity = detailEntity.stops.firstOrNull { it.id == stopId } ?: return pop()
        // Created before the position restore below, because setCurrentPosition is called on it
        // right afterwards.
        controlPanel = SelfGuidedControlPanel(basicActivity, detailEntity, stopEntity)
        // Restore the saved playback position; an unreadable entry is dropped
        val positionKey = "position-${stopEntity.id}"
        val savedPosition: Long? = try {
            Paper.init(Infrastructure.application)
            Paper.book().read<Long>(positionKey)
        } catch (e: Exception) {
            Paper.book().delete(positionKey)
            null
        }
        // With no saved entry, or after a failed read, playback starts at 0.
        controlPanel?.setCurrentPosition(savedPosition ?: 0L)
        view.findViewById<ImageLoader>(R.id.guided_stop_image)
                .load(stopEntity.stopImg)
        view.findViewById<TextView>(R.id.guided_detail_title).text = detailEntity.title
        view.findViewById<TextView>(R.id.guided_stop_title).text = stopEntity.stopName
        view.findViewById<TextView>(R.id.guided_stop_desc).text = stopEntity.title
        view.findViewById<TextView>(R.id.guided_stop_transcript_desc).text = stopEntity.script
        // Toggles the transcript text: a visible panel gets gone(true), anything else gets
        // gone(false).
        view.findViewById<LinearLayout>(R.id.guided_stop_transcript).onClick {
            val stopTxtPanel = view.findViewById<TextView>(R.id.guided_stop_transcript_desc)
            CxTrackingFirebase.cxTracking("self_guided_stop_win_click_audio").name(detailEntity.title)
                    .addition1(stopEntity.title).submit()
            if (stopTxtPanel.visibility == View.VISIBLE) {
                stopTxtPanel.gone(true)
            } else {
                stopTxtPanel.gone(false)
            }
        }
        view.findViewById<RecyclerView>(R.id.guided_stop_steps_container).layoutManager = LinearLayoutManager(view.context).apply {
            orientation = RecyclerView.VERTICAL
        }
        adapter = SelfGuidedStopsAdapter()
        view.findViewById<RecyclerView>(R.id.guided_stop_steps_container).adapter = adapter
        adapter?.setData(detailEntity.stops)
        // The adapter receives every stop of the tour, and setCurrent marks this window's stop by
        // id.
        adapter?.setCurrent(stopId)
        // Saves each reported position so that reopening this stop resumes there through the
        // restore above.
        controlPanel?.setOnProgressChanged { position ->
            Paper.book().write("position-${stopEntity.id}", position)
        }
        // A tap on any stop in the list opens its preview, passing the same tour entity along.
        adapter?.setOnItemClickListener { _, item ->
            start(SelfGuidedPreviewFragment.instance(item.id, detailEntity))
            CxTrackingFirebase.cxTracking("self_guided_detail_click_action").name(detailEntity.title)
                    .addition1(item.title).submit()
        }
        // Toggles the steps frame and swaps the chevron icon so it matches the open or closed
        // state.
        view.findViewById<LinearLayout>(R.id.guided_stop_steps).onClick {
            val stopStepsFrame = view.findViewById<FrameLayout>(R.id.guided_steps_container)
            if (stopStepsFrame.visibility == View.VISIBLE) {
                stopStepsFrame.gone(true)
                view.findViewById<ImageView>(R.id.guided_stop_steps_icon).setImageResource(R.drawable.ic_chevron_right_white_24dp)
            } else {
                stopStepsFrame.gone(false)
                view.findViewById<ImageView>(R.id.guided_stop_steps_icon).setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp)
            }
        }
        view.findViewById<CButton>(R.id.guided_stop_save).onClick {
            view.findViewById<TextView>(R.id.guided_stop_save_tips).gone(false)
            // A missing list starts empty. The contains check keeps a tour id from being added
            // twice, so saving the same tour again rewrites an unchanged list.
            val savedList = Paper.book().read<MutableList<String>>("SAVED_LIST") ?: mutableListOf()
            if (!savedList.contains(detailEntity.tourId)) {
                savedList.add(detailEntity.tourId)
            }
            Paper.book().write("SAVED_LIST", savedList)
            CxTrackingFirebase.cxTracking("self_guided_stop_win_click_save").name(detailEntity.title)
                    .addition1(stopEntity.title).submit()
        }
        // The next stop is found by index + 1, not by list order. For example, a stop with index 2
        // looks for index 3, and if none exists this is treated as the last stop.
        val nextStopEntity = detailEntity.stops.firstOrNull { it.index == stopEntity.index + 1 }
        view.findViewById<CButton>(R.id.guided_stop_save).gone(nextStopEntity == null)
        // On the last stop the next button is relabelled, and its click handler below opens the
        // credits screen instead of another stop.
        if (nextStopEntity == null) {
            view.findViewById<CButton>(R.id.guided_stop_next).text = getString(R.string.self_guided_complete_tour)
        }
        view.findViewById<CButton>(R.id.guided_stop_next).onClick {
            if (nextStopEntity == null) {
                start(SelfGuidedCreditsFragment.instance(detailEntity))
                CxTrackingFirebase.cxTracking("self_guided_stop_win_complete_tour").name(detailEntity.title)
                        .addition1(stopEntity.title).submit()
                return@onClick
            }
            // Clearing the view keeps this window's onResume and onSupportVisible from
            // reconnecting the binder to this view once the next stop window has taken over.
            currentView = null
            // The binder is disconnected before the next window is started, so the two windows do
            // not both connect it.
            controlPanel?.currentViewBinder?.disconnect()
            start(SelfGuidedStopWindow.instance(nextStopEntity.id, detailEntity))
            CxTrackingFirebase.cxTracking("self_guided_stop_win_click_next_stop").name(detailEntity.title)
                    .addition1(stopEntity.title).submit()
        }
        // Hands the stop to the map screen, then disconnects the binder and stops the music
        // service.
        view.findViewById<CButton>(R.id.guided_stop_take_me_here).onClick {
            CXMap.map().toGuidedTour(basicActivity, stopEntity.id, detailEntity)
            controlPanel?.currentViewBinder?.disconnect()
            controlPanel?.stopMusicService()
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing if onViewCreated never stored a view or the view was cleared when moving
        // on.
        currentView?.let { controlPanel?.currentViewBinder?.connect2View(it) }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        currentView?.let { controlPanel?.currentViewBinder?.connect2View(it) }
        // Redraws the stop list each time this window becomes visible again.
        adapter?.notifyDataSetChanged()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Pairs with the connect in onSupportVisible.
        controlPanel?.currentViewBinder?.disconnect()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the music service whenever this view is destroyed, including when a later stop
        // window replaced it.
        controlPanel?.stopMusicService()
    }

    companion object {
        private const val TOUR_DETAIL_ENTITY = "TOUR_DETAIL_ENTITY"
        private const val TOUR_STEP_ENTITY_ID = "TOUR_STEP_ENTITY_ID"
        /**
         * The argument keys must match those read in onViewCreated. The id must belong to one of
         * entity.stops, or the window pops itself.
         */
        fun instance(id: String, entity: TourDetailEntity)
                = SelfGuidedStopWindow().apply {
            arguments = Bundle().apply {
                putString(TOUR_STEP_ENTITY_ID, id)
                putParcelable(TOUR_DETAIL_ENTITY, entity)
            }
        }
    }
}
