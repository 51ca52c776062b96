/*
 * Binds an array of space types to filter rows, and leaves subclasses to decide which type counts
 * as selected and what selecting one does. A selected row gets a bold label and a visible check
 * icon. A row whose type has no data is drawn grey, loses its click listener and never shows a
 * check. Tapping a row with data makes it the only selected type in the shared array, calls
 * onSelectSpaceType, then redraws every row.
 */
package com.ixrodex.jibemap.views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible

abstract class JibeSpaceFilterAdapter(private val allTypes: Array<SpaceType>) :
        RecyclerView.Adapter<AndroidxViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AndroidxViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context)
                .inflate(R.layout.jibe_search_filter_item, parent, false)
        return AndroidxViewHolder(itemLayoutView)
    }

    override fun onBindViewHolder(holder: AndroidxViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).text = allTypes[position].label
        if (isSpaceSelected(allTypes[position])) {
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).setTextAppearance(R.style.font_small_dark_bold)
            val icon = holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_check)
            icon.visible()
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).setTextAppearance(R.style.font_small_dark)
            val icon = holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_check)
            icon.gone()
        }
        if (allTypes[position].hasData) {
            holder.itemView.onClick {
                // 点击后先清全部的selected值，然后将当前被点击的设为selected
                allTypes.forEach { it.isSelected = false }
                allTypes[position].isSelected = true
                onSelectSpaceType(allTypes[position])
                // A full refresh is needed because the previously selected row, elsewhere in the
                // list, must lose its check.
                notifyDataSetChanged()
            }
        }
        else {
            // Recycled views may still carry the listener from a row with data, so it is cleared
            // here to keep rows without data inert.
            holder.itemView.setOnClickListener(null)
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).setTextAppearance(R.style.font_small_normal)
            holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_name).setTextColor(Color.LTGRAY)
            val icon = holder.itemView.findViewById<TextView>(R.id.tv_jibe_filter_check)
            icon.gone()
        }
    }

    override fun getItemCount(): Int {
        return allTypes.size
    }

    abstract fun isSpaceSelected(type: SpaceType): Boolean

    abstract fun onSelectSpaceType(type: SpaceType)
}
