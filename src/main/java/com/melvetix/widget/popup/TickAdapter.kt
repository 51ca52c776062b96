/*
 * Shows a list of rows built in code, each with a label and a tick that is visible only for items
 * in the selected set. Data, labels and selection are set through chainable calls. setData, label
 * and select refresh every row, while truncation and length settings take effect only at the next
 * bind. In single mode the selection holds at most one item; in multi mode it keeps growing. A row
 * tap passes the clicked view, the item and its current adapter position to the listener.
 */
package com.melvetix.widget.popup

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of labelled rows with a tick on the selected one(s); [multi] lets several be ticked.
 */
class TickAdapter<T>(private val multi: Boolean) : RecyclerView.Adapter<TickAdapter.Holder>() {

    class Holder(val row: LinearLayout, val label: TextView, val tick: TextView) : RecyclerView.ViewHolder(row)

    private val data = arrayListOf<T>()
    /**
     * Kept in insertion order and matched by equals and hashCode, so if data holds several equal
     * items, they all show ticked together.
     */
    private val selected = linkedSetOf<T>()
    private var label: (T) -> String? = { it.toString() }
    private var truncateAt: TextUtils.TruncateAt? = null
    private var itemLengthLimit = 0
    private var onItemClick: ((View, T, Int) -> Unit)? = null

    fun label(label: (T) -> String?): TickAdapter<T> {
        this.label = label
        notifyDataSetChanged()
        return this
    }

    fun setData(data: List<T>): TickAdapter<T> {
        this.data.clear()
        this.data.addAll(data)
        // Drops selections whose items are no longer in the data, so a tick cannot outlive its
        // item.
        selected.retainAll(data.toSet())
        notifyDataSetChanged()
        return this
    }

    fun select(item: T?): TickAdapter<T> {
        if (!multi) selected.clear()
        if (item != null) selected.add(item)
        notifyDataSetChanged()
        return this
    }

    fun select(predicate: (T) -> Boolean): TickAdapter<T> {
        if (!multi) selected.clear()
        // In single mode only the first match is selected. If nothing matches, the selection is
        // left empty.
        data.filter(predicate).let { if (multi) it else it.take(1) }.forEach { selected.add(it) }
        notifyDataSetChanged()
        return this
    }

    fun setTruncateAt(truncateAt: TextUtils.TruncateAt?): TickAdapter<T> {
        this.truncateAt = truncateAt
        return this
    }

    /**
     * Longest label in characters; 0 means no limit.
     */
    fun setItemLengthLimit(limit: Int): TickAdapter<T> {
        itemLengthLimit = limit
        return this
    }

    fun onItemClickListener(listener: (View, T, Int) -> Unit): TickAdapter<T> {
        onItemClick = listener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val dp = { value: Int -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), parent.resources.displayMetrics).toInt() }
        val row = LinearLayout(parent.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(16), dp(12), dp(16), dp(12))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val label = TextView(parent.context).apply { setTextColor(Color.DKGRAY) }
        val tick = TextView(parent.context).apply { text = "\u2713" }
        row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(tick)
        return Holder(row, label, tick)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // Cut to the limit plus the ellipsis character: with a limit of 5, "Bananas" becomes
        // "Banan" followed by the ellipsis. A null label shows as empty, and a limit of 0 or less
        // leaves the text whole.
        holder.label.text = label(item).orEmpty().let { if (itemLengthLimit > 0 && it.length > itemLengthLimit) it.take(itemLengthLimit) + "\u2026" else it }
        holder.label.ellipsize = truncateAt
        // Single-line only while truncating, so the chosen truncation applies to one line. Null
        // keeps the label wrapping.
        holder.label.isSingleLine = truncateAt != null
        // INVISIBLE rather than GONE keeps the tick's space, so the weighted label has the same
        // width whether its row is ticked or not.
        holder.tick.visibility = if (item in selected) View.VISIBLE else View.INVISIBLE
        // The position is read when the tap happens, so it reflects moves made since the row was
        // bound.
        holder.row.setOnClickListener { onItemClick?.invoke(it, item, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = data.size
}
