/*
 * A bottom-sheet picker that shows a list of filter items, optionally with a search box, a
 * select-all toggle and an apply button. Selection state lives on the shared DiscoverFilterSubItem
 * objects, so parent and nested popups and the list renderer all read and write the same flags. A
 * root popup (no parentFilter) seeds tempIsSelected on create and, on apply, saves the selection
 * through render.mFilterSelectedIds before calling onApply. Tapping a group with children opens
 * another instance of this popup on those children; its apply only refreshes the parent's list.
 */
package com.ixrodex.mec2.ui.dashboard.node.nodeDiscover

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.mec2.data.model.DiscoverFilterSubItem
import com.ixrodex.widget.CButton
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.ext.enableClearBtn
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import java.util.Locale

@SuppressLint("ViewConstructor")
class DiscoverFilterPopup(
    private val ctx: Context,
    private val title: String,
    private val filterItems: List<DiscoverFilterSubItem>,
    private val searchable: Boolean = false,
    private val parentFilter: DiscoverFilterSubItem? = null,
    private val nodeTag: String,
    private val isRecommended: Boolean,
    val onApply: () -> Unit,
) : BottomPopupView(ctx), DiscoverCheckStatus {

    /**
     * Assigned in onCreate, so every method that reads it needs onCreate to have run first. The
     * search watcher is attached before this assignment but only reads it when the text changes.
     */
    private lateinit var render: DiscoverFilterRender
    private var currentParentItem: DiscoverFilterSubItem? = null

    override fun getImplLayoutId(): Int = R.layout.mec2_discover_filter_popup2

    /**
     * Searchable popups are capped at 60% of screen height and others at 75%. For a 2000 px screen
     * that is 1200 or 1500.
     */
    override fun getMaxHeight(): Int {
        return if (searchable) {
            (DeviceUtils.screenHeight * .6f).toInt()
        } else {
            (DeviceUtils.screenHeight * .75f).toInt()
        }
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<AppCompatTextView>(R.id.popup_title).text = title
        // This runs before the list is first rendered, so rows start from tempIsSelected copied
        // from isSelected.
        bindDataWhenThisIsRootPopup()

        // search bar
        findViewById<LinearLayout>(R.id.mec2_discover_popup_search_bar).visible(searchable)
        findViewById<EditText>(R.id.edit_search).enableClearBtn(findViewById(R.id.btn_clear_text))
        findViewById<EditText>(R.id.edit_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The full filterItems list is passed with the query on every change. The
                // select-all button is then shown only if the query leaves rows in the adapter.
                render.renderList(filterItems, s.toString())
                findViewById<TextView>(R.id.btn_selectAll).visible(render.adapter.getData().isNotEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        render = DiscoverFilterRender(findViewById(R.id.recycler_view), this)
        render.renderList(filterItems)

        findViewById<AppCompatImageView>(R.id.btn_back).onClick {
            dismiss()
        }

        findViewById<TextView>(R.id.btn_selectAll).visible(render.adapter.getData().isNotEmpty())
        findViewById<TextView>(R.id.btn_selectAll).onClick {
            trackDiscoverSelectAll(title, isRecommended, nodeTag)
            switchSelectAll()
        }
        findViewById<CButton>(R.id.btn_apply).onClick {
            onApplySelected()
        }
        // Because all() on an empty list is true, an empty list starts with the label "Deselect
        // All".
        checkAllItemSelectStatus()
    }

    /**
     * Builds the event name from its parts. For example, nodeTag "events", recommended, and title
     * "Price" give "events_discover_recommended_filter_event_price".
     */
    private fun trackDiscoverSelectAll(title: String, isRecommended: Boolean, nodeTag: String) {
        val type = if (isRecommended) "recommended" else "all"
        val pageName = if (nodeTag == "events") "filter_event" else "filter_community"
        val name = title.lowercase(Locale.ROOT)
        val actionName = "${nodeTag}_discover_${type}_$pageName" + "_$name"
        CxTrackingFirebase.cxTracking(actionName).name("Apply").submit()
    }

    /**
     * Copies isSelected into tempIsSelected for the top level and one level of children only, and
     * only on a root popup.
     */
    private fun bindDataWhenThisIsRootPopup() {
        if (parentFilter == null) {
            filterItems.forEach {
                it.tempIsSelected = it.isSelected
                it.items?.forEach {
                    it.tempIsSelected = it.isSelected
                }
            }
        }
    }

    private fun switchSelectAll() {
        // Takes the adapter's current rows, which is the search-filtered subset when a query is
        // typed.
        val list = render.adapter.getData()

        findViewById<TextView>(R.id.btn_selectAll).let {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                // The label is read before it is changed below, so the tracked name is the old
                // label.
                CxTrackingFirebase.cxTracking("communities_discover_all_filter_community_categories")
                    .name(it.text.toString())
                    .submit()
                it.text = "Deselect All"
            } else {
                it.text = "Select All"
            }
        }

        selectAllOrUnSelectAll(list, findViewById<TextView>(R.id.btn_selectAll).isSelected)
        render.adapter.notifyDataSetChanged()
    }

    /**
     * Sets isSelected and preSelect on every item and, through recursion, on all of its
     * descendants.
     */
    private fun selectAllOrUnSelectAll(items: List<DiscoverFilterSubItem>?, isSelect: Boolean) {
        items?.forEach {
            it.isSelected = isSelect
            it.preSelect = isSelect
            it.items?.let { subItems ->
                if (subItems.isNotEmpty()) {
                    selectAllOrUnSelectAll(it.items, isSelect)
                }
            }
        }
    }

    private fun checkAllItemSelectStatus() {
        // Decided from tempIsSelected, not isSelected, so it reflects the copied state rather than
        // toggles made in this popup.
        findViewById<TextView>(R.id.btn_selectAll).isSelected = filterItems.all { it.tempIsSelected }
        if (findViewById<TextView>(R.id.btn_selectAll).isSelected) {
            findViewById<TextView>(R.id.btn_selectAll).text = "Deselect All"
        } else {
            findViewById<TextView>(R.id.btn_selectAll).text = "Select All"
        }
    }

    fun showPopup() {
        // With isDestroyOnDismiss, the popup is torn down after dismiss; the group click below
        // builds a new instance each time.
        val popup = XPopup
            .Builder(ctx)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .moveUpToKeyboard(true)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .asCustom(this)
        popup.show()

    }

    override fun onApplySelected() {
        // not sub page
        ifNoFromSubItemJustSaveResult()

        // The selection is saved first, so onApply sees the updated flags, and the sheet closes
        // last.
        onApply.invoke()
        dismiss()
    }

    private fun ifNoFromSubItemJustSaveResult() {
        if (parentFilter == null) {
            // First merges the displayed rows into the id list. Rows hidden by a search are not
            // visited, so their ids stay as they were.
            render.adapter.getData().forEach { item ->
                findSelectedId(item, render.mFilterSelectedIds)
            }

            // Then rewrites the flags of the whole tree from that list.
            filterItems.forEach { item ->
                setSelectedId(item, render.mFilterSelectedIds)
            }
        }
    }

    /**
     * An item ends up selected only if its id is in the list. Children of a selected parent become
     * unselected unless their own ids are listed.
     */
    private fun setSelectedId(item: DiscoverFilterSubItem, selectedIds: ArrayList<String>) {
        val isSelected = selectedIds.contains(item.id)
        item.isSelected = isSelected
        item.preSelect = isSelected

        if (!item.items.isNullOrEmpty()) {
            item.items?.forEach {
                setSelectedId(it, selectedIds)
            }
        }
    }

    /**
     * A selected item is added once and its children are skipped. An unselected item is removed
     * and its children are searched. For example, selected A with child B adds A's id only,
     * leaving B's entry untouched.
     */
    private fun findSelectedId(item: DiscoverFilterSubItem, selectedIds: ArrayList<String>) {
        if (item.isSelected) {
            if (!selectedIds.contains(item.id)) {
                selectedIds.add(item.id)
            }
        } else {
            selectedIds.remove(item.id)

            if (!item.items.isNullOrEmpty()) {
                item.items?.forEach {
                    findSelectedId(it, selectedIds)
                }
            }
        }
    }

    /**
     * Recomputes the all-selected state from tempIsSelected and refreshes the label through
     * checkAllItemSelectStatus.
     */
    private fun checkSelectedAll() {
        val isSelectedAll = filterItems.all { it.tempIsSelected }
        findViewById<TextView>(R.id.btn_selectAll)?.isSelected = isSelectedAll
        currentParentItem?.let {
            it.tempIsSelected = isSelectedAll
        }
        checkAllItemSelectStatus()
    }

    override fun onItemCheckChange(isChecked: Boolean) {
        checkSelectedAll()
    }

    override fun onGroupItemClick(item: DiscoverFilterSubItem) {
        item.items?.let { sub ->
            if (sub.isNotEmpty()) {
                // The item is passed as parentFilter, so the child skips seeding and saving. Its
                // sub-items are the same objects, so its changes show here after the notify below.
                val pop = DiscoverFilterPopup(
                    ctx,
                    item.name,
                    sub,
                    item.searchable,
                    item,
                    nodeTag,
                    isRecommended
                ) {
                    render.adapter.notifyDataSetChanged()
                }
                pop.showPopup()
            }
        }
    }
}
