/*
 * Shows a list of items as selectable buttons and keeps at most one of them marked as selected.
 * Callers chain setData, selected, label and icon to supply the items, the current choice and how
 * each item turns into text and an icon name. Each bound row reads those shared settings, and a
 * click updates the shared selection, rebinds every row and then reports the choice through
 * onItemSelected.
 */
package com.ixrodex.spaces2.widget

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.onClick
import kotlinx.android.synthetic.main.spaces2_button_selectable.view.*

class SelectorAdapter<T>(): RecyclerView.Adapter<SelectorAdapter<T>.FilterViewHolder>() {

    // Compared with == against each bound item, so the selection matches by equals rather than by
    // identity; while null, no row is selected.
    private var selected: T? = null

    private val searchTypes: ArrayList<T> = arrayListOf()

    // Receives the adapter position the row had when it was bound, plus the clicked item.
    var onItemSelected: (Int, T) -> Unit = { _, _ -> }

    // Replaces the whole list and redraws every row; the selection is kept even if the new list no
    // longer holds it.
    fun setData(types: List<T>): SelectorAdapter<T> {
        searchTypes.clear()
        searchTypes.addAll(types)
        notifyDataSetChanged()
        return this
    }

    fun selected(t: T): SelectorAdapter<T> {
        selected = t
        return this
    }

    private var label: (T) -> String = { it.toString() }
    fun label(label: (T) -> String): SelectorAdapter<T> {
        this.label = label
        return this
    }

    // Result decides the icon source: empty hides the icon, anything containing "files/" is used
    // as given, and otherwise it is prefixed, so "wifi" becomes "spaces2_ic_wifi".
    private var icon: (T) -> String = { it.toString() }
    fun icon(icon: (T) -> String): SelectorAdapter<T> {
        this.icon = icon
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view =
            parent.inflate(R.layout.spaces2_button_selectable, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(position, searchTypes[position])
    }

    override fun getItemCount() = searchTypes.size

    inner class FilterViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("ResourceAsColor")
        fun bind(position: Int, t: T) {
            view.spaces2_button_selectable_label.text = label.invoke(t)
            view.spaces2_button_selectable_label.contentDescription = label.invoke(t)
            if (icon.invoke(t).isEmpty()) {
                view.spaces2_button_selectable_icon.gone()
            } else if( icon.invoke(t).contains("files/")) {
                view.spaces2_button_selectable_icon.loadOrGone(icon.invoke(t))
            }else {
                view.spaces2_button_selectable_icon.loadOrGone("spaces2_ic_" + icon.invoke(t))
            }
            view.spaces2_button_selectable.requestLayout()
            // Set on each bind because recycled views still carry the old row's state.
            view.spaces2_button_selectable.isSelected = selected == t
            view.onClick {
                selected = t
                // All rows are rebound so that the previously selected row also loses its
                // highlight.
                notifyDataSetChanged()
                onItemSelected(position, t)
            }
        }


    }
}
