/*
 * Pairs an item view with the Context it was built from. One companion factory wraps an existing
 * view, and the other inflates a layout with parent but leaves it unattached, so the RecyclerView
 * adds it.
 */
package com.ixrodex.mec2.ui.widget.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * desc   : View holder for RecyclerView
 */
class ViewHolder(val context: Context, val itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        fun createViewHolder(context: Context, itemView: View): ViewHolder {
            return ViewHolder(context, itemView)
        }

        fun createViewHolder(context: Context, parent: ViewGroup, layoutId: Int): ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return ViewHolder(context, itemView)
        }
    }
}
