/*
 * Holds a sorted copy of the stops, the id of the current stop and a click callback, and setData
 * and setCurrent each redraw every row. The owner sets the data and the listener, and may mark one
 * stop as current to show it in bold.
 */
package com.ixrodex.guided

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.guided.entities.TourDetailEntity
import com.ixrodex.mec.AndroidxViewHolder

/**
 * The tour's stops as "STOP n  title"; the current stop is bold.
 */
class SelfGuidedStopsAdapter : RecyclerView.Adapter<AndroidxViewHolder>() {
    private val stops = arrayListOf<TourDetailEntity.Stop>()
    private var current: String? = null
    private var onItemClick: (Int, TourDetailEntity.Stop) -> Unit = { _, _ -> }

    fun setData(data: List<TourDetailEntity.Stop>) {
        stops.clear()
        // Copies and sorts by index, so rows read in stop order whatever order the caller passes;
        // e.g. indices 3, 1, 2 show as STOP 1, STOP 2, STOP 3.
        stops.addAll(data.sortedBy { it.index })
        notifyDataSetChanged()
    }

    fun setCurrent(stopId: String) {
        current = stopId
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, TourDetailEntity.Stop) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder =
        AndroidxViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        val stop = stops[position]
        (holder.itemView as TextView).apply {
            text = "STOP ${stop.index}  ${stop.title}"
            // Only the row whose id equals current is bold; with no current stop set, no row is.
            setTypeface(null, if (stop.id == current) Typeface.BOLD else Typeface.NORMAL)
            setOnClickListener { onItemClick(position, stop) }
        }
    }

    override fun getItemCount(): Int = stops.size
}
