package com.ixrodex.news.ui.search

import androidx.recyclerview.widget.RecyclerView

/**
 * One column of [FilterRecyclerView]: its header [title] above the rows this adapter supplies.
 */
abstract class SearchFilterAdapter(var title: String = "") : RecyclerView.Adapter<RecyclerView.ViewHolder>()
