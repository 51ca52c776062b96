/*
 * Wraps a LinearLayout as a RecyclerView holder that adds no state of its own.
 */
package com.ixrodex.news.ui.search

import android.widget.LinearLayout

class FilterItemViewHolder internal constructor(layout: LinearLayout): androidx.recyclerview.widget.RecyclerView.ViewHolder(
    layout
) {
}
