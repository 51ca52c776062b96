/*
 * Flattens sponsor groups into one list of rows, each group header followed by its items, and
 * shows them in the RecyclerView through an inline adapter with two view types. renderList2Adapter
 * rebuilds the rows and refreshes the whole list. Tapping an item opens SponsorDetailPopup with
 * bookmarking on, and a successful change calls the listener set by bindOnBookmarkChange. The
 * constructor installs the layout manager and the adapter, so the render needs the RecyclerView to
 * exist when it is created.
 */
package com.ixrodex.sponsors2

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.utils.ext.loadOrGone
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.dip

/**
 * Shows sponsor groups as a header row followed by their items; a tap on an item opens its
 * details, where it can be bookmarked.
 */
class SponsorDemosRender(val recyclerView: RecyclerView) {
    /**
     * Mixed row list: SponsorGroup entries are headers and every other entry is bound as a
     * GroupItem; adapter positions index straight into it.
     */
    private val rows = arrayListOf<Any>()
    private var onBookmarkChange: () -> Unit = {}

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Type 0 means a header and 1 means an item; onCreateViewHolder builds its views from
        // these two values.
        override fun getItemViewType(position: Int): Int = if (rows[position] is SponsorGroup) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val ctx = parent.context
            val view = if (viewType == 0) TextView(ctx).apply { setPadding(dip(16), dip(12), dip(16), dip(4)); textSize = 16f }
            else LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                setPadding(dip(16), dip(8), dip(16), dip(8))
                addView(ImageView(ctx), LinearLayout.LayoutParams(dip(48), dip(48)))
                addView(TextView(ctx).apply { setPadding(dip(12), 0, 0, 0) }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(ctx))
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is SponsorGroup -> (holder.itemView as TextView).text = row.name
                is GroupItem -> {
                    // Children are read back by index (0 image, 1 name and company, 2 bookmark
                    // star), so this order must match the one onCreateViewHolder adds them in.
                    val line = holder.itemView as LinearLayout
                    (line.getChildAt(0) as ImageView).loadOrGone(row.image?.let { AppConfig.getImageUrl(it) })
                    (line.getChildAt(1) as TextView).text = "${row.name}\n${row.company}"
                    (line.getChildAt(2) as TextView).text = if (row.isBookmark) "★" else "☆"
                    // The field is read when the popup reports a change, so a later
                    // bindOnBookmarkChange also applies to rows that are already bound.
                    line.onClick { SponsorDetailPopup(line.context, row, true) { onBookmarkChange() }.showPopup() }
                }
            }
        }

        override fun getItemCount(): Int = rows.size
    }

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    fun bindOnBookmarkChange(listener: () -> Unit) {
        onBookmarkChange = listener
    }

    fun renderList2Adapter(list: List<SponsorGroup>) {
        rows.clear()
        // Groups with no items are dropped, so no header stands alone; groups A with 2 items, B
        // with 0 and C with 1 give the rows A, a1, a2, C, c1.
        list.filter { it.items.isNotEmpty() }.forEach { group ->
            rows.add(group)
            rows.addAll(group.items)
        }
        adapter.notifyDataSetChanged()
    }
}
