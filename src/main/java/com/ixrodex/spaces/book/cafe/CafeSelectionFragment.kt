/*
 * Shows a single-choice list of tech cafes parsed from a meeting JSON string in the fragment
 * arguments, then passes the chosen cafe on to the next screen. onViewCreated wires the refresh
 * and next-button listeners and calls populateViews, which parses the JSON with Gson, fills
 * techCafeList and adds one heading row plus one row per cafe. The current choice lives in
 * selectedTechCafe, and onMeetingSelected finds rows by their view tag (the cafe id) to move the
 * check mark. onNext routes only once a cafe is selected, sending it as JSON along with the
 * original arguments.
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
import androidx.core.os.bundleOf

import com.ixrodex.R
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.book.cafe.entity.Meeting
import com.ixrodex.spaces.book.cafe.entity.TechCafeWrapper
import com.ixrodex.utils.ext.enable
import com.ixrodex.widget.CButton
import com.google.gson.Gson
import com.melvetix.common.base.BasicFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CafeSelectionFragment : BasicFragment() {

    companion object {
        const val MEETING_DATA = "MEETING_DATA"
        const val TITLE = "TITLE"

        /**
         * Use this factory so populateViews can find the meeting JSON under MEETING_DATA. The
         * title is read again each time the fragment becomes visible.
         */
        fun instance(title: String, cafeData: String) : CafeSelectionFragment {
            val fragment = CafeSelectionFragment()
            val args = Bundle()
            args.putString(MEETING_DATA, cafeData)
            args.putString(TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.tech_cafe_selection_fragment,
            container,
            false
        )
    }

    /**
     * Checked with == when rows are rebuilt, so whether a choice stays checked after re-parsing
     * depends on TechCafeWrapper's equality.
     */
    private var selectedTechCafe: TechCafeWrapper? = null
    /**
     * Cleared and refilled on every parse, so it always mirrors the latest argument string.
     */
    private val techCafeList = mutableListOf<TechCafeWrapper>()
    private var campusName: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pull-to-refresh rebuilds the list from the same argument string. Nothing is fetched
        // again.
        requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_refresh_list_layout).setOnRefreshListener {
            populateViews()
        }
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).setOnClickListener {
            onNext()
        }
        populateViews()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        val baseAty = basicActivity
        // The title is set only when the host is a CampusActivity. A missing TITLE shows as an
        // empty string.
        if (baseAty is CampusActivity) baseAty.titleBar?.setMMainTitle(arguments?.getString(TITLE) ?: "")
    }


    private fun populateViews() {
        // Each rebuild turns pull-to-refresh off, including the first call from onViewCreated.
        requireView().findViewById<SmartRefreshLayout>(R.id.tech_cafe_refresh_list_layout).setEnableRefresh(false)
        // Removing the old children first stops repeated calls from adding duplicate rows. The
        // heading and the empty message stay hidden until the outcome is known.
        requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout).removeAllViews()
        requireView().findViewById<Group>(R.id.tech_cafe_heading_group).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.campus_selection_heading).text =
            "Select your Tech cafe from the list below:"
        val data = arguments?.getString(MEETING_DATA)

        if (data != null) {
            val gson = Gson()
            val meeting = gson.fromJson(data, Meeting::class.java)
            campusName = meeting.name
            techCafeList.clear()
            // A null techCafes is treated like an empty list, so it leads to the no-data message.
            meeting.techCafes?.let { techCafeList.addAll(it) }

            // For example, a meeting whose techCafes is [] or null shows "No meetings available."
            // and keeps the heading group hidden.
            if (techCafeList.isEmpty()) {
                showNoData("No meetings available.")
            } else {
                setupCampusList()
            }
        } else {
            showNoData("No meetings available.")
        }
    }

    private fun showNoData(message: String) {
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).text =
            message
        requireView().findViewById<TextView>(R.id.tech_cafe_no_data_text).visibility =
            View.VISIBLE
        requireView().findViewById<Group>(R.id.tech_cafe_heading_group).visibility =
            View.GONE
    }

    private fun setupCampusList() {
        requireView().findViewById<Group>(R.id.tech_cafe_heading_group).visibility =
            View.VISIBLE

        val paddingDp =
            resources.getDimensionPixelSize(R.dimen.dp_8)
        // The region heading uses the meeting name and is added before the cafes, so it is always
        // the first child.
        addRegionView(campusName, paddingDp)

        // Sorting applies only to display order; techCafeList keeps the parsed order. For example,
        // cafes "Beta" and "Alpha" appear as Alpha, then Beta.
        for (techCafe in techCafeList.sortedBy { it.techCafeData.name }) {
            addTechCafeView(techCafe, paddingDp)
        }
    }

    private fun addRegionView(campusName: String, paddingDp: Int) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.campus_title_layout, requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout), false)
        view.findViewById<TextView>(R.id.region_text).text = "$campusName:"

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, paddingDp, 0, 0)

        view.layoutParams = params


        requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout).addView(view)
    }

    private fun addTechCafeView(techCafe: TechCafeWrapper, paddingDp: Int) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.campus_selection_item_layout, requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout), false)
        view.findViewById<TextView>(R.id.option_selection_text).text = techCafe.techCafeData.name
        // Restores the checkbox for the current choice when rows are rebuilt.
        view.findViewById<CheckBox>(R.id.selection_checkbox).isChecked = (techCafe == selectedTechCafe)

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, paddingDp, 0, 0)
        view.layoutParams = params
        // The row and its checkbox both call the same handler, so tapping the checkbox directly
        // still keeps the choice single.
        view.setOnClickListener { onMeetingSelected(techCafe) }
        view.findViewById<CheckBox>(R.id.selection_checkbox).setOnClickListener { onMeetingSelected(techCafe) }
        // onMeetingSelected finds rows through this tag. findViewWithTag returns the first match,
        // so with duplicate ids only one of the matching rows is toggled.
        view.tag = techCafe.id
        requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout).addView(view)
    }

    private fun onMeetingSelected(techCafe: TechCafeWrapper) {
        // The next button becomes enabled on any selection and stays enabled afterwards.
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).enable()
        requireView().findViewById<CButton>(R.id.tech_cafe_next_btn).setReversal(false)
        // The previous row is unchecked before the new one is checked. Picking the same cafe again
        // unchecks it and then checks it back.
        selectedTechCafe?.let { prevTechCalled ->
            val prevTechCafeView = requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout).findViewWithTag<View>(prevTechCalled.id)
            prevTechCafeView?.findViewById<CheckBox>(R.id.selection_checkbox)?.isChecked = false
        }
        selectedTechCafe = techCafe
        val techCafeView = requireView().findViewById<LinearLayout>(R.id.tech_cafe_selection_list_layout).findViewWithTag<View>(techCafe.id)
        techCafeView?.findViewById<CheckBox>(R.id.selection_checkbox)?.isChecked = true
    }

    private fun onNext() {
        if (selectedTechCafe == null) {
            Toast.makeText(context, "Please selection a tech cafe", Toast.LENGTH_SHORT).show()
            return
        }
        // Sends the chosen cafe as JSON under CAFE_DATA, plus the untouched meeting JSON and
        // title, so the next screen gets the same inputs. The request code passed is 0.
        SimpleRouter.P_TECH_CAFE_USER_SELECTION.start(basicActivity, 0, bundleOf("CAFE_DATA" to Gson().toJson(selectedTechCafe), MEETING_DATA to arguments?.getString(MEETING_DATA), TITLE to arguments?.getString(TITLE).orEmpty()))
    }
}
