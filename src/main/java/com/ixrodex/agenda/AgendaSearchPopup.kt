/*
 * Builds a full-width search popup for the agenda: a text field, an area-of-interest checklist and
 * nine single-choice tag groups, all backed by lists held in AgendaVm. The constructor builds the
 * window at once, wiring click handlers, group titles, adapters and the visibility-refresh lambda
 * before the PopupWindow is created. Tag and area selections are written straight into the view
 * model's items as the user taps, and only copied into the vm's selected-id lists when Go is
 * pressed. Both Go and the keyboard search action hand the typed text to the subclass through
 * onSearchClick and then close the popup, which clears the field.
 */
package com.ixrodex.agenda

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.legacy.utls.KeyboardUtil
import com.ixrodex.legacy.widget.MDGridRvDividerDecoration
import com.ixrodex.legacy.widget.TabLayoutAdapter
import com.ixrodex.legacy.widget.TagBtn
import com.ixrodex.rami.handleViewVisibility
import com.ixrodex.widget.CButton
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.ext.string
import com.melvetix.ext.enableClearBtn

abstract class AgendaSearchPopup(
    val context: Context,
    val vm: AgendaVm,
) {

    /**
     * Called from the Go button and the keyboard search action only, never during construction, so
     * a subclass may rely on its own properties being initialised here.
     */
    abstract fun onSearchClick(key: String)

    /**
     * Built while the base class is being constructed; the listeners set up inside refer to this
     * property only when they fire, by which time it is assigned.
     */
    val searchPopup: PopupWindow = initWindow()

    /**
     * Sizes the popup to fill the screen below the anchor, e.g. a 2000 px tall display with the
     * anchor's visible bottom at 300 px gives a 1700 px popup, replacing the WRAP_CONTENT height
     * set in initWindow.
     */
    fun showPopup(anchor: View) {
        val location = Rect().also { anchor.getGlobalVisibleRect(it) }
        searchPopup.height = anchor.resources.displayMetrics.heightPixels - location.bottom
        searchPopup.showAsDropDown(anchor, 0, 0)
        searchPopup.showAsDropDown(anchor, Gravity.CENTER, 0, 0)
    }

    /**
     * Assigned by updatePopupInfo during construction; callers run it after the vm's item lists
     * change so empty or single-option groups are hidden and the area grid is redrawn.
     */
    lateinit var updateWindowInfo: () -> Unit

    private fun initWindow(): PopupWindow {
        val root = LayoutInflater.from(context).inflate(R.layout.agenda_search_popup, null, false)
        // Returning false lets the field's default editor handling still run after the search
        // action.
        root.findViewById<EditText>(R.id.agenda_search_field).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is read before dismiss, because the dismiss listener empties the field.
                onSearchClick(v.text.toString())
                searchPopup.dismiss()
                KeyboardUtil.hideSoftKeyboard(context, v)
            }
            false
        }
        root.findViewById<EditText>(R.id.agenda_search_field)
            .enableClearBtn(root.findViewById<ImageView>(R.id.btn_clear_text))

        // These helpers only look up views inside root and touch vm, so they can run before the
        // PopupWindow exists; the adapters must be assigned here since their lateinit fields have
        // no other initialiser.
        setUpClickEvents(root)
        setUpTexts(root)
        setupAdapters(root)
        updatePopupInfo(root)

        return PopupWindow(root).apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Focusable is needed for the search field to take keyboard input; outside touches
            // then close the popup.
            isFocusable = true
            isTouchable = true
            this.isOutsideTouchable = true
            animationStyle = android.R.style.Animation_Dialog
            // Every dismissal clears the search text, whether from Go, the search key or a touch
            // outside.
            setOnDismissListener {
                root.findViewById<EditText>(R.id.agenda_search_field).setText("")
            }
        }
    }

    private fun updatePopupInfo(root: View) {
        // Hides the area list when empty and each filter group with at most one option
        updateWindowInfo = {
            root.findViewById<LinearLayout>(R.id.area_div).handleViewVisibility(vm.allAreaItemList.isEmpty())
            root.findViewById<View>(R.id.tag_group_track).handleViewVisibility(vm.allTagItemList.size <= 1)
            root.findViewById<View>(R.id.tag_group_level).handleViewVisibility(vm.allLevelItemList.size <= 1)
            root.findViewById<View>(R.id.tag_group_journey).handleViewVisibility(vm.allJourneyItemList.size <= 1)
            root.findViewById<View>(R.id.tag_group_content_type).handleViewVisibility(vm.allContentTypeItemList.size <= 1)
            root.findViewById<View>(R.id.tag_group_industry).handleViewVisibility(vm.allIndustryItemList.size <= 1)
            root.findViewById<View>(R.id.tag_group_parter).handleViewVisibility(vm.allPartnerItemList.size <= 1)
            root.findViewById<View>(R.id.tag_group_asp_contentType).handleViewVisibility(vm.allAspireContentTypeItemList.size <= 1)
            root.findViewById<View>(R.id.tag_group_aspTrack).handleViewVisibility(vm.allAspireTrackItemList.size <= 1)
            root.findViewById<View>(R.id.tag_group_aspLevel).handleViewVisibility(vm.allAspireLevelItemList.size <= 1)
            (root.findViewById<RecyclerView>(R.id.recyclerView).adapter)?.notifyDataSetChanged()
        }
    }

    private fun setupAdapters(root: View) {
        // Each group's TabLayout sits under the same tab_Layout id, so lookup goes through the
        // group container first; all groups are created single-select.
        colorTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_track).findViewById(R.id.tab_Layout),
            vm.allTagItemList,
            false,
            isAllTab(vm.allTagItemList)
        )
        levelTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_level).findViewById(R.id.tab_Layout),
            vm.allLevelItemList,
            false,
            isAllTab(vm.allLevelItemList)
        )
        journeyTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_journey).findViewById(R.id.tab_Layout),
            vm.allJourneyItemList,
            false,
            isAllTab(vm.allJourneyItemList)
        )
        contentTypeTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_content_type).findViewById(R.id.tab_Layout),
            vm.allContentTypeItemList,
            false,
            isAllTab(vm.allContentTypeItemList)
        )
        industryTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_industry).findViewById(R.id.tab_Layout),
            vm.allIndustryItemList,
            false,
            isAllTab(vm.allIndustryItemList)
        )
        partnerTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_parter).findViewById(R.id.tab_Layout),
            vm.allPartnerItemList,
            false,
            isAllTab(vm.allPartnerItemList)
        )

        aspireContentTypeTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_asp_contentType).findViewById(R.id.tab_Layout),
            vm.allAspireContentTypeItemList,
            false,
            isAllTab(vm.allAspireContentTypeItemList)
        )
        aspireTrackTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_aspTrack).findViewById(R.id.tab_Layout),
            vm.allAspireTrackItemList,
            false,
            isAllTab(vm.allAspireTrackItemList)
        )
        aspireLevelTagAdapter = genTagGroupAdapter(
            root.findViewById<View>(R.id.tag_group_aspLevel).findViewById(R.id.tab_Layout),
            vm.allAspireLevelItemList,
            false,
            isAllTab(vm.allAspireLevelItemList)
        )

        root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The area list adapter reads vm.allAreaItemList live on every call, so it reflects
            // changes only after updateWindowInfo calls notifyDataSetChanged.
            adapter =
                object : RecyclerView.Adapter<AreaViewHolder>() {
                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): AreaViewHolder {
                        return AreaViewHolder(
                            LayoutInflater.from(this@AgendaSearchPopup.context)
                                .inflate(R.layout.item_agenda_interest, parent, false)
                        )
                    }

                    override fun getItemCount(): Int {
                        return vm.allAreaItemList.size
                    }

                    // The click handler captures the bind-time index and flips both the checkbox's
                    // selected state and the item's selected flag, keeping view and model in step
                    // without a rebind.
                    override fun onBindViewHolder(viewHolder: AreaViewHolder, index: Int) {
                        viewHolder.checkBox.isSelected = vm.allAreaItemList[index].selected
                        viewHolder.label.text = vm.allAreaItemList[index].areaOfInterest
                        viewHolder.itemView.setOnClickListener {
                            viewHolder.checkBox.isSelected = !viewHolder.checkBox.isSelected
                            vm.allAreaItemList[index].selected = viewHolder.checkBox.isSelected
                        }
                    }
                }
        }
        root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Areas are laid out two per row, with grid dividers drawn by the decoration.
            layoutManager = GridLayoutManager(this@AgendaSearchPopup.context, 2)
            addItemDecoration(MDGridRvDividerDecoration(this@AgendaSearchPopup.context))
        }
    }

    private fun setUpTexts(root: View) {
        root.findViewById<View>(R.id.tag_group_track).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_track)

        root.findViewById<View>(R.id.tag_group_level).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_level)

        root.findViewById<View>(R.id.tag_group_journey).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_journey)

        root.findViewById<View>(R.id.tag_group_content_type).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_content_type)

        root.findViewById<View>(R.id.tag_group_industry).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_industry)

        root.findViewById<View>(R.id.tag_group_parter).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_partner)

        root.findViewById<View>(R.id.tag_group_asp_contentType).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_aspContentType)

        root.findViewById<View>(R.id.tag_group_aspTrack).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_aspTrack)

        root.findViewById<View>(R.id.tag_group_aspLevel).findViewById<TextView>(R.id.name).text =
            context.string(R.string.agenda_filter_aspLevel)
    }

    private fun setUpClickEvents(root: View) {
        root.findViewById<CButton>(R.id.btn_go).setOnClickListener {
            // Only selected items with a non-blank id are kept, e.g. A(selected, "3"), B(selected,
            // ""), C(unselected, "5") gives ["3"].
            vm.selectedTagId = vm.allTagItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            vm.selectedLevelId = vm.allLevelItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            vm.selectedJourneyId =
                vm.allJourneyItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            vm.selectedContentTypeIds =
                vm.allContentTypeItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            vm.selectedIndustryIds =
                vm.allIndustryItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            vm.selectedPartnerIds =
                vm.allPartnerItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            vm.selectedAspireContentTypeIds =
                vm.allAspireContentTypeItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            vm.selectedAspireTrackIds =
                vm.allAspireTrackItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            vm.selectedAspireLevelItemIds =
                vm.allAspireLevelItemList.filter { it.selected }.filterNot { it.id.isBlank() }.map { it.id }
            // Area ids are taken from every selected area without the blank-id filter used for the
            // tag groups.
            vm.selectedAreaIds = vm.allAreaItemList.filter { it.selected }.map { it.id }
            // Text is read before dismiss, which would otherwise clear it through the dismiss
            // listener.
            val searchText = root.findViewById<EditText>(R.id.agenda_search_field).text.toString()
            onSearchClick(searchText)
            searchPopup.dismiss()
        }
    }

    private fun isAllTab(items: List<TagItemListItem>): Boolean {
        return false
    }

    lateinit var colorTagAdapter: TabLayoutAdapter<TagItemListItem>
    lateinit var levelTagAdapter: TabLayoutAdapter<LevelItem>
    lateinit var journeyTagAdapter: TabLayoutAdapter<JourneyItem>
    lateinit var contentTypeTagAdapter: TabLayoutAdapter<ContentTypeItem>
    lateinit var industryTagAdapter: TabLayoutAdapter<IndustryItem>
    lateinit var partnerTagAdapter: TabLayoutAdapter<PartnerItem>
    lateinit var aspireContentTypeTagAdapter: TabLayoutAdapter<AspireContentTypeItem>
    lateinit var aspireTrackTagAdapter: TabLayoutAdapter<AspireTrackItem>
    lateinit var aspireLevelTagAdapter: TabLayoutAdapter<AspireLevelItem>

    /**
     * Wraps a TabLayout in an adapter whose selection state lives entirely in each item's selected
     * flag, so the vm lists and the tabs agree without extra bookkeeping.
     */
    private fun <T : TagItemListItem> genTagGroupAdapter(
        tabLayout: TabLayout,
        dataSource: List<T>,
        multipleSelect: Boolean = false,
        isAllTab: Boolean = false,
    ): TabLayoutAdapter<T> {
        return object : TabLayoutAdapter<T>(
            tabLayout,
            dataSource,
            multipleSelect,
            isAllTab
        ) {
            /**
             * Reports the first selected item, or -1 when none is selected.
             */
            override fun whichIsSelect(): Int {
                dataSource.forEachIndexed { index, item ->
                    if (item.selected) return index
                }
                return -1
            }

            override fun isTabSelect(index: Int): Boolean {
                return dataSource[index].selected
            }

            /**
             * Enforces a single choice per group whatever the selected argument says: for
             * [a(selected), b] choosing index 1 leaves a false and b true.
             */
            override fun onSelected(index: Int, selected: Boolean) {
                dataSource.forEach { it.selected = false }
                dataSource[index].selected = true
            }

            override fun onCreateTabItem(
                newTab: TabLayout.Tab,
                data: T,
                index: Int
            ): TagBtn {
                // The base adapter creates the TagBtn; this override fills it with the item's
                // text, color and current selection.
                val tagBtn = super.onCreateTabItem(newTab, data, index)
                tagBtn.bindData(
                    data.text(),
                    data.color,
                    data.selected
                )
                return tagBtn
            }
        }
    }
}
