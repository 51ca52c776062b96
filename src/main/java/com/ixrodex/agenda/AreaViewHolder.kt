/*
 * Holds one RecyclerView row: the checkbox and label views are found once, when the holder is
 * created, so an adapter can set them without searching again.
 */
package com.ixrodex.agenda

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R

class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    val label: TextView = itemView.findViewById(R.id.label)
}
