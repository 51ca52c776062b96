/*
 * Lets the user pick one meeting location from a list grouped by region, then routes to the next
 * booking screen. Each fetch clears the list, loads regions from TechCafeApi and either jumps
 * straight ahead or builds the rows. With exactly one meeting it skips the list entirely. Row
 * clicks set selectedMeeting and move the checkbox, and the next button hands the choice to
 * onNext. The pending request is kept in cancelMeetings so onDestroyView can dispose it.
 */
package com.ixrodex.spaces.book.cafe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import com.ixrodex.R
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.book.cafe.entity.Meeting
import com.ixrodex.spaces.book.cafe.entity.Region
import com.ixrodex.spaces.book.cafe.remote.TechCafeApi
import com.ixrodex.utils.ext.enable
import com.ixrodex.widget.CButton
import com.google.gson.Gson
import com.melvetix.common.base.BasicFragment
import com.melvetix.widget.title.TitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CampusSelectionFragment : BasicFragment() {
    /**
     * Kept across refreshes, so a meeting that equals the old choice is shown checked again when
     * the rows are rebuilt; onNext refuses to continue while this is null.
     */
    private var selectedMeeting: Meeting? = null
    /**
     * Replaced wholesale on each successful response and read by setupCampusList to build the
     * rows.
     */
    private val regionMeetings: MutableList<Region> = mutableListOf()
    private val techCafeApi = TechCafeApi()
    private var titleBar: TitleBar? = null
    /**
     * Holds the dispose call for the latest getAllMeetings subscription; each fetch overwrites it.
     */
    private var cancelMeetings: (() -> Unit)? = null

    companion object {
        /**
         * Attaches an empty arguments Bundle; the fragment reads nothing from it.
         */
        fun instance(): CampusSelectionFragment {
            return CampusSelectionFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tech_cafe_selection_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the host is not a CampusActivity, titleBar stays null and onNext passes an empty
        // TITLE.
        if (basicActivity is CampusActivity) {
            titleBar = (basicActivity as CampusActivity).titleBar
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_refresh_list_layout).setOnRefreshListener {
            fetchMeetings()
        }

        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).setOnClickListener {
            onNext()
        }

        fetchMeetings()
    }

    override fun onDestroyView() {
        cancelMeetings?.invoke()
        cancelMeetings = null
        super.onDestroyView()
    }

    private fun fetchMeetings() {
        // The screen is reset before the request (list rows removed, heading and empty-state text
        // hidden) so stale rows never show alongside the new result.
        showLoading(false)
        requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout)
            .removeAllViews()
        requireView().findViewById<Group>(R.id.tech_cafe_heading_group).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).visibility =
            View.GONE

        val request = techCafeApi.getAllMeetings()
            .doFinally {
                closeLoading()
                requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_refresh_list_layout)
                    .finishRefresh()
            }
            .subscribe(
                { meetings -> handleMeetingsResponse(meetings) },
                { error -> handleError(error) }
            )
        cancelMeetings = { request.dispose() }
    }

    private fun handleError(throwable: Throwable) {
        // The throwable is not shown; the user only sees the generic message in the empty-state
        // text.
        showNoData("Failed to load locations. Please try again.")
    }

    private fun showNoData(message: String) {
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).text = message
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.tech_cafe_heading_group).visibility = View.GONE
    }

    private fun setupCampusList() {

        requireView().findViewById<Group>(R.id.tech_cafe_heading_group).visibility = View.VISIBLE

        val marginInPx = resources.getDimensionPixelSize(R.dimen.dp_8)

        // Add regions to the UI, with the "Others" region placed last
        regionMeetings.filterNotNull().sortedBy {
            // Every region other than "Others" gets a null key, and nulls sort before non-null
            // values, so "Others" moves to the end while the rest keep the map's order; for
            // example [Others, East, West] becomes [East, West, Others].
            if (it.name == "Others") it.name ?: "" else null
        }.forEach { region ->
            val regionName = region.name ?: ""
            addRegionView(regionName, marginInPx)

            // Sort meetings within each region by name
            val meetings = region.meetings?.filterNotNull()?.sortedBy { it.name ?: "" }
                ?: emptyList()

            // A region without meetings still gets its title row, so the list can show headings
            // with no items under them.
            meetings.forEach { meeting ->
                addMeetingView(meeting, marginInPx)
            }
        }

    }

    private fun addRegionView(region: String, margin: Int) {
        val campusView = LayoutInflater.from(requireContext())
            .inflate(
                R.layout.campus_title_layout,
                requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout),
                false
            )

        campusView.findViewById<TextView>(R.id.region_text).text = "$region:"

        // Set margin
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Each row gets only a top margin; titles and meeting rows are spaced alike.
        params.setMargins(0, margin, 0, 0)
        campusView.layoutParams = params

        requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout)
            .addView(campusView)
    }

    private fun addMeetingView(meeting: Meeting, margin: Int) {
        val meetingView = LayoutInflater.from(requireContext())
            .inflate(
                R.layout.campus_selection_item_layout,
                requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout),
                false
            )

        meetingView.findViewById<TextView>(R.id.option_selection_text).text = meeting.name
        meetingView.findViewById<CheckBox>(R.id.selection_checkbox).isChecked =
            meeting == selectedMeeting

        // Set margin
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, margin, 0, 0)
        meetingView.layoutParams = params

        // Both the row and its checkbox route to the same handler, so a click on the box, which
        // flips it first, is overridden by onMeetingSelected setting it checked.
        meetingView.setOnClickListener { onMeetingSelected(meeting) }
        meetingView.findViewById<CheckBox>(R.id.selection_checkbox)
            .setOnClickListener { onMeetingSelected(meeting) }

        // Set tag for easy retrieval
        meetingView.tag = meeting.id

        requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout)
            .addView(meetingView)
    }

    private fun onMeetingSelected(meeting: Meeting) {
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).enable()
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).setReversal(false)
        // The old row is unchecked before the new one is checked, so clicking the already selected
        // meeting leaves it checked.
        if (selectedMeeting != null) {
            requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout)
                .findViewWithTag<View>(selectedMeeting!!.id)
                ?.findViewById<CheckBox>(R.id.selection_checkbox)
                ?.isChecked = false
        }
        selectedMeeting = meeting
        requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout)
            .findViewWithTag<View>(meeting.id)
            ?.findViewById<CheckBox>(R.id.selection_checkbox)
            ?.isChecked = true
    }

    private fun handleMeetingsResponse(meetingsMap: Map<String, Region>) {
        regionMeetings.clear()
        regionMeetings.addAll(meetingsMap.values)

        // An empty region map shows the empty-state text; regions with no meetings in them still
        // go to setupCampusList.
        if (regionMeetings.isEmpty()) {
            showNoData("No meetings available.")
        } else {
            val allMeetings = regionMeetings.filterNotNull().flatMap { (it.meetings ?: emptyList()).filterNotNull() }

            // With a single meeting in total, it is selected and onNext runs at once, so no rows
            // are built.
            if (allMeetings.size == 1) {
                selectedMeeting = allMeetings.first()
                onNext()
            }else{
                setupCampusList()
            }

        }
    }

    private fun onNext() {
        if (selectedMeeting == null) {
            Toast.makeText(requireContext(), "Please select a location", Toast.LENGTH_SHORT).show()
            return
        }

        val techCafes = selectedMeeting!!.techCafes

        // Exactly one cafe skips cafe selection and passes that cafe as CAFE_DATA; a null list or
        // any other count opens the cafe selection screen with only the meeting.
        if (techCafes != null && techCafes.size == 1) {
            val selectedTechCafe = techCafes.first()
            SimpleRouter.P_TECH_CAFE_USER_SELECTION.start(
                basicActivity, 0, Bundle().apply {
                    putString("CAFE_DATA", Gson().toJson(selectedTechCafe))
                    putString("MEETING_DATA", Gson().toJson(selectedMeeting))
                    putString("TITLE", titleBar?.mMainTitle ?: "")
                })
        } else {
            SimpleRouter.P_TECH_CAFE_CAFE_SELECTION.start(
                basicActivity, 0, Bundle().apply {
                    putString("MEETING_DATA", Gson().toJson(selectedMeeting))
                    putString("TITLE", titleBar?.mMainTitle ?: "")
                }
            )
        }

    }
}
