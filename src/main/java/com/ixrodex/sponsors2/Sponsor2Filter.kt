/*
 * Adds a search field and a scrolling row of toggle chips to the given layout. It keeps the
 * keyword, the Saved flag and the chosen filter item ids as state. Typing updates the keyword and
 * runs the search listener. Tapping a chip flips its state, redraws it and runs the apply
 * listener. setFilter should come first, because getFilteredList and the no-saved redraw read the
 * stored filter groups.
 */
package com.ixrodex.sponsors2

import android.app.Activity
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toast
import com.melvetix.widget.dsl.dip

/**
 * The search box and filter chips above the sponsor list ("Saved" plus one chip per filter item)
 * and the rule that filters the groups by them.
 */
class Sponsor2Filter(val activity: Activity, val view: LinearLayout) {

    var keyword: String = ""
        private set
    var savedOnly: Boolean = false
        private set
    /**
     * A linked set keeps ids in the order they were first chosen and never holds duplicates.
     */
    val selectedIds = linkedSetOf<String>()
    private var filters: List<SponsorFilters> = emptyList()
    private var onSearch: () -> Unit = {}
    private var onApply: () -> Unit = {}
    private var onNoSaved: () -> Unit = {}
    private var onHasResult: () -> Unit = {}
    private val chips = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        view.addView(EditText(activity).apply {
            hint = "Search"
            // The text is trimmed, so input of only spaces counts as an empty keyword and matches
            // every item.
            addTextChangedListener { keyword = it?.toString()?.trim() ?: ""; onSearch() }
        })
        view.addView(HorizontalScrollView(activity).apply { addView(chips) })
    }

    fun bindSearchEdit(listener: () -> Unit) { onSearch = listener }
    fun bindOnFilterApply(listener: () -> Unit) { onApply = listener }
    fun bindOnNoSavedSponsor(listener: () -> Unit) { onNoSaved = listener }
    fun bindOnHasFilteredResult(listener: () -> Unit) { onHasResult = listener }

    fun setFilter(filters: List<SponsorFilters>?, filterIds: List<String>) {
        this.filters = filters.orEmpty()
        // Ids missing from every filter item are dropped. Given ids are added only if known.
        // Earlier choices that are still known stay selected.
        val known = this.filters.flatMap { it.items }.map { it.id }.toSet()
        selectedIds.retainAll(known)
        selectedIds.addAll(filterIds.filter { it in known })
    }

    fun renderAllFilters(list: List<SponsorFilters>) {
        chips.removeAllViews()
        chips.addView(chip("Saved", savedOnly) {
            savedOnly = !savedOnly
            savedOnly
        })
        list.flatMap { it.items }.forEach { item ->
            chips.addView(chip(item.name, item.id in selectedIds) {
                // remove returns false when the id was absent, so one call either clears the id or
                // adds it.
                if (!selectedIds.remove(item.id)) selectedIds.add(item.id)
                item.id in selectedIds
            })
        }
    }

    private fun chip(label: String, selected: Boolean, toggle: () -> Boolean) = TextView(activity).apply {
        setPadding(dip(12), dip(6), dip(12), dip(6))
        // While selected, the label gets a tick prefix, e.g. "✓ Saved".
        fun show(on: Boolean) {
            isSelected = on
            text = if (on) "✓ $label" else label
        }
        show(selected)
        onClick {
            // The chip is redrawn from the state that toggle returns, so it cannot drift from the
            // stored selection.
            show(toggle())
            onApply()
        }
    }

    /**
     * Keeps the items that match the keyword (name, company, description), are bookmarked when
     * "Saved" is on, and for each filter with chosen items share one of them. With "Saved" on but
     * nothing bookmarked, "Saved" is turned off and the no-saved listener runs.
     */
    fun getFilteredList(groups: List<SponsorGroup>): List<SponsorGroup> {
        if (savedOnly && groups.none { g -> g.items.any { it.isBookmark } }) {
            savedOnly = false
            activity.toast("No saved sponsors yet")
            renderAllFilters(filters)
            onNoSaved()
            // The retry runs with savedOnly false, so it cannot enter this branch again.
            return getFilteredList(groups)
        }
        // Produces one list of chosen ids per filter group that has any chosen item. Groups with
        // nothing chosen add no condition.
        val chosen = filters.map { f -> f.items.map { it.id }.filter { it in selectedIds } }.filter { it.isNotEmpty() }
        // An item must share a topic with every list, e.g. chosen [[a],[x,y]] needs topic a plus x
        // or y. Null topics fail once anything is chosen. Groups left empty are dropped.
        val result = groups.map { group ->
            group.copy(items = group.items.filter { item ->
                (keyword.isEmpty() || listOf(item.name, item.company, item.desc).any { it.contains(keyword, true) }) &&
                        (!savedOnly || item.isBookmark) &&
                        chosen.all { ids -> item.topics.orEmpty().any { it in ids } }
            })
        }.filter { it.items.isNotEmpty() }
        // Only a non-empty result triggers a listener. An empty result signals nothing.
        if (result.isNotEmpty()) onHasResult()
        return result
    }
}
