/*
 * A bottom-sheet fragment that lists countries, narrows the list as the user types, and reports
 * the country that is tapped. onCreateDialog makes the sheet open expanded at full height.
 * onViewCreated attaches one shared adapter to the list, loads the CountryList entries, and sends
 * the search text to the adapter's filter. A tap runs onCountryItemClick and then closes the
 * sheet. The back icon closes it without running any callback.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard.countryCode

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvetix.common.ext.onClick

class BottomCountryPickerFragment : BottomSheetDialogFragment() {

    /**
     * Defaults to a no-op, so if no caller assigns it, a tap only dismisses the sheet.
     */
    var onCountryItemClick: (CountryItem) -> Unit = {}
    /**
     * Created once per fragment instance and reused by the list, the filter and the click wiring.
     */
    val countryListAdapter by lazy { CountryListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_country_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.country_picker_list)?.let { recyclerView ->
            with(recyclerView) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = countryListAdapter
            }
        }

        // Replaces the adapter data with the full country list. The explicit notify then redraws
        // the rows.
        countryListAdapter.newList(CountryList.setCountryList())
        countryListAdapter.notifyDataSetChanged()
        // The callback runs before dismiss, so the caller receives the item while the sheet is
        // still attached.
        countryListAdapter.setOnCountryItemClick {
            onCountryItemClick(it)
            dismiss()
        }

        view.findViewById<EditText>(R.id.country_picker_search_et)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each text change is passed straight to the adapter's filter. The before and
                    // after hooks are intentionally empty.
                    countryListAdapter.filter.filter(s)
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }

        view.findViewById<ImageView>(R.id.country_picker_back)?.onClick {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also {
            // Open the sheet fully expanded at full height once it is shown
            it.setOnShowListener { di ->
                val bottomSheet: View? =
                    (di as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {view ->
                    val bottomSheetBehavior = BottomSheetBehavior.from(view)
                    // Expanding alone would stop at the content's height. Forcing MATCH_PARENT
                    // first lets the sheet fill the screen.
                    setupFullHeight(view)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
